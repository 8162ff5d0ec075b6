/*
 * Builds the login screen by inflating its layout, wiring its Lottie animation, styling the login,
 * signup and forgot buttons, and binding the email and password inputs to cookie sources.
 * loadFromSource registers this fragment as the PropertyManager listener for both cookies and
 * requests their current values; the answers come back through onPropertyReady, which routes them
 * by tag to the matching input on the UI thread. Button text is bound through ContentLoader, and
 * onDetach removes every listener and ContentLoader key by the same tags and keys.
 * getElementProperty and setElementProperty let scripted code read and drive the animation's play
 * state, progress, speed and a target position, and scroll the background group.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.gui.customviews.InputTextView;

public class A_loginFragment extends BaseFragment implements PropertyManager.PropertyListener {
    View element;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_a_login, container, false);
    
        this.v.findViewById(R.id.elimina_cuenta);
        setAsButton(this.v.findViewById(R.id.elimina_cuenta));
        this.v.findViewById(R.id.aaaLoginBgGroup);
        View lottie_lottielogin  = this.v.findViewById(R.id.lottielogin);
        // The event is created once here and reused by the listener below, so it runs again each
        // time the animation reports its end, whichever property call started it.
        Event onFinishedEvent = new Event(Event.getEvent("lottielogin.onfinished", this.v.getContext()), CustomApplication.instance.currentActivity, this.v.getContext());
        ((LottieAnimationView)lottie_lottielogin).addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    onFinishedEvent.execute( null);
                }
                
                @Override
                public void onAnimationCancel(Animator animation) {
                }
                
                @Override
                public void onAnimationRepeat(Animator animation) {
                }

         });
        CustomView cv_aaaLoginArea1647516764997 = ((CustomView)this.v.findViewById(R.id.aaaLoginArea1647516764997));
        cv_aaaLoginArea1647516764997.setCustomBackground(20, 20, 20, 20);
        CustomTextView ctv_aaaGotoSignupButton1647516764997 = (CustomTextView)this.v.findViewById(R.id.aaaGotoSignupButton1647516764997);
        ctv_aaaGotoSignupButton1647516764997.setCustomBackground(10, 10, 10, 10);
        setAsButton(this.v.findViewById(R.id.aaaGotoSignupButton1647516764997));
        ctv_aaaGotoSignupButton1647516764997.setResID(R.string.aaaGotoSignupButton1647516764997);
        CustomTextView ctv_aaaLoginButton1647516764997 = (CustomTextView)this.v.findViewById(R.id.aaaLoginButton1647516764997);
        ctv_aaaLoginButton1647516764997.setCustomBackground(10, 10, 10, 10);
        setAsButton(this.v.findViewById(R.id.aaaLoginButton1647516764997));
        ctv_aaaLoginButton1647516764997.setResID(R.string.aaaLoginButton1647516764997);
        CustomTextView ctv_aaaForgotButton1647516764997 = (CustomTextView)this.v.findViewById(R.id.aaaForgotButton1647516764997);
        setAsButton(this.v.findViewById(R.id.aaaForgotButton1647516764997));
        ctv_aaaForgotButton1647516764997.setResID(R.string.aaaForgotButton1647516764997);
        // init is called before setSource on each input, and the same cookie names are used as
        // PropertyManager sources in loadFromSource.
        InputTextView itv_aaaInputPassLogin1647516764997 = (InputTextView)this.v.findViewById(R.id.aaaInputPassLogin1647516764997);
        itv_aaaInputPassLogin1647516764997.init();
        itv_aaaInputPassLogin1647516764997.setSource("@cookie.password");
        InputTextView itv_aaaInputEmailLogin1647516764997 = (InputTextView)this.v.findViewById(R.id.aaaInputEmailLogin1647516764997);
        itv_aaaInputEmailLogin1647516764997.init();
        itv_aaaInputEmailLogin1647516764997.setSource("@cookie.email");
        
        
        loadFromSource();
        return this.v;
    }
    
    /**
     * Each PropertyManager tag is the id of the input it feeds; onPropertyReady matches on these
     * exact strings, and onDetach removes listeners by them.
     */
    private void loadFromSource(){
        // When a new source is set to an element, register a propertyListener for the source.
        PropertyManager.addPropertyListener("@cookie.password", this,"aaaInputPassLogin1647516764997");
    	// Gets the source property
        PropertyManager.get("@cookie.password", getContext(), this,"aaaInputPassLogin1647516764997");
        // When a new source is set to an element, register a propertyListener for the source.
        PropertyManager.addPropertyListener("@cookie.email", this,"aaaInputEmailLogin1647516764997");
    	// Gets the source property
        PropertyManager.get("@cookie.email", getContext(), this,"aaaInputEmailLogin1647516764997");
        // Each ContentLoader key must match the key cancelled in onDetach.
        ContentLoader.add("aaaGotoSignupButton1647516764997", "@cookie.idioma.creacuentanueva", false, true, this.v.findViewById(R.id.aaaGotoSignupButton1647516764997));
        ContentLoader.add("aaaLoginButton1647516764997", "@cookie.idioma.Entrar", false, true, this.v.findViewById(R.id.aaaLoginButton1647516764997));
        ContentLoader.add("aaaForgotButton1647516764997", "@cookie.idioma.olvidemi", false, true, this.v.findViewById(R.id.aaaForgotButton1647516764997));
    }
    
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Unregister the listener
        PropertyManager.removeListener("@cookie.password", "aaaInputPassLogin1647516764997");
        // Unregister the listener
        PropertyManager.removeListener("@cookie.email", "aaaInputEmailLogin1647516764997");
        // Cancels by the same three keys registered in loadFromSource.
        ContentLoader.cancel("aaaGotoSignupButton1647516764997");
        ContentLoader.cancel("aaaLoginButton1647516764997");
        ContentLoader.cancel("aaaForgotButton1647516764997");
    }
    
    @Override
    public void onClick(View v) {
        // Each case builds an Event from the "<id>.onclick" definition and runs it with a null
        // argument against the activity CustomApplication reports as current. Ids without a case
        // are ignored.
        switch (v.getId()){
            case R.id.elimina_cuenta :
                new Event(Event.getEvent("elimina_cuenta.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            case R.id.aaaGotoSignupButton1647516764997 :
                new Event(Event.getEvent("aaaGotoSignupButton1647516764997.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            case R.id.aaaLoginButton1647516764997 :
                new Event(Event.getEvent("aaaLoginButton1647516764997.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            case R.id.aaaForgotButton1647516764997 :
                new Event(Event.getEvent("aaaForgotButton1647516764997.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            
        }
    }
    
    @Override
    public void refresh(String reloadSrc) {
		// Re-registers listeners and content sources and requests both cookies again, whatever
		// reloadSrc holds.
		loadFromSource();
    }
    
    @Override
    public boolean onBackPressed() {
		return super.onBackPressed();
    }
    
    @Override
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String tag) {
    	// A null property is answered at once with a null value and false.
    	if(property==null){
    		listener.onPropertyReady(tag, null);
    		return false;
    	}
    	// "@element.lottielogin.speed" becomes "lottielogin.speed"; replace strips every
    	// occurrence of the prefix.
    	String name = property.replace("@element.", "");
        // Each animation key answers the listener synchronously and returns true: play gives a
        // Boolean from isAnimating, while progress and speed give floats. Any other name goes to
        // BaseFragment.
        switch (name) {
            case "lottielogin.play":
                listener.onPropertyReady(tag, ((LottieAnimationView)this.v.findViewById(R.id.lottielogin)).isAnimating());
                return  true;
            case "lottielogin.progress":
                listener.onPropertyReady(tag, ((LottieAnimationView)this.v.findViewById(R.id.lottielogin)).getProgress());
                return  true;
            case "lottielogin.speed":
                listener.onPropertyReady(tag, ((LottieAnimationView)this.v.findViewById(R.id.lottielogin)).getSpeed());
                return  true;
            
        }
        return super.getElementProperty(name, listener, tag);
    }
    
    
    @Override
    public void setElementProperty(String name, Object value) {
    	// Only the scroll case reads this text form; the animation cases read value directly.
    	String val = ((value==null)? null : value.toString());
        View view;
        // Animation cases return early, so BaseFragment never sees them; the scroll case breaks
        // and falls through to the super call.
        switch (name) {
            case "aaaLoginBgGroup.scroll":
                view = this.v.findViewById(R.id.aaaLoginBgGroup);
                if(view instanceof ScrollView){
                    // "start" scrolls to the top. "end" aims at the content height, which
                    // smoothScrollTo clamps. Other values are parsed and truncated, so "80.9"
                    // scrolls to 80.
                    if(val.equals("start")){
                        ((ScrollView)view).smoothScrollTo(0,0);
                    }else if(val.equals("end")){
                        ((ScrollView)view).smoothScrollTo(0,((ScrollView)view).getChildAt(0).getHeight());
                    }else{
                        ((ScrollView)view).smoothScrollTo(0, (int)Double.parseDouble(val));
                    }
                }
                break;
            case "lottielogin.play":
                // A null value leaves the animation untouched.
                if(value == null){
                    return;
                }
                LottieAnimationView lottie = (LottieAnimationView) this.v.findViewById(R.id.lottielogin);
                // The full 0 to 1 range is restored before playing because a target run narrows
                // it; without this, play would only cover the last target span. Values that are
                // not Boolean are ignored.
                if (value instanceof Boolean){
                    if((Boolean) value) {
                        lottie.setMinAndMaxProgress(0f, 1f);
                        lottie.playAnimation();
                    }else{
                        lottie.pauseAnimation();
                    }
                }
                return;
            case "lottielogin.progress":
                if(value == null){
                    return;
                }
                LottieAnimationView lottieView = (LottieAnimationView) this.v.findViewById(R.id.lottielogin);
                // The value must be a Number; it is clamped, so 1.4 becomes 1 and -0.2 becomes 0.
                float progress = ((Number) value).floatValue();
                progress = (progress < 0) ? 0 : ((progress > 1) ? 1 : progress);
                // Widening the range first keeps the new position from being held inside a range
                // left by an earlier target run.
                lottieView.setMinAndMaxProgress(0f, 1f);
                lottieView.setProgress(progress);
                return;
            case "lottielogin.speed":
                if(value == null){
                    return;
                }
                ((LottieAnimationView) this.v.findViewById(R.id.lottielogin)).setSpeed(((Number) value).floatValue());
                return;
            case "lottielogin.target":
                if(value == null){
                    return;
                }
                LottieAnimationView target = (LottieAnimationView) this.v.findViewById(R.id.lottielogin);
                // The destination is clamped to 0 to 1 like progress, and the current speed's
                // magnitude is kept so only its sign changes. At progress 0.2 with target 0.7 and
                // speed -1.5, the range becomes 0.2 to 0.7 with speed 1.5; at progress 0.8 with
                // target 0.3, the range becomes 0.3 to 0.8 with speed -1.5. A speed of 0 stays 0.
                float destiny = ((Number) value).floatValue();
                destiny = (destiny < 0) ? 0 : ((destiny > 1) ? 1 : destiny);
                float progressInit = target.getProgress();
                float speed = target.getSpeed();
                speed = (speed<0)? -speed:speed;
                // An equal target starts nothing, so no end notification fires.
                if(progressInit == destiny) return;
                // Play towards the target, backwards if it lies behind the current progress
                if(progressInit < destiny){
                    target.setMinAndMaxProgress(progressInit,destiny);
                    target.setSpeed(speed);
                }else{
                    target.setMinAndMaxProgress(destiny,progressInit);
                    target.setSpeed(-speed);
                }
                target.playAnimation();
                return;
            
        }
        // Reached only by names not handled above, and by the scroll case.
        super.setElementProperty(name, value);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    
    @Override
    public void onPropertyReady(final String tag, final Object object) {
        // A fragment without an activity drops the value, since there is no UI thread to post to
        // and its views may be gone.
        final AppCompatActivity activity = ((AppCompatActivity)getActivity());
        if (activity == null){
            return;
        }
        // Input views are updated on the UI thread, whichever thread PropertyManager answered on.
        activity.runOnUiThread(new Runnable()
        {
        	@Override
			public void run() {
					try {
						// Tags not matching either input are ignored, and any exception while
						// applying a value is printed rather than rethrown.
						if(tag.equals("aaaInputEmailLogin1647516764997")) {
                            (((InputTextView) v.findViewById(R.id.aaaInputEmailLogin1647516764997))).onSourceChanged(object);
                        }else if(tag.equals("aaaInputPassLogin1647516764997")) {
                            (((InputTextView) v.findViewById(R.id.aaaInputPassLogin1647516764997))).onSourceChanged(object);
                        }
		            } catch (Exception e) {
						e.printStackTrace();
		            }
        	}}
		);
    }
    
    /**
     * Results are neither handled here nor passed on to BaseFragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
