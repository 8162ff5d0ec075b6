/*
 * Shows the sign-up policies dialog, an AlertDialog built around an inflated layout. Its positive
 * button forwards an "aaa_signup_policies__positive" event to the listener when one is set, and
 * its negative button has no action of its own. customizeView styles the layout's views and marks
 * three of them as buttons, and onClick turns their clicks into Event objects keyed
 * "<id>.onclick". Element property names are stripped or matched and then passed to
 * BaseDialogFragment, and "component1639921965115.scroll" also scrolls that view.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.util.Util;

public class Aaa_signup_policiesDialogFragment extends BaseDialogFragment {

    View element;

    /**
     * The constructor and newInstance both set instance to this fragment, so it is set however the
     * fragment is created.
     */
    public Aaa_signup_policiesDialogFragment() {
        instance = this;
    }

    public static Aaa_signup_policiesDialogFragment newInstance() {

        Aaa_signup_policiesDialogFragment fragment = new Aaa_signup_policiesDialogFragment();


        Bundle args = new Bundle();
        fragment.setArguments(args);

        fragment.instance = fragment;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // v must be assigned before customizeView, which reads views from it; the layout is
        // inflated with no parent because the AlertDialog attaches it.
        v = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_aaa_signup_policies, null);
        builder.setView(v);

        customizeView();

        getContext().getResources();

        // Labels are looked up by resource name, and the int returned is used as a string resource
        // id.
        builder.setPositiveButton(Util.getResId("aaa_signup_policies__pos_label", R.string.class), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(listener != null)
                    listener.onEvent(Event.getEvent("aaa_signup_policies__positive", getContext()));
            }
        });

        // The listener does nothing, so this button only closes the dialog, as AlertDialog buttons
        // do by default.
        builder.setNegativeButton(Util.getResId("aaa_signup_policies__neg_label", R.string.class), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });




        return builder.create();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

             // Each case builds an Event from the key "<view id name>.onclick", resolved with the
             // view's context, and runs it with this fragment as owner and null passed to execute.
             case R.id.component1639928483511: {

                 new Event(Event.getEvent("component1639928483511.onclick", v.getContext()), this, v.getContext()).execute(null);

                 break;
             }

             case R.id.botonatrasenpoliticas1639928483511: {

                 new Event(Event.getEvent("botonatrasenpoliticas1639928483511.onclick", v.getContext()), this, v.getContext()).execute(null);

                 break;
             }

             case R.id.botffonatrasenpoliticas1639928483511: {

                 new Event(Event.getEvent("botffonatrasenpoliticas1639928483511.onclick", v.getContext()), this, v.getContext()).execute(null);

                 break;
             }

        }

    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Radii are given in the order top-left, top-right, bottom-right, bottom-left, as
     * CustomScrollView names them; 10 on every corner rounds them all, and 0 leaves them square.
     */
    @Override
    protected void customizeView(){


		v.findViewById(R.id.component1639921965115);
	
		 ((CustomTextView)v.findViewById(R.id.textopolitica1639921965115)).setCustomBackground(0, 0, 0, 0);
	
				 v.findViewById(R.id.grupotextopoliticas1639928483511);
	
				 ((CustomView)v.findViewById(R.id.botonatrasenpoliticas1639928483511)).setCustomBackground(10, 10, 10, 10);
				 	// setAsButton is inherited; the three views passed to it are the same ids
				 	// handled in onClick.
				 	setAsButton(v.findViewById(R.id.botonatrasenpoliticas1639928483511));
	 v.findViewById(R.id.componenttext1639928483511);
	
				 ((CustomTextView)v.findViewById(R.id.component1639928483511)).setCustomBackground(10, 10, 10, 10);
				 	setAsButton(v.findViewById(R.id.component1639928483511));
	 ((CustomView)v.findViewById(R.id.botffonatrasenpoliticas1639928483511)).setCustomBackground(10, 10, 10, 10);
				 	setAsButton(v.findViewById(R.id.botffonatrasenpoliticas1639928483511));
	
		
		 loadFromSource(v);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean getElementProperty(String elementName, PropertyManager.PropertyListener listener, String tag) {

        // A null name answers the listener with null and returns false without reaching the
        // parent.
        if(elementName == null) {
            listener.onPropertyReady(tag, null);
            return false;
        }

        // Removes "@element." wherever it occurs; for example,
        // "@element.component1639921965115.scroll" becomes "component1639921965115.scroll". With
        // no local cases, every name then goes to the parent.
        elementName = elementName.replace("@element.", "");

            switch (elementName) {

            }

            return super.getElementProperty(elementName, listener, tag);
    }


	@Override
	public void setElementProperty(String elementName, Object obj) {

		// Null goes straight to the parent unchanged.
		if(obj == null){
			super.setElementProperty(elementName, obj);
			return;
		}

		// obj is non-null from here on, so val is always its toString().
		String val=null;

		if(obj == null)
			val = null;
		else
			val = obj.toString();

		
		switch(elementName){



            // Accepts "start", "end" or a pixel offset such as "250". Any other text throws
            // NumberFormatException. "end" aims at the content's height, relying on the scroll
            // being clamped at the bottom.
            case "component1639921965115.scroll": {
                View scv = v.findViewById(R.id.component1639921965115);

                // When that view is not a ScrollView nothing scrolls, but the value is still
                // forwarded below.
                if(scv instanceof ScrollView) {
                    if(val.equals("start"))
                        ((ScrollView)scv).smoothScrollTo(0,0);
                    else
                    if(val.equals("end"))
                        ((ScrollView)scv).smoothScrollTo(0,((ScrollView)scv).getChildAt(0).getHeight());
                    else
                        ((ScrollView)scv).smoothScrollTo(0,(int)Double.parseDouble(val));
                }

                break;
            }


		}

		// Every non-null value, including a scroll value already handled above, reaches the parent
		// as a String.
		super.setElementProperty(elementName, val);
    }


    private void loadFromSource(View v){
    }

}
