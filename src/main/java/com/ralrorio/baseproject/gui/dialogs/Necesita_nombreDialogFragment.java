/*
 * Shows a dialog with a text input bound to the "@cookie.nombre" value, two localized labels, a
 * clickable image and a single positive button. loadFromSource registers this fragment with
 * PropertyManager under the process id "component1640742454223" and requests the current value.
 * Each answer arrives in onPropertyReady, which switches to the UI thread and hands the result to
 * the input view's onSourceChanged. onStop removes that listener and cancels the two ContentLoader
 * keys. When the dialog is shown, the "necesita_nombre__onloaded" event runs with instance as its
 * owner. The positive button sends "necesita_nombre__positive" to the inherited listener.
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
import androidx.appcompat.app.AppCompatActivity;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.InputTextView;
import com.ralrorio.baseproject.util.Util;

public class Necesita_nombreDialogFragment extends BaseDialogFragment implements PropertyManager.PropertyListener{

    View element;

    public Necesita_nombreDialogFragment() {
        instance = this;
    }

    /**
     * Gives the fragment an empty argument Bundle and points the inherited instance field at it.
     */
    public static Necesita_nombreDialogFragment newInstance() {
        Necesita_nombreDialogFragment dialogFragment = new Necesita_nombreDialogFragment();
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

        // Must precede customizeView, which finds every child view through v.
        v = inflater.inflate(R.layout.dialogfragment_necesita_nombre,null);
        builder.setView(v);

        customizeView();

        builder.setTitle(getContext().getResources().getString(Util.getResId("necesita_nombre__title", R.string.class)));

        // No negative button is added, so this is the dialog's only button, and it notifies the
        // listener only when one is set.
        builder.setPositiveButton(
                Util.getResId("necesita_nombre__pos_label", R.string.class),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(listener != null) listener.onEvent(Event.getEvent("necesita_nombre__positive", getContext()));
                    }
                }
        );


        // The dialog is kept in a variable instead of being returned straight from the builder, so
        // that a show listener can be attached first.
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Runs each time the dialog is shown. Any exception from building or executing the
                // event is caught and printed, so it does not leave onShow.
                try {
                    Event event = new Event(Event.getEvent("necesita_nombre__onloaded", getContext()), instance, getContext());
                    event.execute(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The image is passed to setAsButton in customizeView. Its click executes the
            // "imganuncio1640742398997.onclick" event with this fragment as owner.
            case R.id.imganuncio1640742398997: {

                Event event = new Event(
                        Event.getEvent("imganuncio1640742398997.onclick", view.getContext()), this, view.getContext());
                event.execute(null);

            }
            break;
            default: break;
        }
    }

    private void loadFromSource(final View view ) {
        // Both calls use the process id that onPropertyReady switches on. The listener
        // registration is removed by the same pair of strings in onStop.
        PropertyManager.addPropertyListener("@cookie.nombre", this, "component1640742454223");
        PropertyManager.get("@cookie.nombre", getContext(), this, "component1640742454223");


        ContentLoader.add("pulsesiqueiremas1648119491102", "@cookie.idioma.sunombre", false, true, view.findViewById(R.id.pulsesiqueiremas1648119491102));
        ContentLoader.add("pulsesiqueiremas1640742398997", "@cookie.idioma.modifiquenombre", false, true, view.findViewById(R.id.pulsesiqueiremas1640742398997));

    }

    @Override
    public void onStop() {
        super.onStop();

        PropertyManager.removeListener("@cookie.nombre", "component1640742454223");

        ContentLoader.cancel("pulsesiqueiremas1648119491102");
        ContentLoader.cancel("pulsesiqueiremas1640742398997");
    }

    @Override
    protected void customizeView() {
View element;
        // The input is initialized and given its source here, before loadFromSource at the end of
        // this method requests the value that its onSourceChanged will receive.
        element = v.findViewById(R.id.component1640742454223);
        ((InputTextView)element).init();
        ((InputTextView) element).setSource("@cookie.nombre");

        element = v.findViewById(R.id.pulsesiqueiremas1648119491102);
        ((CustomTextView) element).setResID(R.string.pulsesiqueiremas1648119491102);

        element = v.findViewById(R.id.pulsesiqueiremas1640742398997);
        ((CustomTextView) element).setResID(R.string.pulsesiqueiremas1640742398997);

        element = v.findViewById(R.id.imganuncio1640742398997);
        setAsButton(v.findViewById(R.id.imganuncio1640742398997));


        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean getElementProperty(String property, final PropertyManager.PropertyListener listener, final String processId) {
        // A null property name gets a null result and false, and the base class is skipped.
        if(property == null) {
            listener.onPropertyReady(processId, null);
            return false;
        }

        // Every "@element." occurrence is removed, for example "@element.text" becomes "text", and
        // the empty switch passes all names on.
        property = property.replace("@element.", "");
        switch (property) {
            default: break;
        }
        return super.getElementProperty(property, listener, processId);
    }

    @Override
    public void setElementProperty(String property, Object value) {
        // Non-String values, null included since instanceof fails for it, go straight to the base
        // class. Strings reach it after the empty switch.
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

    @Override
    public void onPropertyReady(final String processId, final Object result) {

        // getActivity returns null once the fragment is detached, and the result is then dropped.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }

        // Posted to the UI thread because the work touches a view. A cast failure or missing view
        // is caught and printed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (processId) {
                        // Only the input's process id is handled, and other ids are ignored.
                        case "component1640742454223": ((InputTextView)v.findViewById(R.id.component1640742454223)).onSourceChanged(result); break;
                        default: break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
