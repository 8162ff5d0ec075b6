/*
 * Shows a one-button alert dialog whose inflated layout holds a Lottie animation view and a
 * CustomTextView, and takes title, message and label from string resources named in code and
 * resolved by Util.getResId. customizeView sets the text view's compiled string id and registers
 * it with ContentLoader under "upssss", a key that onStop cancels. The animation is read and
 * driven through the element-property methods under the identifiers "adverpopuuuee.speed",
 * "progress", "play" and "target". Each of these looks the view up again through v, so they work
 * only after onCreateDialog has stored the inflated layout there. Other identifiers go to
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

import com.airbnb.lottie.LottieAnimationView;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

public class AnuncionocompletoDialogFragment extends BaseDialogFragment {

    //---------------------------------------------------------------
    // Attributes                                                    |
    //---------------------------------------------------------------
    View element;
	
    //---------------------------------------------------------------
    // Constructor Methods                                           |
    //---------------------------------------------------------------
    public AnuncionocompletoDialogFragment() {
        instance = this;
    }
    
    public static AnuncionocompletoDialogFragment newInstance()
    {
    	// Sets an empty argument Bundle, so getArguments is non-null, and assigns instance.
    	AnuncionocompletoDialogFragment f = new AnuncionocompletoDialogFragment();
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
        
        // Must precede customizeView and any element-property call, since all of them find views
        // through v; getActivity and getContext must be non-null, as they are while the fragment
        // is attached.
        this.v = getActivity().getLayoutInflater().inflate(com.alvavan.calcaapp.R.layout.dialogfragment_anuncionocompleto, null);
        builder.setView(this.v);
        
        customizeView();

        //Get the context
        Context context = getContext();
                
        //Title, Content, Positive
        Resources resources = context.getResources();
        // The id is resolved from a name string and the R.string class, so the compiler cannot
        // check the name.
        builder.setTitle(resources.getString(Util.getResId("anuncionocompleto__title", com.alvavan.calcaapp.R.string.class)));
        builder.setMessage(resources.getString(Util.getResId("anuncionocompleto__message", com.alvavan.calcaapp.R.string.class)));
        // The empty handler leaves the button only dismissing the dialog.
        builder.setPositiveButton(Util.getResId("anuncionocompleto__pos_label", com.alvavan.calcaapp.R.string.class), new DialogInterface.OnClickListener() {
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
        // Registered under "upssss" with a differently named cookie source; onStop cancels by the
        // key "upssss", so the key must stay identical in both places.
        ContentLoader.add("upssss", "@cookie.idioma.nohaterminado", false, true, rootView.findViewById(com.alvavan.calcaapp.R.id.upssss));
        
    }
	
    @Override
    public void onStop() {
    	super.onStop();
    	
    	ContentLoader.cancel("upssss");
    }
	
	
    @Override
    protected void customizeView() {
        CustomTextView customTextView;
        
        LottieAnimationView lottieAnimationView = v.findViewById(com.alvavan.calcaapp.R.id.adverpopuuuee);
        customTextView = v.findViewById(com.alvavan.calcaapp.R.id.upssss);
        // Throws NullPointerException if the layout lacks this id, or ClassCastException if the
        // view is not a CustomTextView.
        customTextView.setResID(com.alvavan.calcaapp.R.string.upssss);
        
        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
    }
    
    @Override
    public boolean getElementProperty(String ident, PropertyManager.PropertyListener listener, String tag) {
    	// A null identifier is answered with null and returns false; the listener must be
    	// non-null.
    	if (ident == null) {
    		listener.onPropertyReady(tag, null);
    		return false;
    	}
    	// Every "@element." occurrence is removed, e.g. "@element.adverpopuuuee.play" becomes
    	// "adverpopuuuee.play".
    	ident = ident.replace("@element.", "");
    	switch (ident) {
    	

    	case "adverpopuuuee.speed":
            // Each animation case sends a value to the listener and returns true: speed and
            // progress as floats, and play as whether the animation is running. The cast requires
            // that the view with this id is a LottieAnimationView.
            listener.onPropertyReady(tag, ((LottieAnimationView) v.findViewById(com.alvavan.calcaapp.R.id.adverpopuuuee)).getSpeed());
            return true;
        case "adverpopuuuee.progress":
            listener.onPropertyReady(tag, ((LottieAnimationView) v.findViewById(com.alvavan.calcaapp.R.id.adverpopuuuee)).getProgress());
            return true;
        case "adverpopuuuee.play":
            listener.onPropertyReady(tag, ((LottieAnimationView) v.findViewById(com.alvavan.calcaapp.R.id.adverpopuuuee)).isAnimating());
            return true;
        
    	default:
    		return super.getElementProperty( ident, listener, tag);
    	}
    }
    
    @Override
    public void setElementProperty(String ident, Object dataObj) {
    	// Any value but null enters the switch; null goes to the superclass unchanged.
    	if (dataObj != null) {
    		// The raw object is still used by the play case, and data, its toString text, by the
    		// numeric cases; for example Float 0.5f and "0.5" both parse to 0.5.
    		String data = (dataObj == null)?null:dataObj.toString();
    		switch (ident) {
    		
	        // Clamps to 0..1, e.g. "1.5" becomes 1 and "-0.2" becomes 0. Resetting the range to
	        // 0..1 first lets setProgress reach any point even after a target call narrowed it.
	        // Text that is not a number throws NumberFormatException, which the empty finally does
	        // not stop.
	        case "adverpopuuuee.progress": // Number [0..1]
                try {
                    if (dataObj == null) break;
                    LottieAnimationView lav = v.findViewById(com.alvavan.calcaapp.R.id.adverpopuuuee);
                    float progress = Float.parseFloat(data);
                    if (progress < 0) progress = 0;
                    if (progress > 1) progress = 1;
                    lav.setMinAndMaxProgress(0f, 1f);
                    lav.setProgress(progress);
                } finally {}
                return;
            // Applied as parsed with no clamping; a negative speed makes the target case below
            // play toward lower progress.
            case "adverpopuuuee.speed":
                try {
                    if (dataObj == null) break;
                    LottieAnimationView lav = v.findViewById(com.alvavan.calcaapp.R.id.adverpopuuuee);
                    lav.setSpeed(Float.parseFloat(data));
                } finally {}
                return;
            // Only a Boolean object acts: true restores the full 0..1 range and plays, false
            // pauses. Any other type, including the String "true", is ignored, and the method
            // returns.
            case "adverpopuuuee.play": // Boolean
                try {
                    if (dataObj == null) break;
                    LottieAnimationView lav = v.findViewById(com.alvavan.calcaapp.R.id.adverpopuuuee);
                    if (dataObj instanceof Boolean) {
                        if ((Boolean) dataObj) { lav.setMinAndMaxProgress(0f, 1f); lav.playAnimation(); }
                        else lav.pauseAnimation();
                    }
                } finally {}
                return;
            // Plays from the current progress to the clamped target at the magnitude of the
            // current speed. For example, progress 0.2, target 0.8 and speed -1.5 give range
            // 0.2..0.8 at speed 1.5; progress 0.8 and target 0.2 give the same range at speed
            // -1.5, so it runs backwards.
            case "adverpopuuuee.target": // Number [0..1]
                try {
                    if (dataObj == null) return;
                    // Normalize target between 0 and 1
                    LottieAnimationView lav = v.findViewById(com.alvavan.calcaapp.R.id.adverpopuuuee);
                    float target = Float.parseFloat(data);
                    if (target < 0) target = 0;
                    if (target > 1) target = 1;
                    float prevProgress = lav.getProgress();
                    // Play in one direction or the other with the same speed
                    float speed = lav.getSpeed();
                    if (speed < 0) speed = speed * (-1);
                    // When the target equals the current progress, break leaves the switch and the
                    // method ends without playing or calling the superclass.
                    if (prevProgress == target) break;
                    if (prevProgress < target) {
                        lav.setMinAndMaxProgress(prevProgress, target);
                        lav.setSpeed(speed);
                    } else {
                        // The range always runs from the lower value to the higher one; the
                        // negative speed is what reverses the direction.
                        lav.setMinAndMaxProgress(target, prevProgress);
                        lav.setSpeed(speed * (-1));
                    }
                    lav.playAnimation();
                    return;
                } finally {}
            
        	default:
    			// Any other identifier reaches the superclass as text, so a non-String value such
    			// as a Boolean arrives as its toString form.
    			super.setElementProperty(ident, data);
	        	return;
    		}
    	} else {
    		super.setElementProperty(ident, dataObj);
        	return;
    	}
    }
    
}
