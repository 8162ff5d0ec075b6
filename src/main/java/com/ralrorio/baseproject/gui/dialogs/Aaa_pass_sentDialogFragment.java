/*
 * Shows an alert dialog built around an inflated layout with two CustomTextView widgets, and sets
 * its title, message and single button label from string resources picked by name through
 * Util.getResId. onCreateDialog inflates the layout into v before calling customizeView.
 * customizeView gives each text view a compiled string id and then, through loadFromSource,
 * registers each view with ContentLoader under a key. onStop cancels the same keys after the
 * superclass stops. The two element-property methods declare no identifiers of their own and pass
 * every request to BaseDialogFragment.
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

public class Aaa_pass_sentDialogFragment extends BaseDialogFragment {

    //---------------------------------------------------------------
    // Attributes                                                    |
    //---------------------------------------------------------------
    View element;
	
    //---------------------------------------------------------------
    // Constructor Methods                                           |
    //---------------------------------------------------------------
    public Aaa_pass_sentDialogFragment() {
        instance = this;
    }
    
    /**
     * Gives the fragment an empty argument Bundle, so getArguments returns a Bundle rather than
     * null, and points instance at the new object.
     */
    public static Aaa_pass_sentDialogFragment newInstance()
    {
    	Aaa_pass_sentDialogFragment f = new Aaa_pass_sentDialogFragment();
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
        
        // v must be set before customizeView runs, because customizeView finds its text views
        // through v; both getActivity and getContext must be non-null here, which holds while the
        // fragment is attached.
        this.v = getActivity().getLayoutInflater().inflate(com.alvavan.calcaapp.R.layout.dialogfragment_aaa_pass_sent, null);
        builder.setView(this.v);
        
        customizeView();

        //Get the context
        Context context = getContext();
                
        //Title, Content, Positive
        Resources resources = context.getResources();
        // These ids come from resource names passed as strings with the R.string class, so the
        // compiler does not check that the names exist.
        builder.setTitle(resources.getString(Util.getResId("aaa_pass_sent__title", com.alvavan.calcaapp.R.string.class)));
        builder.setMessage(resources.getString(Util.getResId("aaa_pass_sent__message", com.alvavan.calcaapp.R.string.class)));
        // The handler is empty, but an AlertDialog button still dismisses the dialog, so this
        // button only closes it.
        builder.setPositiveButton(Util.getResId("aaa_pass_sent__pos_label", com.alvavan.calcaapp.R.string.class), new DialogInterface.OnClickListener() {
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
        // The first argument is the key that onStop cancels, and it is independent of the cookie
        // source, as the second call shows with a key and a source that differ.
        ContentLoader.add("porfavorverifique1648114855767", "@cookie.idioma.porfavorverifique", false, true, rootView.findViewById(com.alvavan.calcaapp.R.id.porfavorverifique1648114855767));
        ContentLoader.add("porfavorverifique", "@cookie.idioma.leenviamos", false, true, rootView.findViewById(com.alvavan.calcaapp.R.id.porfavorverifique));
        
    }
	
    @Override
    public void onStop() {
    	super.onStop();
    	
    	// Each key must match one registered in loadFromSource; a key added there but left out
    	// here is not cancelled when the dialog stops.
    	ContentLoader.cancel("porfavorverifique1648114855767");
        ContentLoader.cancel("porfavorverifique");
    }
	
	
    @Override
    protected void customizeView() {
        CustomTextView customTextView;
        
        
        
        // The layout must contain a CustomTextView with this id: a missing view makes setResID
        // throw NullPointerException, and a view of another type throws ClassCastException.
        customTextView = v.findViewById(com.alvavan.calcaapp.R.id.porfavorverifique1648114855767);
        customTextView.setResID(com.alvavan.calcaapp.R.string.porfavorverifique1648114855767);
        customTextView = v.findViewById(com.alvavan.calcaapp.R.id.porfavorverifique);
        customTextView.setResID(com.alvavan.calcaapp.R.string.porfavorverifique);
        
        // Runs last, so ContentLoader receives views whose resource ids are already set.
        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
    }
    
    @Override
    public boolean getElementProperty(String ident, PropertyManager.PropertyListener listener, String tag) {
    	// A null identifier is answered at once with a null value and reported as not handled, so
    	// the listener must be non-null even in this case.
    	if (ident == null) {
    		listener.onPropertyReady(tag, null);
    		return false;
    	}
    	// replace removes every occurrence of the prefix, not only a leading one; for example
    	// "@element.x" becomes "x", and the superclass receives the stripped form.
    	ident = ident.replace("@element.", "");
    	switch (ident) {
    	

    	
	    
        
    	default:
    		return super.getElementProperty( ident, listener, tag);
    	}
    }
    
    @Override
    public void setElementProperty(String ident, Object dataObj) {
    	// Both branches reach the superclass: a String arrives as its own text, and any other
    	// value, including null, arrives unchanged.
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
