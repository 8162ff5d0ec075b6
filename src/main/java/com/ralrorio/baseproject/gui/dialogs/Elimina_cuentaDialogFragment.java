/*
 * Builds a fixed dialog from the dialogfragment_elimina_cuenta layout with one negative button and
 * no title or message, and turns one image in it into a button. customizeView passes
 * image1696319192922 to setAsButton, so its taps reach onClick, which runs the event defined under
 * image1696319192922.onclick with this dialog as the caller. Property reads and writes have no
 * cases of their own and end in BaseDialogFragment.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

public class Elimina_cuentaDialogFragment extends BaseDialogFragment {

    View element;

    /**
     * Sets instance, so base-class Events use this subclass object as caller.
     */
    public Elimina_cuentaDialogFragment() {
        instance = this;
    }

    public static Elimina_cuentaDialogFragment newInstance() {
        Elimina_cuentaDialogFragment dialog = new Elimina_cuentaDialogFragment();
        Bundle b = new Bundle();
        dialog.setArguments(b);
        dialog.instance = dialog;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        v = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_elimina_cuenta, null);

        builder.setView(v);

        customizeView();
        getContext().getResources();

        // The listener is empty, so the button only closes the dialog.
        builder.setNegativeButton(Util.getResId("elimina_cuenta__neg_label", R.string.class), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        return builder.create();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Views are told apart by id, because setAsButton makes this fragment the click listener
        // for each view passed to it.
        if (id == R.id.image1696319192922){

            // The event definition is fetched by key through Event.getEvent with the view's
            // context, then run with this dialog as caller.
            Event onclick = new Event(Event.getEvent("image1696319192922.onclick", view.getContext()), this, view.getContext());
            onclick.execute(null);

        }


    }


    private void loadFromSource(View view) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void customizeView() {
        View group1696319150537 = v.findViewById(R.id.group1696319150537);

        View image1696319192922 = v.findViewById(R.id.image1696319192922);
        // Gives the image press dimming and sends its clicks to onClick.
        setAsButton(v.findViewById(R.id.image1696319192922));

        View image1696319116938 = v.findViewById(R.id.image1696319116938);

        CustomTextView text1696279849257 = v.findViewById(R.id.text1696279849257);
        // Binds the text view to its string resource; no content source is registered for it, so
        // onStop has nothing to cancel.
        text1696279849257.setResID(R.string.text1696279849257);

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
        // The switch has no cases, so the stripped key goes on to the base class.
        element = element.replace("@element.", "");

        switch (element) {
        }
       return super.getElementProperty(element, listener, id);
    }

    @Override
    public void setElementProperty(String element, Object value) {
        // Non-String values, including null, go to the base class unchanged; strings follow after
        // the empty switch.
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
