/*
 * Shows an alert dialog with a positive and a negative button around an inflated layout holding
 * one CustomTextView, and takes its title, message and labels from string resources looked up by
 * name through Util.getResId. onCreateDialog inflates the layout into v, then customizeView sets
 * the text view's compiled string id and registers the view with ContentLoader under a key that
 * onStop later cancels. Only the positive button does anything beyond closing: it passes an event
 * to the listener inherited from BaseDialogFragment when one is set. Element-property requests all
 * go to the superclass.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

public class Aaa_policies_not_acceptedDialogFragment extends BaseDialogFragment {

    //---------------------------------------------------------------
    // Attributes                                                    |
    //---------------------------------------------------------------
    View element;
	
    //---------------------------------------------------------------
    // Constructor Methods                                           |
    //---------------------------------------------------------------
    public Aaa_policies_not_acceptedDialogFragment() {
        instance = this;
    }
    
    public static Aaa_policies_not_acceptedDialogFragment newInstance()
    {
    	// Attaches an empty argument Bundle, so getArguments is never null for this fragment, and
    	// sets instance to it.
    	Aaa_policies_not_acceptedDialogFragment f = new Aaa_policies_not_acceptedDialogFragment();
    	f.setArguments(new Bundle());
    	f.instance = f;
    	
        return f;
    }
     
    //---------------------------------------------------------------
    // Activity methods                                              |
    //---------------------------------------------------------------
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        // Stored in v before customizeView, which reads the text view through v; getActivity and
        // getContext must be non-null, as they are while the fragment is attached.
        this.v = getActivity().getLayoutInflater().inflate(com.alvavan.calcaapp.R.layout.dialogfragment_aaa_policies_not_accepted, null);
        builder.setView(this.v);
        
        customizeView();

        //Get the context
        Context context = getContext();
                
        //Title, Content, Positive, negative
        Resources resources = context.getResources();
        // The resource ids come from name strings with the R.string class, not from compiled
        // constants, so a wrong name is not caught when compiling.
        builder.setTitle(resources.getString(Util.getResId("aaa_policies_not_accepted__title", com.alvavan.calcaapp.R.string.class)));
        builder.setMessage(resources.getString(Util.getResId("aaa_policies_not_accepted__message", com.alvavan.calcaapp.R.string.class)));
        // The listener is read when the button is clicked, not when the dialog is built, so one
        // registered after the dialog is shown still receives the event; with none set, the click
        // only dismisses the dialog.
        builder.setPositiveButton(Util.getResId("aaa_policies_not_accepted__pos_label", com.alvavan.calcaapp.R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //Send the event string_id for this button, to (if exists) the registered listener
                if (listener != null)
                    listener.onEvent(Event.getEvent("aaa_policies_not_accepted__positive", getContext()));
            }
        });
        // An empty handler: the button only dismisses the dialog and sends no event, so callers
        // cannot tell it apart from any other dismissal.
        builder.setNegativeButton(Util.getResId("aaa_policies_not_accepted__neg_label", com.alvavan.calcaapp.R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        //Create the Dialog Object and return it
        return builder.create();
        
    }
    
    //---------------------------------------------------------------
    // Inner interface implementations                               |
    //---------------------------------------------------------------
    @Override
    public void onClick(View v) {
        int viewResId = v.getId();
        
        
    }
	
    //---------------------------------------------------------------
    // Private methods                                               |
    //---------------------------------------------------------------
    private void loadFromSource(View rootView) {
        // Registers the text view under the key "paracrearunacuenta", which onStop passes to
        // ContentLoader.cancel; the two strings must stay identical.
        ContentLoader.add("paracrearunacuenta", "@cookie.idioma.paracrearunacuenta", false, true, rootView.findViewById(com.alvavan.calcaapp.R.id.paracrearunacuenta));
        
    }
	
    @Override
    public void onStop() {
    	super.onStop();
    	
    	ContentLoader.cancel("paracrearunacuenta");
    }
	
	
    @Override
    protected void customizeView() {
        CustomTextView customTextView;
        
        // Fails with NullPointerException at setResID if the layout has no view with this id, and
        // with ClassCastException if that view is not a CustomTextView.
        customTextView = v.findViewById(com.alvavan.calcaapp.R.id.paracrearunacuenta);
        customTextView.setResID(com.alvavan.calcaapp.R.string.paracrearunacuenta);
        
        // Called after setResID, so ContentLoader receives a view whose resource id is already
        // set.
        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
    }
    
    @Override
    public boolean getElementProperty(String ident, PropertyManager.PropertyListener listener, String tag) {
    	// With a null identifier the listener gets null and the call returns false; the listener
    	// itself must not be null.
    	if (ident == null) {
    		listener.onPropertyReady(tag, null);
    		return false;
    	}
    	// Strips every "@element." occurrence, e.g. "@element.name" becomes "name", before passing
    	// the identifier to the superclass.
    	ident = ident.replace("@element.", "");
    	switch (ident) {
    	

    	
        
    	default:
    		return super.getElementProperty( ident, listener, tag);
    	}
    }
    
    @Override
    public void setElementProperty(String ident, Object dataObj) {
    	// A String value is passed to the superclass as its own text, and any other value, null
    	// included, is passed unchanged.
    	if (dataObj instanceof String) {
    		String data = (dataObj == null)?null:dataObj.toString();
    		switch (ident) {
    		
        	default:
    			super.setElementProperty(ident, data);
	        	return;
    		}
    	} else {
    		super.setElementProperty(ident, dataObj);
        	return;
    	}
    }
    
}
