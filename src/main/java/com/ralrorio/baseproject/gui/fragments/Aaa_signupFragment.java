/*
 * Builds the signup screen: it inflates the layout, styles the panels and buttons, and ties three
 * text inputs and a policy switch to "@cookie." properties through PropertyManager. loadFromSource
 * registers this fragment as the listener for each property and then asks for its current value.
 * Each value comes back through onPropertyReady under a tag equal to the view's id name, and that
 * tag routes it to the matching view on the UI thread. onDetach removes the same key and tag
 * pairs. getElementProperty and setElementProperty let other code read or drive the Lottie
 * animation and the scroll area by string key.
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
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.gui.customviews.InputTextView;
import com.ralrorio.baseproject.gui.customviews.SwitchView;

public class Aaa_signupFragment extends BaseFragment implements PropertyManager.PropertyListener {

    View element;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_aaa_signup, container, false);

		// This local variable is reused for every view lookup below; this first lookup is cast to
		// a LottieAnimationView.
		View element = v.findViewById(R.id.lottiesingup);
		  // The finish event is resolved once, when the view is inflated, and is captured by the
		  // listener, so every later end of the animation runs the same Event.
		  final Event onFinishedEvent = new Event(Event. getEvent("lottiesingup.onfinished", v. getContext()),
                 CustomApplication.instance.currentActivity,
                 v. getContext());
		  ((LottieAnimationView) element). addAnimatorListener(new Animator.AnimatorListener() {
		      @Override
		      public void onAnimationEnd(Animator animation) {
		          onFinishedEvent. execute(null);
		      }
			  @Override public void onAnimationCancel(Animator arg0) {}
			  @Override public void onAnimationRepeat(Animator arg0) {}
			  @Override public void onAnimationStart(Animator arg0) {}
		  });
		// Nothing is configured on this view here; setElementProperty scrolls it later through the
		// "grupologiiinnn.scroll" key.
		element = v.findViewById(R.id.grupologiiinnn);
		
		// The panels and the two main buttons all get the same four arguments of 20.
		element = v.findViewById(R.id.aaaSignupArea1647516812972);
		((CustomView)element).setCustomBackground(20, 20, 20, 20);
		
		element = v.findViewById(R.id.aaaGotoLoginButton);
		((CustomTextView)element).setCustomBackground(20, 20, 20, 20);
		// Only the three views passed to setAsButton have branches in onClick.
		setAsButton(v. findViewById(R.id.aaaGotoLoginButton));
		((CustomTextView)element).setResID(R.string.aaaGotoLoginButton);
		
		element = v.findViewById(R.id.aaaSignupButton1647516812972);
		((CustomTextView)element).setCustomBackground(20, 20, 20, 20);
		setAsButton(v. findViewById(R.id.aaaSignupButton1647516812972));
		((CustomTextView)element).setResID(R.string.aaaSignupButton1647516812972);
		
		element = v.findViewById(R.id.aaaPoliciesArea1647516812972);
		((CustomView)element).setCustomBackground(20, 20, 20, 20);
		
		// Each bound view gets init and then setSource with the key that loadFromSource also
		// registers for that view.
		element = v.findViewById(R.id.aaaSignupSwitchPolicy1647516812972);
		((SwitchView)element).init();
		((SwitchView)element).setSource("@cookie.policyAccepted");
		
		element = v.findViewById(R.id.aaaSignupPoliciesLink1647516812972);
		setAsButton(v. findViewById(R.id.aaaSignupPoliciesLink1647516812972));
		((CustomTextView)element).setResID(R.string.aaaSignupPoliciesLink1647516812972);
		
		element = v.findViewById(R.id.aaaInputPassSignup1647516812972);
		((InputTextView)element).init();
		((InputTextView)element).setSource("@cookie.password");
		
		element = v.findViewById(R.id.aaaInputEmailSignup1647516812972);
		((InputTextView)element).init();
		((InputTextView)element).setSource("@cookie.email");
		
		element = v.findViewById(R.id.aaaInputNombresingup1647516812972);
		((InputTextView)element).init();
		((InputTextView)element).setSource("@cookie.nombre");
		
		element = v.findViewById(R.id.aaaSignupTitle1647516812972);
		((CustomTextView)element).setResID(R.string.aaaSignupTitle1647516812972);
		
		// This runs only after every bound view is set up, because onPropertyReady looks those
		// views up in v to deliver values.
		loadFromSource();

		return v;
	}

    /**
     * For each of the four keys, the listener is added first and the value is fetched second. The
     * tag string must match both the branch in onPropertyReady and the removeListener call in
     * onDetach. refresh calls this method again.
     */
    private void loadFromSource() {
        PropertyManager.addPropertyListener("@cookie.policyAccepted", this,"aaaSignupSwitchPolicy1647516812972");
        PropertyManager.get("@cookie.policyAccepted",getContext(),this,"aaaSignupSwitchPolicy1647516812972");
        PropertyManager.addPropertyListener("@cookie.password", this,"aaaInputPassSignup1647516812972");
        PropertyManager.get("@cookie.password",getContext(),this,"aaaInputPassSignup1647516812972");
        PropertyManager.addPropertyListener("@cookie.email", this,"aaaInputEmailSignup1647516812972");
        PropertyManager.get("@cookie.email",getContext(),this,"aaaInputEmailSignup1647516812972");
        PropertyManager.addPropertyListener("@cookie.nombre", this,"aaaInputNombresingup1647516812972");
        PropertyManager.get("@cookie.nombre",getContext(),this,"aaaInputNombresingup1647516812972");
    }

	@Override
	public void onDetach() {
		super.onDetach();
        // Each removal uses the same key and tag that loadFromSource registered; if a tag drifts,
        // that listener stays registered after detach.
        PropertyManager.removeListener("@cookie.policyAccepted", "aaaSignupSwitchPolicy1647516812972");
		PropertyManager.removeListener("@cookie.password", "aaaInputPassSignup1647516812972");
		PropertyManager.removeListener("@cookie.email", "aaaInputEmailSignup1647516812972");
		PropertyManager.removeListener("@cookie.nombre", "aaaInputNombresingup1647516812972");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,  Intent data) {
	}

	@Override
    public void onClick(View view) {
    	// Each handled button fires the event named "<id name>.onclick", built fresh on every
    	// click with the current activity. Clicks on other ids do nothing.
    	int id = view. getId();
    	if (id == R.id.aaaGotoLoginButton) {
                new Event(Event.getEvent("aaaGotoLoginButton.onclick", view. getContext()),
                        CustomApplication.instance.currentActivity, view. getContext()).execute(null);
    	} else if (id == R.id.aaaSignupButton1647516812972) {
                new Event(Event.getEvent("aaaSignupButton1647516812972.onclick", view. getContext()),
                        CustomApplication.instance.currentActivity, view. getContext()).execute(null);
    	} else if (id == R.id.aaaSignupPoliciesLink1647516812972) {
                new Event(Event.getEvent("aaaSignupPoliciesLink1647516812972.onclick", view. getContext()),
                        CustomApplication.instance.currentActivity, view. getContext()).execute(null);
    	}
     }

	@Override
	public void refresh(String data) {
		loadFromSource();
	}

	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}

	@Override
	public boolean getElementProperty(String key, PropertyManager.PropertyListener listener, String tag) {
		if (key == null) {
			listener.onPropertyReady(tag, null);
			return false;
		}
		key = key.replace("@element.", "");
        switch (key){
        
        case "lottiesingup.progress":
                listener. onPropertyReady(tag, ((LottieAnimationView) v.findViewById(R.id.lottiesingup)).getProgress());
            return true;
        case "lottiesingup.play":
                // "play" reports whether the animation is currently running, not a stored flag.
                listener. onPropertyReady(tag, ((LottieAnimationView) v.findViewById(R.id.lottiesingup)).isAnimating());
            return true;
        case "lottiesingup.speed":
                listener. onPropertyReady(tag, ((LottieAnimationView) v.findViewById(R.id.lottiesingup)).getSpeed());
            return true;
        }
        return super.getElementProperty(key, listener, tag);
        
	}

	@Override
	public void setElementProperty(String key, Object value) {
		// Only the scroll case reads vstr; it stays null when value is null.
		String vstr = null;
		if (value != null){
			vstr = value.toString();
		}
		// The Lottie cases return without calling super. The scroll case breaks, and unmatched
		// keys fall through, so both reach super.setElementProperty.
		switch (key){
		
                case "lottiesingup.progress":
                    if (value == null) {
                        return;
                    }
                    // Progress is clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
                    float val = ((Number) value).floatValue();
                    if (val < 0) {
                        val = 0;
                    }
                    else if (val > 1) {
                        val = 1;
                    }
                    ((LottieAnimationView)v.findViewById(R.id.lottiesingup)).setMinAndMaxProgress(0f, 1f);
                    ((LottieAnimationView)v.findViewById(R.id.lottiesingup)).setProgress(val);
                    return;
                case "lottiesingup.play":
                    if (value == null) {
                        return;
                    }
                    LottieAnimationView lv = ((LottieAnimationView)v.findViewById(R.id.lottiesingup));
                    // Values that are not Boolean are ignored. true restores the full range before
                    // playing; false pauses at the current frame.
                    if(value instanceof Boolean){
                        if ((Boolean)value) {
                            lv.setMinAndMaxProgress(0f, 1f);
                            lv.playAnimation();
                        } else {
                            lv.pauseAnimation();
                        }                    
                    } 
                    return;
                case "lottiesingup.speed":
                    if (value == null) {
                        return;
                    }
                    ((LottieAnimationView)v.findViewById(R.id.lottiesingup)).setSpeed(((Number) value).floatValue());
                    return;
                // "target" animates from the current progress to the clamped target t. The speed's
                // direction is taken from the order of the two values, and its size is kept.
                case "lottiesingup.target":
                    if (value == null) {
                        return;
                    }
                    LottieAnimationView lvv = ((LottieAnimationView)v.findViewById(R.id.lottiesingup));
                    float t = ((Number) value).floatValue();
                    if (t < 0) {
                        t = 0;
                    }
                    else if (t > 1) {
                        t = 1;
                    }
                    float current = lvv.getProgress();
                    // Using the absolute speed keeps a direction left by an earlier target call
                    // from reversing this one.
                    float speed = lvv.getSpeed();
                    if (speed < 0) {
                        speed = -speed;
                    }

                    // Example: at current 0.2 with speed -1.5 and t 0.8, the range becomes (0.2,
                    // 0.8) and the speed 1.5, so it plays forward. From 0.8 to t 0.3, the range
                    // becomes (0.3, 0.8) and the speed -1.5, so it plays backward down to 0.3.
                    // Equal values change nothing.
                    if (current == t){
                        return;
                    }else if(current < t){
                        lvv.setMinAndMaxProgress(current, t);
                        lvv.setSpeed(speed);
                    }else{
                        lvv.setMinAndMaxProgress(t, current);
                        lvv.setSpeed(-speed);
                    }
                    lvv.playAnimation();
                    return;
                // "start" scrolls to the top and "end" aims at the content's height to reach the
                // bottom. Any other value is parsed as a number with the
                // fraction dropped, so "120.7" scrolls to 120.
                case "grupologiiinnn.scroll":
                    View scroll = v.findViewById(R.id.grupologiiinnn);
                    // If the view is not a ScrollView, nothing scrolls, but super is still called.
                    if (scroll instanceof ScrollView) {
                        if (vstr.equals("start")) {
                            ((ScrollView) scroll).smoothScrollTo(0,0);
                        }else if (vstr.equals("end")) {
                            // The height of the first child is used as the bottom offset.
                            int altura = ((ScrollView) scroll).getChildAt(0).getHeight();
                            ((ScrollView) scroll).smoothScrollTo(0,altura);
                        }else {
                            ((ScrollView) scroll).smoothScrollTo(0,(int)Double.parseDouble(vstr));
                        }
                    }

                    break;
		}
		super.setElementProperty(key, value);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
    public void onPropertyReady(final String tag, final Object object) {
		
        // Once the fragment has no activity, a late value is dropped.
        AppCompatActivity a = (AppCompatActivity) getActivity();
        if(a == null){
        	return;
        }
        // View updates always run through runOnUiThread, whichever thread delivers the value.
        a. runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try{
                
                    // A tag that matches none of the four view names is ignored.
                    if (tag.equals("aaaInputNombresingup1647516812972")){
                        ((InputTextView) v.findViewById(R.id.aaaInputNombresingup1647516812972)).onSourceChanged(object);
                    }else
                    if (tag.equals("aaaInputEmailSignup1647516812972")){
                        ((InputTextView) v.findViewById(R.id.aaaInputEmailSignup1647516812972)).onSourceChanged(object);
                    }else
                    if (tag.equals("aaaInputPassSignup1647516812972")){
                        ((InputTextView) v.findViewById(R.id.aaaInputPassSignup1647516812972)).onSourceChanged(object);
                    }else
                    if (tag.equals("aaaSignupSwitchPolicy1647516812972")){
                        ((SwitchView) v.findViewById(R.id.aaaSignupSwitchPolicy1647516812972)).onSourceChanged(object);
                    }
            	}catch (Exception e){
            		// Any exception while applying a value, such as a failed cast, is printed and
            		// not rethrown, so one bad value does not stop later updates.
            		e.printStackTrace();
            	}
            }
        });
    }
}
