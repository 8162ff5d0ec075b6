/*
 * Builds a fixed dialog from the dialogfragment_cerrasesion layout with a title, a message and one
 * positive button, and fills three text views from cookie-based content. customizeView binds a
 * string resource to each text view and then registers each view with ContentLoader under its id
 * name; onStop cancels the same three keys. No element keys are handled here, so property reads
 * and writes end in BaseDialogFragment.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

public class CerrasesionDialogFragment extends BaseDialogFragment {

    View element;

    /**
     * Sets instance, so Events raised with this dialog as caller refer to the subclass object.
     */
    public CerrasesionDialogFragment() {
        instance = this;
    }

    public static CerrasesionDialogFragment newInstance() {
        CerrasesionDialogFragment dialog = new CerrasesionDialogFragment();
        Bundle b = new Bundle();
        dialog.setArguments(b);
        dialog.instance = dialog;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated before customizeView, which finds its views through v.
        v = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_cerrasesion, null);

        builder.setView(v);

        customizeView();
        Resources r = getContext().getResources();
        builder.setTitle(r.getString(Util.getResId("cerrasesion__title", R.string.class)));

        builder.setMessage(r.getString(Util.getResId("cerrasesion__message", R.string.class)));

        // The listener is empty, so the button only closes the dialog.
        builder.setPositiveButton(Util.getResId("cerrasesion__pos_label", R.string.class), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        return builder.create();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

    }


    private void loadFromSource(View view) {
        ContentLoader.add("hastaluegolucas", "@cookie.idioma.hastapronto",
            false, true,
            view.findViewById(R.id.hastaluegolucas));
        ContentLoader.add("correoguardapuntos1648118439025", "@cookie.nombre",
            false, true,
            view.findViewById(R.id.correoguardapuntos1648118439025));
        ContentLoader.add("correoguardapuntos", "@cookie.idioma.suspuntossiguen",
            false, true,
            view.findViewById(R.id.correoguardapuntos));
    }

    @Override
    public void onStop() {
        super.onStop();
        // These keys must match the ones passed to ContentLoader.add in loadFromSource.
        ContentLoader.cancel("hastaluegolucas");
        ContentLoader.cancel("correoguardapuntos1648118439025");
        ContentLoader.cancel("correoguardapuntos");
    }

    @Override
    protected void customizeView() {
        View bghfdsdfg = v.findViewById(R.id.bghfdsdfg);

        CustomTextView hastaluegolucas = v.findViewById(R.id.hastaluegolucas);
        // Each text view gets its string resource before loadFromSource registers cookie content
        // for it.
        hastaluegolucas.setResID(R.string.hastaluegolucas);

        View besitodedespedida = v.findViewById(R.id.besitodedespedida);

        CustomTextView correoguardapuntos1648118439025 = v.findViewById(R.id.correoguardapuntos1648118439025);
        correoguardapuntos1648118439025.setResID(R.string.correoguardapuntos1648118439025);

        CustomTextView correoguardapuntos = v.findViewById(R.id.correoguardapuntos);
        correoguardapuntos.setResID(R.string.correoguardapuntos);

        loadFromSource(v);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean getElementProperty(String element, PropertyManager.PropertyListener listener, String id) {
        // A null key gets a null value, and false is returned.
        if (element == null) {
            listener.onPropertyReady(id, null);
            return false;
        }
        // The switch has no cases, so every stripped key goes on to the base class.
        element = element.replace("@element.", "");

        switch (element) {
        }
       return super.getElementProperty(element, listener, id);
    }

    @Override
    public void setElementProperty(String element, Object value) {
        // Non-String values, including null, go to the base class unchanged; strings reach it as
        // well after the empty switch.
        if (!(value instanceof String)){
            super.setElementProperty(element, value);
            return;
        };
        String strValue = value == null ? null : value.toString();
        switch (element) {
        }

        super.setElementProperty(element, strValue);
    }


}
