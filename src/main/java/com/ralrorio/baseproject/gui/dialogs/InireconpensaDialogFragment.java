/*
 * Shows the reward dialog, an AlertDialog with a title, an inflated layout and a negative button
 * that sends "inireconpensa__negative" to the listener when one is set. While the dialog exists,
 * the "@cookie.puntos" property is subscribed to and also read once. Each value delivered to
 * onPropertyReady is formatted into the points TextView on the UI thread, and the subscription is
 * removed in onDestroyView. Showing the dialog runs the "inireconpensa__onloaded" event, and
 * element properties ending in progress, speed and play read and drive the Lottie animation view.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.util.ObjectUtil;
import com.ralrorio.baseproject.util.Util;

public class InireconpensaDialogFragment extends BaseDialogFragment implements PropertyManager.PropertyListener {

    View element;

    public InireconpensaDialogFragment() {
        instance = this;
    }

    public static InireconpensaDialogFragment newInstance() {

        InireconpensaDialogFragment fragment = new InireconpensaDialogFragment();


        Bundle args = new Bundle();
        fragment.setArguments(args);

        fragment.instance = fragment;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // customizeView and loadFromSource both read views from v, so it must be assigned first.
        v = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_inireconpensa, null);
        builder.setView(v);

        customizeView();

        // The title is looked up by resource name and resolved to its string before being set.
        builder.setTitle(getContext().getResources().getString(Util.getResId("inireconpensa__title", R.string.class)));

        // The positive listener is empty, so this button only closes the dialog.
        builder.setPositiveButton(Util.getResId("inireconpensa__pos_label", R.string.class), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               
            }
        });

        builder.setNegativeButton(Util.getResId("inireconpensa__neg_label", R.string.class), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(listener != null)
                    listener.onEvent(Event.getEvent("inireconpensa__negative", getContext()));
            }
        });




        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                /* Runs as soon as the dialog is shown. */
                
                try {

                    // instance is passed rather than this, because this here is the listener
                    // object; any exception from the event is caught and printed.
                    new Event(Event.getEvent("inireconpensa__onloaded", getContext()), instance, getContext()).execute(null);
                }
                catch(Exception e) {

                        e.printStackTrace();

                }

            }
        });

        return dialog;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    @Override
    protected void customizeView(){


		((CustomView)v.findViewById(R.id.grupoderecompensasm1626427524431)).setCustomBackground(10, 10, 10, 10);
	
				 ((CustomTextView)v.findViewById(R.id.textonumerodepuntosm1626427524431)).setCustomBackground(0, 0, 0, 0);
	
				 ((CustomTextView)v.findViewById(R.id.textotextocuantospuntosm1626427524431)).setCustomBackground(0, 0, 0, 0);
	
				 v.findViewById(R.id.lotiiemain1626427524431);
	
				 ((CustomTextView)v.findViewById(R.id.cexplicacion1626427451506)).setCustomBackground(0, 0, 0, 0);
	
				 v.findViewById(R.id.imganuncio1626427451505);
	
		
		 loadFromSource(v);
        

    }





    /**
     * Registers for changes and then requests the current value; both deliver to onPropertyReady
     * under the same tag, which is also the key used to remove the listener in onDestroyView.
     */
    private void loadFromSource(View v){
        PropertyManager.addPropertyListener("@cookie.puntos", this, "textonumerodepuntosm1626427524431");
        PropertyManager.get("@cookie.puntos", getContext(), this, "textonumerodepuntosm1626427524431");
        
        
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Registration happens only when the dialog is created, so it is removed only here.
        PropertyManager.removeListener("@cookie.puntos", "textonumerodepuntosm1626427524431");
    }



    @Override
    public boolean getElementProperty(String elementName, PropertyManager.PropertyListener listener, String tag) {

        if(elementName == null) {
            listener.onPropertyReady(tag, null);
            return false;
        }

        elementName = elementName.replace("@element.", "");

        // A matched Lottie name answers the listener and then breaks, so the name still goes on to
        // the parent, whose return value is used; unmatched names go only to the parent.
        switch (elementName) {

            case "lotiiemain1626427524431.progress":
                // Progress and speed are reported as floats, and play as whether the animation is
                // currently running.
                listener.onPropertyReady(tag, ((LottieAnimationView) v.findViewById(R.id.lotiiemain1626427524431)).getProgress());
                break;
            case "lotiiemain1626427524431.speed":
                listener.onPropertyReady(tag, ((LottieAnimationView) v.findViewById(R.id.lotiiemain1626427524431)).getSpeed());
                break;
            case "lotiiemain1626427524431.play":
                listener.onPropertyReady(tag, ((LottieAnimationView) v.findViewById(R.id.lotiiemain1626427524431)).isAnimating());
                break;

        }

        return super.getElementProperty(elementName, listener, tag);
    }


    @Override
    public void setElementProperty(String elementName, Object obj) {

        if(obj == null){
            super.setElementProperty(elementName, obj);
            return;
        }

        String val=null;

        if(obj == null)
            val = null;
        else
            val = obj.toString();

        // progress and speed parse the string as a float, so "0.5" sets progress halfway and
        // non-numeric text throws NumberFormatException; each handled case returns without calling
        // the parent.
        switch (elementName) {

            case "lotiiemain1626427524431.progress":
                ((LottieAnimationView) v.findViewById(R.id.lotiiemain1626427524431)).setProgress(Float.parseFloat(val));
                return;
            case "lotiiemain1626427524431.speed":
                ((LottieAnimationView) v.findViewById(R.id.lotiiemain1626427524431)).setSpeed(Float.parseFloat(val));
                return;
            case "lotiiemain1626427524431.play":
                LottieAnimationView lottie = v.findViewById(R.id.lotiiemain1626427524431);
                // This case reads obj rather than val, so only a Boolean has any effect: true
                // plays, false pauses, and a String such as "true" is ignored.
                if(obj instanceof Boolean) {
                    if ((Boolean) obj)
                        lottie.playAnimation();
                    else
                        lottie.pauseAnimation();
                }
                return;

        }

        super.setElementProperty(elementName, val);
    }


    @Override
    public void onPropertyReady(String tag, Object obj) {

        // Without an activity the fragment is detached, and the value is dropped.
        AppCompatActivity act = ((AppCompatActivity)getActivity());

        if(act == null)
            return;

        // The update goes through runOnUiThread so the TextView changes on the UI thread,
        // whichever thread delivers the value.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {

                    // A null points value is ignored and the previous text stays; other tags reach
                    // no branch and have no effect.
                    if (tag.equals("textonumerodepuntosm1626427524431") && obj == null)
                        return;


                    if (tag.equals("textonumerodepuntosm1626427524431")) {

                        TextView tv = v.findViewById(R.id.textonumerodepuntosm1626427524431);

                        // The value's string form goes through ObjectUtil.objectToDouble before
                        // display; any exception thrown in this block is caught and printed.
                        tv.setText(ObjectUtil.objectToDouble(obj.toString(), 0, 0));

                        
                    }
                }

                catch (Exception e) {

                        e.printStackTrace();

                }


            }
        });





    }

}
