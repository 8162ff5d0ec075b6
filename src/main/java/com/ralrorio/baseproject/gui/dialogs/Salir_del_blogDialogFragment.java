/*
 * Builds an AlertDialog from the dialogfragment_salir_del_blog layout with a title, a message and
 * one positive button that forwards the "salir_del_blog__positive" event to the listener.
 * onCreateDialog inflates the layout into v and calls customizeView. customizeView sets up three
 * text views, makes quizaluego a button and calls loadFromSource to queue their texts in
 * ContentLoader. onClick turns a tap on quizaluego into the "quizaluego.onclick" event, and onStop
 * cancels the three loads by the keys used to add them. All element property reads and writes are
 * delegated to BaseDialogFragment.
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

public class Salir_del_blogDialogFragment extends BaseDialogFragment {

    View element;

    public Salir_del_blogDialogFragment(){
        super();
        instance = this;
    }

    /**
     * Attaches an empty arguments Bundle, so nothing is configured through arguments.
     */
    public static Salir_del_blogDialogFragment newInstance() {
        Salir_del_blogDialogFragment fragment = new Salir_del_blogDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.instance=fragment;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // v must be set before customizeView, which finds every child view through it.
        v = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_salir_del_blog, null);
        builder.setView(v);
        customizeView();
        Resources res = getContext().getResources();
        builder.setTitle(res.getString(Util.getResId("salir_del_blog__title", R.string.class)));
        builder.setMessage(res.getString(Util.getResId("salir_del_blog__message", R.string.class)));
        // No negative button is set, so this is the dialog's only button; the event is sent only
        // when a listener exists.
        builder.setPositiveButton(Util.getResId("salir_del_blog__pos_label", R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if(listener != null) {
                    listener.onEvent(Event.getEvent("salir_del_blog__positive", getContext()));
                }
            }
        });

        return builder.create();
    }

    /**
     * Handles only the quizaluego id and ignores all others. It looks up the named event, wraps it
     * with this fragment and the view's context, and executes it with a null argument.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if(vId == R.id.quizaluego){
            new Event(Event.getEvent("quizaluego.onclick", v.getContext()), this, v.getContext()).execute(null);
        }
    }

    private void loadFromSource(View v){
        //@cookie.idioma.quizaluego
        ContentLoader.add("quizaluego", "@cookie.idioma.quizaluego", false, true, v.findViewById(R.id.quizaluego));

        //@cookie.idioma.vasalirdelaapp
        ContentLoader.add("vaasalirdeestaapp", "@cookie.idioma.vasalirdelaapp", false, true, v.findViewById(R.id.vaasalirdeestaapp));

        //@cookie.idioma.paraverelblog
        ContentLoader.add("paraverelblog", "@cookie.idioma.paraverelblog", false, true, v.findViewById(R.id.paraverelblog));
    }

    @Override
    public void onStop(){
        super.onStop();
        // The keys cancelled here must match those passed to ContentLoader.add in loadFromSource.
        ContentLoader.cancel("quizaluego");

        ContentLoader.cancel("vaasalirdeestaapp");

        ContentLoader.cancel("paraverelblog");
    }

    @Override
    protected void customizeView(){
        //Element quizaluego
        CustomTextView quizaluego = v.findViewById(R.id.quizaluego);
        quizaluego.setCustomBackground(10, 10, 10, 10);
        setAsButton(v.findViewById(R.id.quizaluego));
        quizaluego.setResID(R.string.quizaluego);
        //Element vaasalirdeestaapp
        ((CustomTextView)v.findViewById(R.id.vaasalirdeestaapp)).setResID(R.string.vaasalirdeestaapp);
        //Element paraverelblog
        ((CustomTextView)v.findViewById(R.id.paraverelblog)).setResID(R.string.paraverelblog);
        //Element imagenblog
        v.findViewById(R.id.imagenblog);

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
