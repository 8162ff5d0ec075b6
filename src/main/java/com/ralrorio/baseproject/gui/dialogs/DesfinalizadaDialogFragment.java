/*
 * Shows a modal alert whose body is an inflated custom layout, with a message and a single
 * positive button whose texts are looked up by resource name through Util.getResId. onCreateDialog
 * stores the inflated root in the shared field v before calling customizeView, which reads every
 * child from v, so that order must hold. A tap on the popupdesdedisp view runs a named event
 * against this dialog. Property reads strip the @element. prefix and, like writes, are delegated
 * to the base class.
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
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.util.Util;

public class DesfinalizadaDialogFragment extends BaseDialogFragment {

    View element;

    public DesfinalizadaDialogFragment() {
        instance = this;
    }

    public static DesfinalizadaDialogFragment newInstance() {
        DesfinalizadaDialogFragment frag = new DesfinalizadaDialogFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        frag.instance = frag;
        return frag;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the dialog builder, not a view group, hosts the
        // layout.
        v = inflater.inflate(R.layout.dialogfragment_desfinalizada, null);

        builder.setView(v);

        customizeView();
        builder.setMessage(getContext().getResources().getString(Util.getResId("desfinalizada__message", R.string.class)));

        // The listener does nothing; pressing the button only lets the AlertDialog dismiss itself,
        // as it does for any positive button.
        builder.setPositiveButton(Util.getResId("desfinalizada__pos_label", R.string.class), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }

        });

        return builder.create();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.popupdesdedisp:
                // Looks the event up by the key popupdesdedisp.onclick and runs it with this
                // dialog as its target and no completion listener.
                new Event(Event.getEvent( "popupdesdedisp.onclick", v.getContext()), this, v.getContext()).execute(null);
                break;
            default:
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void customizeView() {
        CustomView customView1 = v.findViewById(R.id.popupdesdedisp);
        customView1.setCustomBackground(10, 10, 10, 10);
        // Makes the popupdesdedisp view tappable; onClick has the matching case for its id.
        setAsButton(v.findViewById(R.id.popupdesdedisp));

        CustomTextView customTextView2 = v.findViewById(R.id.txtdesdedisp1634971392357);
        customTextView2.setCustomBackground(0, 0, 0, 0);

        View imagdesdearchivo1634971392357 = v.findViewById(R.id.imagdesdearchivo1634971392357);

        CustomTextView customTextView3 = v.findViewById(R.id.component1634971097084);
        customTextView3.setCustomBackground(0, 0, 0, 0);

        loadFromSource(v);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    private void loadFromSource(View vista) {

    }

    @Override
    public boolean getElementProperty(String key, PropertyManager.PropertyListener listener, String requestId)  {
        // A null key is answered at once with a null value through the listener and reported as
        // not handled with false.
        if (key == null) {
            listener.onPropertyReady(requestId, null);
            return false;
        }

        // Removes every occurrence of @element., so @element.title becomes title before
        // delegation.
        key = key.replace("@element.", "");

        switch (key) {
            default:
                return super.getElementProperty(key, listener, requestId);
        }
    }

    @Override
    public void setElementProperty(String key, Object value) {
        // Non-String values go straight to the base class, and so does null because instanceof is
        // false for it.
        if (!(value instanceof String)) {
            super.setElementProperty(key, value);
            return;
        }
        value = (value == null ? null : value.toString());

        switch (key) {
            default : {
                super.setElementProperty(key, value);
                break;
            }
        }
    }

}
