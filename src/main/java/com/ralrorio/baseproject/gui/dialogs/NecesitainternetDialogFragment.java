/*
 * Shows an informational dialog with a title, a message and one negative button, whose strings are
 * resolved by resource name, over an inflated layout. customizeView runs after the layout is
 * inflated into v. It sets a resource id on one CustomTextView and registers it with ContentLoader
 * under a key that onStop cancels. Nothing in the dialog sends an event: the button only closes
 * it, and onClick handles no view ids. A null property name is answered with null, and every other
 * property read or write goes to the base class.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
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

public class NecesitainternetDialogFragment extends BaseDialogFragment {

    View element;

    public NecesitainternetDialogFragment() {
        instance = this;
    }

    /**
     * Gives the fragment an empty argument Bundle and points the inherited instance field at it.
     */
    public static NecesitainternetDialogFragment newInstance() {
        NecesitainternetDialogFragment dialogFragment = new NecesitainternetDialogFragment();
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

        // v must hold the inflated layout before customizeView, which finds its child views
        // through it.
        v = inflater.inflate(R.layout.dialogfragment_necesitainternet,null);
        builder.setView(v);

        customizeView();

        Resources resources = getContext().getResources();
        builder.setTitle(resources.getString(Util.getResId("necesitainternet__title", R.string.class)));

        builder.setMessage(resources.getString(Util.getResId("necesitainternet__message", R.string.class)));


        // No positive button is set, so this is the only button, and it closes the dialog through
        // AlertDialog's default handling.
        builder.setNegativeButton(
                Util.getResId("necesitainternet__neg_label", R.string.class),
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
        // customizeView registers no view as a button, so every id falls to the default case.
        switch (view.getId()) {
            default: break;
        }
    }

    private void loadFromSource(final View view ) {

        ContentLoader.add("nohaydisponiblestexto1639327257615", "@cookie.idioma.parecequenohayinternet", false, true, view.findViewById(R.id.nohaydisponiblestexto1639327257615));

    }

    @Override
    public void onStop() {
        super.onStop();

        // Must match the key added in loadFromSource.
        ContentLoader.cancel("nohaydisponiblestexto1639327257615");
    }

    @Override
    protected void customizeView() {
View element;
        element = v.findViewById(R.id.gruipocionessinlogin);

        element = v.findViewById(R.id.ohhhnoooo1639327453375);

        element = v.findViewById(R.id.ohhhnoooo1639327257615);

        // The cast requires this id to be a CustomTextView in the layout, otherwise a
        // ClassCastException is thrown.
        element = v.findViewById(R.id.nohaydisponiblestexto1639327257615);
        ((CustomTextView) element).setResID(R.string.nohaydisponiblestexto1639327257615);


        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean getElementProperty(String property, final PropertyManager.PropertyListener listener, final String processId) {
        // A null property name is answered at once with null and false.
        if(property == null) {
            listener.onPropertyReady(processId, null);
            return false;
        }

        // Removes every "@element." occurrence, so "@element.text" reaches the base class as
        // "text".
        property = property.replace("@element.", "");
        switch (property) {
            default: break;
        }
        return super.getElementProperty(property, listener, processId);
    }

    @Override
    public void setElementProperty(String property, Object value) {
        // Non-String values, including null, go to the base class unchanged. Strings pass through
        // the empty switch to the same call.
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
