/*
 * Shows a delete confirmation dialog built from an inflated layout, a title, a message and two
 * buttons, with every string resolved by resource name. onCreateDialog inflates the layout into
 * the inherited view v and then calls customizeView, which sets resource ids on two
 * CustomTextViews and registers both with ContentLoader. Only the positive button reports back, by
 * sending the "eliminar_publicacion__positive" event to the inherited listener. onStop cancels the
 * two ContentLoader keys that loadFromSource added, so the keys in both places must match.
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

public class Eliminar_publicacionDialogFragment extends BaseDialogFragment {

    View element;

    public Eliminar_publicacionDialogFragment() {
        instance = this;
    }

    /**
     * Gives the fragment an empty argument Bundle and points the inherited instance field at it.
     */
    public static Eliminar_publicacionDialogFragment newInstance() {
        Eliminar_publicacionDialogFragment dialogFragment = new Eliminar_publicacionDialogFragment();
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

        // The layout must be inflated into v before customizeView runs, because customizeView and
        // loadFromSource find every child view through v.
        v = inflater.inflate(R.layout.dialogfragment_eliminar_publicacion,null);
        builder.setView(v);

        customizeView();

        Resources resources = getContext().getResources();
        // The title and message ids come from Util.getResId, which is given the resource name and
        // R.string.class instead of a generated constant.
        builder.setTitle(resources.getString(Util.getResId("eliminar_publicacion__title", R.string.class)));

        builder.setMessage(resources.getString(Util.getResId("eliminar_publicacion__message", R.string.class)));

        builder.setPositiveButton(
                Util.getResId("eliminar_publicacion__pos_label", R.string.class),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is sent when no listener is set, but the dialog still closes,
                        // because AlertDialog buttons dismiss it by default.
                        if(listener != null) listener.onEvent(com.ralrorio.baseproject.app.Event.getEvent("eliminar_publicacion__positive", getContext()));
                    }
                }
        );


        builder.setNegativeButton(
                Util.getResId("eliminar_publicacion__neg_label", R.string.class),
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
        }
    }

    private void loadFromSource(final View view ) {

        ContentLoader.add("estaseguroquequiere", "@cookie.idioma.estaseguroquequiere", false, true, view.findViewById(R.id.estaseguroquequiere));
        ContentLoader.add("estaapuntosdeliminar", "@cookie.idioma.estaapuntosdeliminar", false, true, view.findViewById(R.id.estaapuntosdeliminar));

    }

    @Override
    public void onStop() {
        super.onStop();

        // Uses the same keys that loadFromSource passed to ContentLoader.add.
        ContentLoader.cancel("estaseguroquequiere");
        ContentLoader.cancel("estaapuntosdeliminar");
    }

    @Override
    protected void customizeView() {
View element;
        element = v.findViewById(R.id.adverpopu);

        // The cast requires the layout to declare this id as a CustomTextView, otherwise a
        // ClassCastException is thrown.
        element = v.findViewById(R.id.estaseguroquequiere);
        ((CustomTextView) element).setResID(R.string.estaseguroquequiere);

        element = v.findViewById(R.id.estaapuntosdeliminar);
        ((CustomTextView) element).setResID(R.string.estaapuntosdeliminar);


        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean getElementProperty(String property, final PropertyManager.PropertyListener listener, final String processId) {
        // A null property name is answered at once with a null result and false, and the base
        // class is never called.
        if(property == null) {
            listener.onPropertyReady(processId, null);
            return false;
        }

        // Removes every "@element." occurrence, so "@element.text" reaches the base class as
        // "text", because the empty switch handles no name.
        property = property.replace("@element.", "");
        switch (property) {
            default: break;
        }
        return super.getElementProperty(property, listener, processId);
    }

    @Override
    public void setElementProperty(String property, Object value) {
        // Non-String values, including null because instanceof is false for null, go to the base
        // class unchanged, while Strings pass through the empty switch to the same call.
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
