/*
 * Builds the screen from layout fragment_paso, with one text button, one image button, one Lottie
 * animation and a scrollable group, and exposes the animation and the scroll position through
 * string-keyed properties. onCreateView inflates the layout into the inherited field v, styles the
 * views and registers four text views with ContentLoader. onDetach cancels those four keys, and
 * refresh reloads them. onClick runs an Event looked up by the clicked id. Reads cover the
 * animation's play state, speed and progress. Writes also support seeking to a target and
 * scrolling, and other names pass to BaseFragment.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class PasoFragment extends BaseFragment {
View element;
@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_paso, container, false);
		v.findViewById(R.id.gesturearribaPaso);
v.findViewById(R.id.grupbasopromr);
v.findViewById(R.id.grupobotonesbajhhh);
((CustomTextView)v.findViewById(R.id.textosiguientepashhh)).setCustomBackground(20,20,20,20);
// This view and the image registered just below are the only two ids onClick responds to.
setAsButton(v.findViewById(R.id.textosiguientepashhh));
((CustomTextView)v.findViewById(R.id.textosiguientepashhh)).setResID(R.string.textosiguientepashhh);
v.findViewById(R.id.imagenatras);
setAsButton(v.findViewById(R.id.imagenatras));
v.findViewById(R.id.puntospasos1659137495821);
v.findViewById(R.id.puntopasod);
v.findViewById(R.id.puntopasoc);
v.findViewById(R.id.puntopasob);
v.findViewById(R.id.puntopasoa);
v.findViewById(R.id.lottipuntospasos1659137495821);
((CustomView)v.findViewById(R.id.videosdeejemplogruk1689444352284)).setCustomBackground(40,40,40,40);
((CustomTextView)v.findViewById(R.id.defectotexk1689444352284)).setResID(R.string.defectotexk1689444352284);
v.findViewById(R.id.pordefecimgk1689444352284);
((CustomTextView)v.findViewById(R.id.textopavvsooa_introapp)).setCustomBackground(20,20,20,20);
((CustomTextView)v.findViewById(R.id.textopavvsooa_introapp)).setResID(R.string.textopavvsooa_introapp);
v.findViewById(R.id.grupotextini);
((CustomView)v.findViewById(R.id.imgejemplosdesoprte1689422212956)).setCustomBackground(15,15,15,15);
((CustomTextView)v.findViewById(R.id.txtcorreopaso)).setResID(R.string.txtcorreopaso);
((CustomTextView)v.findViewById(R.id.textopavvsooo1659137495821)).setCustomBackground(20,20,20,20);
((CustomTextView)v.findViewById(R.id.textopavvsooo1659137495821)).setResID(R.string.textopavvsooo1659137495821);
((CustomTextView)v.findViewById(R.id.textanunpaso1659137495821)).setCustomBackground(20,20,0,0);
((CustomTextView)v.findViewById(R.id.textanunpaso1659137495821)).setResID(R.string.textanunpaso1659137495821);
((CustomView)v.findViewById(R.id.imgpasbo1659137495821)).setCustomBackground(70,70,70,70);
// Runs after the views above are set up and reuses the same keys whenever refresh is called.
loadFromSource();
return v;
	}
private void loadFromSource() {
// These keys match the ones cancelled in onDetach, so changing one requires changing the other.
ContentLoader.add("textosiguientepashhh","@cookie.idioma.siguiente", false, true, v.findViewById(R.id.textosiguientepashhh));
ContentLoader.add("defectotexk1689444352284","@cookie.idioma.videosdejemplo", false, true, v.findViewById(R.id.defectotexk1689444352284));
ContentLoader.add("textopavvsooa_introapp","@cookie.idioma.bienvenido", false, true, v.findViewById(R.id.textopavvsooa_introapp));
ContentLoader.add("textopavvsooo1659137495821","@cookie.idioma.bienvenidolopri", false, true, v.findViewById(R.id.textopavvsooo1659137495821));
}
@Override
	public void onDetach() {
super.onDetach();
ContentLoader.cancel("textosiguientepashhh");
ContentLoader.cancel("defectotexk1689444352284");
ContentLoader.cancel("textopavvsooa_introapp");
ContentLoader.cancel("textopavvsooo1659137495821");
	}
@Override
	public void onClick(View view) {
int id = view.getId();
Event event;
if (id == R.id.textosiguientepashhh) {
// The Event is resolved from the clicked id's name, with the activity that is current at click
// time; any other id does nothing.
event = new Event(Event.getEvent("textosiguientepashhh.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext());
	event.execute(null);
}
else if (id == R.id.imagenatras) {
event = new Event(Event.getEvent("imagenatras.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext());
	event.execute(null);
}
	}
@Override
	public void refresh(String parameter) {
		loadFromSource();
	}
@Override
	public boolean onBackPressed() {
				return super.onBackPressed();
	}
@Override
	public boolean getElementProperty(final String property, final PropertyManager.PropertyListener listener, final String listenerTag) {
	// A null name notifies the listener with null, and the method returns false.
	if (property == null) {
		listener.onPropertyReady(listenerTag, null);
		return false;
	}
	// Removes every "@element." occurrence. Only the three Lottie names below are answered here,
	// each delivered through the listener before returning true.
	String elementProperty = property.replace("@element.", "");
	Object object = null;
	switch(elementProperty) {
	case "lottipuntospasos1659137495821.play":
	object = ((LottieAnimationView)v.findViewById(R.id.lottipuntospasos1659137495821)).isAnimating();
	listener.onPropertyReady(listenerTag, object);
	return true;
	case "lottipuntospasos1659137495821.speed":
	object = ((LottieAnimationView)v.findViewById(R.id.lottipuntospasos1659137495821)).getSpeed();
	listener.onPropertyReady(listenerTag, object);
	return true;
	case "lottipuntospasos1659137495821.progress":
	object = ((LottieAnimationView)v.findViewById(R.id.lottipuntospasos1659137495821)).getProgress();
	listener.onPropertyReady(listenerTag, object);
	return true;
	}
return super.getElementProperty(elementProperty, listener, listenerTag);
	}
@Override
	public void setElementProperty(final String property, final Object value) {
	String elementProperty = property;
	// Used only by the scroll case. The name itself is matched as given, without prefix stripping.
	String stringValue = value == null? null : value.toString();
	switch(elementProperty) {
	case "grupbasopromr.scroll":
	{
		View view = v.findViewById(R.id.grupbasopromr);
		if (view instanceof ScrollView) {
			// Value must not be null. "end" aims at the content's height and is
			// clamped by ScrollView. Other text is parsed as a number and truncated; non-numeric
			// text throws NumberFormatException.
			if (stringValue.equals("start")) {
				((ScrollView)view).smoothScrollTo(0,0);
			}
			else if (stringValue.equals("end")) {
				((ScrollView)view).smoothScrollTo(0, ((ScrollView)view).getChildAt(0).getHeight());
			}
			else {
				((ScrollView)view).smoothScrollTo(0, (int)(Double.parseDouble(stringValue)));
			}
		}
		// break, not return, so the scroll name also continues to super.setElementProperty.
		break;
	}
	case "lottipuntospasos1659137495821.play":
	{
	if (value == null)
		return;
	LottieAnimationView lottieAnimationView = (LottieAnimationView)v.findViewById(R.id.lottipuntospasos1659137495821);	
	// Non-Boolean values are ignored; true plays the full range and false pauses.
	if (value instanceof Boolean) {
	if ((Boolean)value) {
		lottieAnimationView.setMinAndMaxProgress(0f, 1f);
		lottieAnimationView.playAnimation();
	}
	else {
		lottieAnimationView.pauseAnimation();
	}
	}
	return;
	}
	case "lottipuntospasos1659137495821.progress":
	{
	if (value == null)
		return;
	LottieAnimationView lottieAnimationView = (LottieAnimationView)v.findViewById(R.id.lottipuntospasos1659137495821);	
	float progress = ((Number)value).floatValue();
	if (progress < 0) 
		progress = 0;
	if (progress > 1) 
		progress = 1;
	// The full range is restored so that a range narrowed by a target seek does not constrain the
	// new progress. Values are clamped first, so 2 becomes 1.
	lottieAnimationView.setMinAndMaxProgress(0f, 1f);
	lottieAnimationView.setProgress(progress);
	return;
	}
	case "lottipuntospasos1659137495821.speed":
	{
	if (value == null)
		return;
	LottieAnimationView lottieAnimationView = (LottieAnimationView)v.findViewById(R.id.lottipuntospasos1659137495821);	
	// The sign is kept, so negative values play backward; a non-Number throws ClassCastException.
	lottieAnimationView.setSpeed(((Number)value).floatValue());
	return;
	}
	case "lottipuntospasos1659137495821.target":
					{
						if (value == null) {
							return;
						}
						float target;
						LottieAnimationView lottieAnimationView = v.findViewById(R.id.lottipuntospasos1659137495821);
						target = ((Number)value).floatValue();
						if (target < 0) {
							target = 0;
						}
						if (target > 1) {
							target = 1;
						}
						float currentProgress = lottieAnimationView.getProgress();
						float speed = lottieAnimationView.getSpeed();
				
						// Direction is decided below by comparing progress with target, so only
						// the magnitude of the speed matters here.
						if (speed < 0) {
							speed *= -1;
						}
				
						// Exact float comparison; a target equal to the current progress plays
						// nothing.
						if (currentProgress == target) {
							return;
						}
				
						// play from the current progress towards the target, backwards if needed
						if (currentProgress < target) {
							lottieAnimationView.setMinAndMaxProgress(currentProgress, target);
							lottieAnimationView.setSpeed(speed);
						} else {
							lottieAnimationView.setMinAndMaxProgress(target, currentProgress);
							// Example: progress 0.6, target 0.2 and speed -2 give a range of 0.2
							// to 0.6 and a speed of -2, so playback starts at 0.6 and runs back to
							// 0.2. With target 0.9 the range is 0.6 to 0.9 and the speed is 2.
							lottieAnimationView.setSpeed(-speed);
						}
				
						lottieAnimationView.playAnimation();
						return;
					
					}
	}
	// Reached for unmatched names and for the scroll case; the Lottie cases return before this
	// line.
	super.setElementProperty(elementProperty, value);
	}
@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
