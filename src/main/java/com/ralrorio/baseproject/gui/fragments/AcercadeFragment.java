/*
 * Builds an about screen: it inflates its layout into the shared field v, starts a banner ad,
 * styles several custom views and registers five views as buttons. A tap on one of them runs an
 * event named after the view id against the activity held by CustomApplication. Four Lottie
 * animation views are exposed through string keys of the form viewId.progress, viewId.play and
 * viewId.speed. Both property methods look the view up in v on every call, so onCreateView must
 * have run first, and any key without a local case is delegated to the base class.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class AcercadeFragment extends BaseFragment {

    View element;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in v; every later findViewById in this class, including those in the
        // property methods, goes through it.
        v = inflater.inflate(R.layout.fragment_acercade, container, false);

        ((BannerLayout) v.findViewById(R.id.componacercade)).load("banner1");


        View componacercade = v.findViewById(R.id.componacercade);
        View compoacercade = v.findViewById(R.id.compoacercade);

        View lotiiemaincorreoo = v.findViewById(R.id.lotiiemaincorreoo);
        // Each setAsButton target has a matching case in onClick, so adding a button means adding
        // both.
        setAsButton(v.findViewById(R.id.lotiiemaincorreoo));

        CustomTextView pregutaerror = ((CustomTextView) v.findViewById(R.id.pregutaerror));
        pregutaerror.setCustomBackground(20, 20, 20, 20);

        View grupotwitterhasta = v.findViewById(R.id.grupotwitterhasta);
        CustomView twitterinstahastag = ((CustomView) v.findViewById(R.id.twitterinstahastag));
        twitterinstahastag.setCustomBackground(0, 20, 20, 20);

        View twitterhastagoo = v.findViewById(R.id.twitterhastagoo);
        setAsButton(v.findViewById(R.id.twitterhastagoo));

        View hastaginstagram = v.findViewById(R.id.hastaginstagram);
        setAsButton(v.findViewById(R.id.hastaginstagram));

        CustomTextView hashtaginstr1 = ((CustomTextView) v.findViewById(R.id.hashtaginstr1));
        hashtaginstr1.setCustomBackground(10, 10, 10, 10);

        CustomTextView hashtaginstrywyi = ((CustomTextView) v.findViewById(R.id.hashtaginstrywyi));
        hashtaginstrywyi.setCustomBackground(20, 20, 0, 0);

        CustomTextView component162 = ((CustomTextView) v.findViewById(R.id.component162));
        component162.setCustomBackground(0, 0, 20, 20);

        CustomTextView component = ((CustomTextView) v.findViewById(R.id.component));
        component.setCustomBackground(20, 20, 20, 0);

        // lottieredes is not made a button, but its animation is still reachable through the
        // property keys.
        View lottieredes = v.findViewById(R.id.lottieredes);


        View lottieojo = v.findViewById(R.id.lottieojo);
        setAsButton(v.findViewById(R.id.lottieojo));

        View lottie5star = v.findViewById(R.id.lottie5star);
        setAsButton(v.findViewById(R.id.lottie5star));

        loadFromSource();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lotiiemaincorreoo:
                // Events here target CustomApplication.instance.currentActivity rather than this
                // fragment, and each event key is the view id followed by .onclick.
                new Event(Event.getEvent("lotiiemaincorreoo.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            case R.id.twitterhastagoo:
                new Event(Event.getEvent("twitterhastagoo.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            case R.id.hastaginstagram:
                new Event(Event.getEvent("hastaginstagram.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            case R.id.lottieojo:
                new Event(Event.getEvent("lottieojo.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            case R.id.lottie5star:
                new Event(Event.getEvent("lottie5star.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh(String elementId) {
        // elementId is not used. Refreshing only reloads the data source.
        loadFromSource();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String key, PropertyManager.PropertyListener listener, String requestId)  {
        // A null key is answered immediately with null and reported as not handled.
        if (key == null) {
            listener.onPropertyReady(requestId, null);
            return false;
        }

        // Only the read path strips the @element. prefix; setElementProperty matches keys exactly
        // as given.
        key = key.replace("@element.", "");

        switch (key) {
            // Example: @element.lottieojo.progress becomes lottieojo.progress and reaches that
            // case, which reports the view's current progress as a float. Each case casts the view
            // it finds to LottieAnimationView, so the layout element with that id must be one.
            case "lotiiemaincorreoo.progress":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lotiiemaincorreoo));
	            listener.onPropertyReady(requestId, view.getProgress());
	            return true;
            }
            case "lotiiemaincorreoo.play":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lotiiemaincorreoo));
	            // play reports whether the animation is running at this moment, not whether it was
	            // last asked to play.
	            listener.onPropertyReady(requestId, view.isAnimating());
	            return true;
            }
            case "lotiiemaincorreoo.speed":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lotiiemaincorreoo));
	            // speed is reported as the float the view holds; setElementProperty writes it from
	            // a Double.
	            listener.onPropertyReady(requestId, view.getSpeed());
	            return true;
            }
            case "lottieredes.progress":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lottieredes));
	            listener.onPropertyReady(requestId, view.getProgress());
	            return true;
            }
            case "lottieredes.play":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lottieredes));
	            listener.onPropertyReady(requestId, view.isAnimating());
	            return true;
            }
            case "lottieredes.speed":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lottieredes));
	            listener.onPropertyReady(requestId, view.getSpeed());
	            return true;
            }
            case "lottieojo.progress":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lottieojo));
	            listener.onPropertyReady(requestId, view.getProgress());
	            return true;
            }
            case "lottieojo.play":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lottieojo));
	            listener.onPropertyReady(requestId, view.isAnimating());
	            return true;
            }
            case "lottieojo.speed":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lottieojo));
	            listener.onPropertyReady(requestId, view.getSpeed());
	            return true;
            }
            case "lottie5star.progress":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lottie5star));
	            listener.onPropertyReady(requestId, view.getProgress());
	            return true;
            }
            case "lottie5star.play":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lottie5star));
	            listener.onPropertyReady(requestId, view.isAnimating());
	            return true;
            }
            case "lottie5star.speed":
            {
	            LottieAnimationView view = ((LottieAnimationView)v.findViewById(R.id.lottie5star));
	            listener.onPropertyReady(requestId, view.getSpeed());
	            return true;
            }
            default:
                break;
        }
        // The base class is consulted for every key without a local answer
        return super.getElementProperty(key, listener, requestId);
    }

    @Override
    public void setElementProperty(String key, Object value) {
        Object originValue = value;
        if (value instanceof String) {
            value = (value == null ? null : value.toString());
        }

        // Switching on a String throws NullPointerException for a null key, so callers must pass
        // one; no @element. prefix is removed here.
        switch (key) {
            // progress and speed values must arrive as Double, because the cast rejects Float,
            // Integer or String with a ClassCastException; the double is then narrowed to float,
            // so 0.5 becomes 0.5f.
            case "lotiiemaincorreoo.progress": {
	            ((LottieAnimationView) v.findViewById(R.id.lotiiemaincorreoo)).setProgress(((Double) value).floatValue());
	            return;
            }
            case "lotiiemaincorreoo.play": {
	            LottieAnimationView view = ((LottieAnimationView) v.findViewById(R.id.lotiiemaincorreoo));
	            // A non-Boolean value for play is ignored, and the case still returns, so nothing
	            // reaches the base class.
	            if (value instanceof Boolean) {
		            if ((Boolean)value) {
			            // true plays and false pauses the animation.
			            view.playAnimation();
		            } else {
			            view.pauseAnimation();
		            }
	            }
	            return;
            }
            case "lotiiemaincorreoo.speed": {
	            ((LottieAnimationView) v.findViewById(R.id.lotiiemaincorreoo)).setSpeed(((Double) value).floatValue());
	            return;
            }
            // The same three keys repeat for lottieredes, lottieojo and lottie5star, each
            // resolving its own view id.
            case "lottieredes.progress": {
	            ((LottieAnimationView) v.findViewById(R.id.lottieredes)).setProgress(((Double) value).floatValue());
	            return;
            }
            case "lottieredes.play": {
	            LottieAnimationView view = ((LottieAnimationView) v.findViewById(R.id.lottieredes));
	            if (value instanceof Boolean) {
		            if ((Boolean)value) {
			            view.playAnimation();
		            } else {
			            view.pauseAnimation();
		            }
	            }
	            return;
            }
            case "lottieredes.speed": {
	            ((LottieAnimationView) v.findViewById(R.id.lottieredes)).setSpeed(((Double) value).floatValue());
	            return;
            }
            case "lottieojo.progress": {
	            ((LottieAnimationView) v.findViewById(R.id.lottieojo)).setProgress(((Double) value).floatValue());
	            return;
            }
            case "lottieojo.play": {
	            LottieAnimationView view = ((LottieAnimationView) v.findViewById(R.id.lottieojo));
	            if (value instanceof Boolean) {
		            if ((Boolean)value) {
			            view.playAnimation();
		            } else {
			            view.pauseAnimation();
		            }
	            }
	            return;
            }
            case "lottieojo.speed": {
	            ((LottieAnimationView) v.findViewById(R.id.lottieojo)).setSpeed(((Double) value).floatValue());
	            return;
            }
            case "lottie5star.progress": {
	            ((LottieAnimationView) v.findViewById(R.id.lottie5star)).setProgress(((Double) value).floatValue());
	            return;
            }
            case "lottie5star.play": {
	            LottieAnimationView view = ((LottieAnimationView) v.findViewById(R.id.lottie5star));
	            if (value instanceof Boolean) {
		            if ((Boolean)value) {
			            view.playAnimation();
		            } else {
			            view.pauseAnimation();
		            }
	            }
	            return;
            }
            case "lottie5star.speed": {
	            ((LottieAnimationView) v.findViewById(R.id.lottie5star)).setSpeed(((Double) value).floatValue());
	            return;
            }
            default : {
                // The untouched originValue is delegated rather than the local value.
                super.setElementProperty(key, originValue);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void loadFromSource() {



    }
}
