/*
 * Builds an AlertDialog from the dialogfragment_salirapp layout with a title and a message. Its
 * positive button forwards the "salirapp__positive" event to the listener, and its negative button
 * only closes the dialog. onCreateDialog inflates the layout into v and calls customizeView.
 * customizeView sets up three text views, makes quizaluegosali a button and calls loadFromSource
 * to queue their texts in ContentLoader. onClick turns a tap on quizaluegosali into the
 * "quizaluegosali.onclick" event, and onStop cancels the loads by their keys. All element property
 * reads and writes are delegated to BaseDialogFragment.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

public class SalirappDialogFragment extends BaseDialogFragment {

    View element;

    public SalirappDialogFragment(){
        super();
        instance = this;
    }

    /**
     * Attaches an empty arguments Bundle, so nothing is configured through arguments.
     */
    public static SalirappDialogFragment newInstance() {
        SalirappDialogFragment fragment = new SalirappDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.instance=fragment;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // v must be set before customizeView, which finds every child view through it.
        v = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_salirapp, null);
        builder.setView(v);
        customizeView();
        Resources res = getContext().getResources();
        builder.setTitle(res.getString(Util.getResId("salirapp__title", R.string.class)));
        builder.setMessage(res.getString(Util.getResId("salirapp__message", R.string.class)));
        builder.setPositiveButton(Util.getResId("salirapp__pos_label", R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The event is sent only when a listener is set; otherwise the click just closes
                // the dialog.
                if(listener != null) {
                    listener.onEvent(Event.getEvent("salirapp__positive", getContext()));
                }
            }
        });
        // The handler is empty, so a negative click only lets the AlertDialog dismiss itself.
        builder.setNegativeButton(Util.getResId("salirapp__neg_label", R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.create();
    }

    /**
     * Handles only the quizaluegosali id and ignores all others. It looks up the named event,
     * wraps it with this fragment and the view's context, and executes it with a null argument.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if(vId == R.id.quizaluegosali){
            new Event(Event.getEvent("quizaluegosali.onclick", v.getContext()), this, v.getContext()).execute(null);
        }
    }

    private void loadFromSource(View v){
        //@cookie.idioma.quizaluego
        ContentLoader.add("quizaluegosali", "@cookie.idioma.quizaluego", false, true, v.findViewById(R.id.quizaluegosali));

        //@cookie.idioma.pulsandoenokerbolamm
        ContentLoader.add("pulsandoenokerbolamm", "@cookie.idioma.pulsandoenokerbolamm", false, true, v.findViewById(R.id.pulsandoenokerbolamm));

        //@cookie.idioma.vasalirdelaapp
        ContentLoader.add("vaasalirdeestaap", "@cookie.idioma.vasalirdelaapp", false, true, v.findViewById(R.id.vaasalirdeestaap));
    }

    @Override
    public void onStop(){
        super.onStop();
        // The keys cancelled here must match those passed to ContentLoader.add in loadFromSource.
        ContentLoader.cancel("quizaluegosali");

        ContentLoader.cancel("pulsandoenokerbolamm");

        ContentLoader.cancel("vaasalirdeestaap");
    }

    @Override
    protected void customizeView(){
        //Element quizaluegosali
        CustomTextView quizaluegosali = v.findViewById(R.id.quizaluegosali);
        quizaluegosali.setCustomBackground(10, 10, 10, 10);
        setAsButton(v.findViewById(R.id.quizaluegosali));
        quizaluegosali.setResID(R.string.quizaluegosali);
        //Element pulsandoenokerbolamm
        ((CustomTextView)v.findViewById(R.id.pulsandoenokerbolamm)).setResID(R.string.pulsandoenokerbolamm);
        //Element vaasalirdeestaap
        ((CustomTextView)v.findViewById(R.id.vaasalirdeestaap)).setResID(R.string.vaasalirdeestaap);
        //Element component1625598723556
        v.findViewById(R.id.component1625598723556);

        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean getElementProperty(String fullPath, PropertyManager.PropertyListener listener, String tag) {
        if(fullPath == null) {
            listener.onPropertyReady(tag, null);
            return false;
        }
        fullPath = fullPath.replace("@element.", "");
        switch(fullPath){
        default: return super.getElementProperty(fullPath, listener, tag);        }
    }

    @Override
    public void setElementProperty(String fullPath, Object value) {
        // Non-String values, null included, go straight to super. Strings also reach super through
        // the default case, so every value is delegated.
        if(!(value instanceof  String)){ super.setElementProperty(fullPath, value); return; }
        if(value != null) value = value.toString();
        switch(fullPath){
        default: super.setElementProperty(fullPath, value); return;        }
    }
}
