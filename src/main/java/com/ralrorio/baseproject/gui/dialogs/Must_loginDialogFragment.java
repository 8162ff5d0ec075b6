/*
 * Shows a dialog asking the user to log in, built from an inflated layout, a title and two buttons
 * whose labels are resolved by resource name. customizeView runs from onCreateDialog after the
 * layout is inflated into v. It gives three CustomTextViews custom backgrounds and resource ids,
 * and passes one of them to setAsButton. A click on that view builds and executes the
 * "necesitainiciarsesion.onclick" event, with this fragment as its owner. The positive dialog
 * button sends "must_login__positive" to the inherited listener. loadFromSource adds one
 * ContentLoader key, and onStop cancels it.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

public class Must_loginDialogFragment extends BaseDialogFragment {

    View element;

    public Must_loginDialogFragment() {
        instance = this;
    }

    /**
     * Gives the fragment an empty argument Bundle and points the inherited instance field at it.
     */
    public static Must_loginDialogFragment newInstance() {
        Must_loginDialogFragment dialogFragment = new Must_loginDialogFragment();
        Bundle args = new Bundle();
        dialogFragment.setArguments(args);
        dialogFragment.instance = dialogFragment;
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // customizeView reads every child view through v, so the inflation must happen before it
        // is called.
        v = inflater.inflate(R.layout.dialogfragment_must_login,null);
        builder.setView(v);

        customizeView();

        builder.setTitle(getContext().getResources().getString(Util.getResId("must_login__title", R.string.class)));

        // Only this button notifies the listener, and only when one is set. Either button still
        // closes the dialog by AlertDialog's default.
        builder.setPositiveButton(
                Util.getResId("must_login__pos_label", R.string.class),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(listener != null) listener.onEvent(com.ralrorio.baseproject.app.Event.getEvent("must_login__positive", getContext()));
                    }
                }
        );


        // The empty handler leaves AlertDialog's default dismissal as the button's only effect.
        builder.setNegativeButton(
                Util.getResId("must_login__neg_label", R.string.class),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
        );

        return builder.create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This is the view passed to setAsButton in customizeView. Its click builds a new
            // Event from the "necesitainiciarsesion.onclick" key with this fragment and the view's
            // context, then executes it with a null argument.
            case R.id.necesitainiciarsesion: {

                com.ralrorio.baseproject.app.Event event = new com.ralrorio.baseproject.app.Event(
                        com.ralrorio.baseproject.app.Event.getEvent("necesitainiciarsesion.onclick", view.getContext()), this, view.getContext());
                event.execute(null);

            }
            break;
            default: break;
        }
    }

    private void loadFromSource(final View view ) {

        ContentLoader.add("porqueegistrame", "@cookie.idioma.porqueegistrame", false, true, view.findViewById(R.id.porqueegistrame));

    }

    @Override
    public void onStop() {
        super.onStop();

        // Must match the key added in loadFromSource.
        ContentLoader.cancel("porqueegistrame");
    }

    @Override
    protected void customizeView() {
View element;
        // The sign-up text view gets 20 for all four background arguments, while the other two
        // text views below get 10.
        element = v.findViewById(R.id.aaaSignupButton1648239050651);
        ((CustomTextView) element).setCustomBackground(20, 20, 20, 20);
        ((CustomTextView) element).setResID(R.string.aaaSignupButton1648239050651);

        element = v.findViewById(R.id.componecghchnt1641894184208);

        element = v.findViewById(R.id.porqueegistrame);
        ((CustomTextView) element).setCustomBackground(10, 10, 10, 10);
        ((CustomTextView) element).setResID(R.string.porqueegistrame);

        element = v.findViewById(R.id.necesitainiciarsesion);
        ((CustomTextView) element).setCustomBackground(10, 10, 10, 10);
        // The same view found just above is made a button after its background is set and before
        // its resource id is set, which routes its clicks to onClick.
        setAsButton(v.findViewById(R.id.necesitainiciarsesion));
        ((CustomTextView) element).setResID(R.string.necesitainiciarsesion);

        element = v.findViewById(R.id.componegcjnt1640335932795);



        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean getElementProperty(String property, final PropertyManager.PropertyListener listener, final String processId) {
        // A null property name is answered immediately with null and false, without calling the
        // base class.
        if(property == null) {
            listener.onPropertyReady(processId, null);
            return false;
        }

        // Strips every "@element." occurrence, so "@element.text" becomes "text", and no name is
        // handled here.
        property = property.replace("@element.", "");
        switch (property) {
            default: break;
        }
        return super.getElementProperty(property, listener, processId);
    }

    @Override
    public void setElementProperty(String property, Object value) {
        // Non-String values, null included, skip the switch. Strings reach the base class
        // unchanged as well.
        if(!(value instanceof String)) {
            super.setElementProperty(property, value);
            return;
        }

        String valStr = value == null ? null : value.toString();
        switch (property) {
            default: break;
        }
        super.setElementProperty(property, valStr);
    }

}
