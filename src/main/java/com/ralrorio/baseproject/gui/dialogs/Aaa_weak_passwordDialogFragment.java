/*
 * Shows a one-button alert dialog around an inflated layout with one CustomTextView, reading
 * title, message and label from string resources whose names are given in code to Util.getResId.
 * onCreateDialog stores the root in v and calls customizeView, which sets the text view's compiled
 * string id and registers the view with ContentLoader under the key "debeingresaruna". onStop
 * cancels that key after the superclass stops. Element-property reads and writes all go to
 * BaseDialogFragment.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

public class Aaa_weak_passwordDialogFragment extends BaseDialogFragment {

    //---------------------------------------------------------------
    // Attributes                                                    |
    //---------------------------------------------------------------
    View element;
	
    //---------------------------------------------------------------
    // Constructor Methods                                           |
    //---------------------------------------------------------------
    public Aaa_weak_passwordDialogFragment() {
        instance = this;
    }
    
    public static Aaa_weak_passwordDialogFragment newInstance()
    {
    	// Gives the fragment an empty argument Bundle, so getArguments is non-null, and sets
    	// instance.
    	Aaa_weak_passwordDialogFragment f = new Aaa_weak_passwordDialogFragment();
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
        
        // v has to be set before customizeView, which reads the text view from it; getActivity and
        // getContext must be non-null, as they are while attached.
        this.v = getActivity().getLayoutInflater().inflate(com.alvavan.calcaapp.R.layout.dialogfragment_aaa_weak_password, null);
        builder.setView(this.v);
        
        customizeView();

        //Get the context
        Context context = getContext();
                
        //Title, Content, Positive
        Resources resources = context.getResources();
        // Resolved from a resource name string and the R.string class, so the compiler does not
        // check that the resource exists.
        builder.setTitle(resources.getString(Util.getResId("aaa_weak_password__title", com.alvavan.calcaapp.R.string.class)));
        builder.setMessage(resources.getString(Util.getResId("aaa_weak_password__message", com.alvavan.calcaapp.R.string.class)));
        // An empty handler; the button only dismisses the dialog.
        builder.setPositiveButton(Util.getResId("aaa_weak_password__pos_label", com.alvavan.calcaapp.R.string.class), new DialogInterface.OnClickListener() {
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
        // The key "debeingresaruna" differs from the source name after the cookie prefix, and it
        // is the key, not the source, that onStop cancels.
        ContentLoader.add("debeingresaruna", "@cookie.idioma.debeingresar", false, true, rootView.findViewById(com.alvavan.calcaapp.R.id.debeingresaruna));
        
    }
	
    @Override
    public void onStop() {
    	super.onStop();
    	
    	ContentLoader.cancel("debeingresaruna");
    }
	
	
    @Override
    protected void customizeView() {
        CustomTextView customTextView;
        
        // A missing id makes setResID throw NullPointerException, and a view of another type makes
        // the assignment throw ClassCastException.
        customTextView = v.findViewById(com.alvavan.calcaapp.R.id.debeingresaruna);
        customTextView.setResID(com.alvavan.calcaapp.R.string.debeingresaruna);
        
        // Runs after setResID so ContentLoader gets a view whose resource id is already set.
        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
    }
    
    @Override
    public boolean getElementProperty(String ident, PropertyManager.PropertyListener listener, String tag) {
    	// With a null identifier the listener receives null and the method returns false; the
    	// listener must be non-null.
    	if (ident == null) {
    		listener.onPropertyReady(tag, null);
    		return false;
    	}
    	// Removes every "@element." occurrence, e.g. "@element.text" becomes "text".
    	ident = ident.replace("@element.", "");
    	switch (ident) {
    	

    	
        
    	default:
    		return super.getElementProperty( ident, listener, tag);
    	}
    }
    
    @Override
    public void setElementProperty(String ident, Object dataObj) {
    	// A String goes to the superclass as its own text; other values and null go unchanged.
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
