/*
 * Builds the screen from layout fragment_paso3, wires two text buttons and two Lottie animations,
 * and exposes those animations through a string-keyed property interface. onCreateView inflates
 * the layout into the inherited field v, styles the views, hooks an Event to the end of one
 * animation and registers four text views with ContentLoader. onDetach cancels the same four keys,
 * and refresh reloads them. Clicks arrive in onClick, which runs an Event chosen by view id.
 * getElementProperty reads the progress, play state and speed of either animation.
 * setElementProperty writes those values, seeks toward a target or scrolls a container, and hands
 * unknown names to BaseFragment.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.animation.Animator;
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

public class Paso3Fragment extends BaseFragment {
View element;
@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_paso3, container, false);
		v.findViewById(R.id.gesturearribaPaso3);
View lottieView = v.findViewById(R.id.desplazadedolottiepaso3);
// The Event is built once here, with the activity that is current at creation. The listener below
// runs it with a null argument each time this animation ends, including plays started through the
// target or play properties.
Event event = new Event(Event.getEvent("desplazadedolottiepaso3.onfinished", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
((LottieAnimationView)lottieView).addAnimatorListener(new Animator.AnimatorListener() {
@Override
	public void onAnimationStart(Animator animation) {}
@Override
	public void onAnimationEnd(Animator animation) {
		event.execute(null);
	}
@Override
	public void onAnimationCancel(Animator animation) {}
@Override
	public void onAnimationRepeat(Animator animation) {}
});
v.findViewById(R.id.compoacercade1659137532520);
v.findViewById(R.id.grupobotonesbajopaso1659137532520);
((CustomTextView)v.findViewById(R.id.textosiguientepaso1659137532520)).setCustomBackground(50,50,50,50);
// This text and the back text set up below are the only two views whose ids onClick handles;
// clicks on any other id do nothing there.
setAsButton(v.findViewById(R.id.textosiguientepaso1659137532520));
((CustomTextView)v.findViewById(R.id.textosiguientepaso1659137532520)).setResID(R.string.textosiguientepaso1659137532520);
((CustomTextView)v.findViewById(R.id.textopaso3atras1659137532520)).setCustomBackground(50,50,50,50);
setAsButton(v.findViewById(R.id.textopaso3atras1659137532520));
((CustomTextView)v.findViewById(R.id.textopaso3atras1659137532520)).setResID(R.string.textopaso3atras1659137532520);
v.findViewById(R.id.puntospasoaaaaa);
v.findViewById(R.id.lottiepasos1659137532520);
v.findViewById(R.id.puntopasoddddd);
v.findViewById(R.id.puntopasocccccc);
v.findViewById(R.id.puntopasobbbbb);
v.findViewById(R.id.puntopaso16aaaaa);
((CustomView)v.findViewById(R.id.grupomuybienahora1659137532520)).setCustomBackground(10,10,10,10);
((CustomView)v.findViewById(R.id.imgejemplosdesoprte1659137532520)).setCustomBackground(15,15,15,15);
((CustomTextView)v.findViewById(R.id.textomuybien1659137532520)).setCustomBackground(20,20,20,20);
((CustomTextView)v.findViewById(R.id.textomuybien1659137532520)).setResID(R.string.textomuybien1659137532520);
v.findViewById(R.id.imgejemplosdesoprtcolocar);
((CustomTextView)v.findViewById(R.id.textomuybieojo)).setCustomBackground(20,20,20,20);
((CustomTextView)v.findViewById(R.id.textomuybieojo)).setResID(R.string.textomuybieojo);
// Runs after every view above is set up, because it looks up the same views through v; refresh
// calls it again with the same four keys.
loadFromSource();
return v;
	}
private void loadFromSource() {
// Each key is the view's id name and is also the handle onDetach passes to ContentLoader.cancel,
// so a renamed key must change in both places.
ContentLoader.add("textosiguientepaso1659137532520","@cookie.idioma.siguiente", false, true, v.findViewById(R.id.textosiguientepaso1659137532520));
ContentLoader.add("textopaso3atras1659137532520","@cookie.idioma.atras", false, true, v.findViewById(R.id.textopaso3atras1659137532520));
ContentLoader.add("textomuybien1659137532520","@cookie.idioma.esperoque", false, true, v.findViewById(R.id.textomuybien1659137532520));
ContentLoader.add("textomuybieojo","@cookie.idioma.ojocon", false, true, v.findViewById(R.id.textomuybieojo));
}
@Override
	public void onDetach() {
super.onDetach();
ContentLoader.cancel("textosiguientepaso1659137532520");
ContentLoader.cancel("textopaso3atras1659137532520");
ContentLoader.cancel("textomuybien1659137532520");
ContentLoader.cancel("textomuybieojo");
	}
@Override
	public void onClick(View view) {
int id = view.getId();
Event event;
if (id == R.id.textosiguientepaso1659137532520) {
// A new Event is looked up and built on each click, with the activity that is current at click
// time, unlike the animation-end Event fixed in onCreateView.
event = new Event(Event.getEvent("textosiguientepaso1659137532520.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext());
	event.execute(null);
}
else if (id == R.id.textopaso3atras1659137532520) {
event = new Event(Event.getEvent("textopaso3atras1659137532520.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext());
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
	// A null name still notifies the listener, with null, and the method returns false.
	if (property == null) {
		listener.onPropertyReady(listenerTag, null);
		return false;
	}
	// Every occurrence of the prefix is removed, so "@element.lottiepasos1659137532520.speed" and
	// the bare name reach the same case. Names not listed here are passed to super already
	// stripped.
	String elementProperty = property.replace("@element.", "");
	Object object = null;
	switch(elementProperty) {
	case "desplazadedolottiepaso3.progress":
	// Each recognised case reports through the listener before returning true, so the value is
	// delivered synchronously within this call.
	object = ((LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso3)).getProgress();
	listener.onPropertyReady(listenerTag, object);
	return true;
	case "lottiepasos1659137532520.progress":
	object = ((LottieAnimationView)v.findViewById(R.id.lottiepasos1659137532520)).getProgress();
	listener.onPropertyReady(listenerTag, object);
	return true;
	case "desplazadedolottiepaso3.play":
	object = ((LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso3)).isAnimating();
	listener.onPropertyReady(listenerTag, object);
	return true;
	case "lottiepasos1659137532520.play":
	object = ((LottieAnimationView)v.findViewById(R.id.lottiepasos1659137532520)).isAnimating();
	listener.onPropertyReady(listenerTag, object);
	return true;
	case "desplazadedolottiepaso3.speed":
	object = ((LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso3)).getSpeed();
	listener.onPropertyReady(listenerTag, object);
	return true;
	case "lottiepasos1659137532520.speed":
	object = ((LottieAnimationView)v.findViewById(R.id.lottiepasos1659137532520)).getSpeed();
	listener.onPropertyReady(listenerTag, object);
	return true;
	}
return super.getElementProperty(elementProperty, listener, listenerTag);
	}
@Override
	public void setElementProperty(final String property, final Object value) {
	// Unlike getElementProperty, no prefix is stripped here, so callers must pass the bare form
	// such as "desplazadedolottiepaso3.progress".
	String elementProperty = property;
	String stringValue = value == null? null : value.toString();
	switch(elementProperty) {
	case "desplazadedolottiepaso3.target":
					{
						if (value == null) {
							return;
						}
						float target;
						LottieAnimationView lottieAnimationView = v.findViewById(R.id.desplazadedolottiepaso3);
						// A non-Number value throws ClassCastException here. Out-of-range targets
						// are clamped, so 1.7 becomes 1 and -0.2 becomes 0.
						target = ((Number)value).floatValue();
						if (target < 0) {
							target = 0;
						}
						if (target > 1) {
							target = 1;
						}
						float currentProgress = lottieAnimationView.getProgress();
						// Only the magnitude of the current speed is kept, and the direction comes
						// from comparing progress with target. A speed left negative by an earlier
						// backward seek therefore does not reverse the next one.
						float speed = lottieAnimationView.getSpeed();
				
						if (speed < 0) {
							speed *= -1;
						}
				
						// Exact float equality. When the view is already at the target, nothing is
						// played, so this call produces no animation end.
						if (currentProgress == target) {
							return;
						}
				
						// play from the current progress towards the target, backwards if needed
						if (currentProgress < target) {
							lottieAnimationView.setMinAndMaxProgress(currentProgress, target);
							lottieAnimationView.setSpeed(speed);
						} else {
							// Example: progress 0.8, target 0.3 and speed 1.5 give a range of 0.3
							// to 0.8 and a speed of -1.5, so playback runs backward and stops at
							// 0.3.
							lottieAnimationView.setMinAndMaxProgress(target, currentProgress);
							lottieAnimationView.setSpeed(-speed);
						}
				
						// Lottie starts playback at the range end that matches the speed sign, and
						// that end is the current progress, so the animation moves on without
						// jumping first.
						lottieAnimationView.playAnimation();
						return;
					
					}
	case "desplazadedolottiepaso3.progress":
	{
	if (value == null)
		return;
	LottieAnimationView lottieAnimationView = (LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso3);	
	float progress = ((Number)value).floatValue();
	if (progress < 0) 
		progress = 0;
	if (progress > 1) 
		progress = 1;
	// The full range is restored first, because a target seek leaves the view limited to a
	// sub-range that would otherwise constrain the new progress.
	lottieAnimationView.setMinAndMaxProgress(0f, 1f);
	lottieAnimationView.setProgress(progress);
	return;
	}
	case "desplazadedolottiepaso3.play":
	{
	if (value == null)
		return;
	LottieAnimationView lottieAnimationView = (LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso3);	
	// Only Boolean values act: true widens the range back to the whole animation and plays, and
	// false pauses. Any other type is ignored.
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
	case "desplazadedolottiepaso3.speed":
	{
	if (value == null)
		return;
	LottieAnimationView lottieAnimationView = (LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso3);	
	// The raw value is applied with its sign, so a negative speed plays backward; a later target
	// seek uses only its magnitude.
	lottieAnimationView.setSpeed(((Number)value).floatValue());
	return;
	}
	case "lottiepasos1659137532520.target":
					{
						if (value == null) {
							return;
						}
						float target;
						LottieAnimationView lottieAnimationView = v.findViewById(R.id.lottiepasos1659137532520);
						target = ((Number)value).floatValue();
						if (target < 0) {
							target = 0;
						}
						if (target > 1) {
							target = 1;
						}
						float currentProgress = lottieAnimationView.getProgress();
						float speed = lottieAnimationView.getSpeed();
				
						if (speed < 0) {
							speed *= -1;
						}
				
						if (currentProgress == target) {
							return;
						}
				
						// play from the current progress towards the target, backwards if needed
						if (currentProgress < target) {
							lottieAnimationView.setMinAndMaxProgress(currentProgress, target);
							lottieAnimationView.setSpeed(speed);
						} else {
							lottieAnimationView.setMinAndMaxProgress(target, currentProgress);
							lottieAnimationView.setSpeed(-speed);
						}
				
						lottieAnimationView.playAnimation();
						return;
					
					}
	case "lottiepasos1659137532520.progress":
	{
	if (value == null)
		return;
	LottieAnimationView lottieAnimationView = (LottieAnimationView)v.findViewById(R.id.lottiepasos1659137532520);	
	float progress = ((Number)value).floatValue();
	if (progress < 0) 
		progress = 0;
	if (progress > 1) 
		progress = 1;
	lottieAnimationView.setMinAndMaxProgress(0f, 1f);
	lottieAnimationView.setProgress(progress);
	return;
	}
	case "lottiepasos1659137532520.play":
	{
	if (value == null)
		return;
	LottieAnimationView lottieAnimationView = (LottieAnimationView)v.findViewById(R.id.lottiepasos1659137532520);	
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
	case "lottiepasos1659137532520.speed":
	{
	if (value == null)
		return;
	LottieAnimationView lottieAnimationView = (LottieAnimationView)v.findViewById(R.id.lottiepasos1659137532520);	
	lottieAnimationView.setSpeed(((Number)value).floatValue());
	return;
	}
	case "compoacercade1659137532520.scroll":
	{
		View view = v.findViewById(R.id.compoacercade1659137532520);
		if (view instanceof ScrollView) {
			// stringValue is null when value is null, so value must not be null here. "end" aims
			// at the content's height, and ScrollView clamps that to its range. Other
			// text is parsed and truncated, so "120.7" scrolls to 120. Non-numeric text throws
			// NumberFormatException. A view that is not a ScrollView ignores the property.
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
		// break rather than return, so a scroll request also reaches super.setElementProperty
		// after being handled here.
		break;
	}
	}
	// Reached for names that no case matched and for the scroll case; every Lottie case returns
	// before this line.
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
