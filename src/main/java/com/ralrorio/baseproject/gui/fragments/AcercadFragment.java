/*
 * Builds a screen from an inflated layout and connects its views to the app's event, content and
 * property systems. onCreateView stores the root view in v, styles custom views, makes a set of
 * views clickable and binds a banner, a Lottie end listener and four text sources. onClick turns
 * each click into an Event named "<id>.onclick". get/setElementProperty read and drive two Lottie
 * views by name. Every other method looks views up through v, so onCreateView must run first.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;

public  class AcercadFragment extends BaseFragment { 

    View element;

    @Override
	public View onCreateView( LayoutInflater  inflater, ViewGroup container, Bundle savedInstanceState) {

	   // All the assignments below write to this local, which hides the field of the same name.
	   View element;

	   // attachToRoot is false, so the caller's container attaches the returned view. Later
	   // lookups in every method go through v.
	   v = inflater.inflate(R.layout.fragment_acercad, container, false);

	   element = v.findViewById(R.id.gBarraDebajoacercad);

	   element = v.findViewById(R.id.gBarraDebajoDentroacercade);

	   ((com.ralrorio.baseproject.gui.customviews.CustomView)v.findViewById(R.id.botonImagenesGuardadasElige1639041187559)).setCustomBackground(0,10,0,0);
		
	   // Every view passed to setAsButton in this method has a matching case in onClick, so a new
	   // button needs an entry in both places.
	   element = v.findViewById(R.id.botonImagenesGuardadasElige1639041187559);
		setAsButton(element);

	   element = v.findViewById(R.id.botonCatnubebarraElige1639041187559);
		setAsButton(element);

	   element = v.findViewById(R.id.botonFavbarraElige1639041187559);
		setAsButton(element);

	   element = v.findViewById(R.id.botonuserbarraElige1639041187559);
		setAsButton(element);

	   element = v.findViewById(R.id.botonBlogbarraElige1639041187559);
		setAsButton(element);

	   ((com.ralrorio.baseproject.gui.customviews.CustomView)v.findViewById(R.id.imagenGrandeBarraElige1639041187559)).setCustomBackground(10,0,0,0);
		
	   element = v.findViewById(R.id.imagenGrandeBarraElige1639041187559);
		setAsButton(element);

	   element = v.findViewById(R.id.botonAcercagbarraElige1639041187559);
		setAsButton(element);

	   ((com.ralrorio.baseproject.gui.customviews.CustomView)v.findViewById(R.id.botonDescargabarraElige1639041187559)).setCustomBackground(0,10,0,0);
		
	   element = v.findViewById(R.id.botonDescargabarraElige1639041187559);
		setAsButton(element);

		((com.ralrorio.baseproject.app.monetization.ads.BannerLayout)v.findViewById(R.id.banner_acercad)).load("banner1");

	   element = v.findViewById(R.id.banner_acercad);

	   element = v.findViewById(R.id.gAcercade);

	    element = v.findViewById(R.id.lootieestrellas_ok);
	    // The Event is built once, here. It keeps the activity current at view creation and the
	    // inflated view's context, unlike onClick, which builds a fresh Event per click.
	    Event onFinishedEventlootieestrellas_ok = new Event(Event.getEvent("lootieestrellas_ok.onfinished",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext());
		((com.airbnb.lottie.LottieAnimationView)element).addAnimatorListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Runs the prebuilt event with a null argument each time the animation reports its
				// end. The other three callbacks do nothing.
				onFinishedEventlootieestrellas_ok.execute(null) ;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

	   element = v.findViewById(R.id.ggg_hashtagDos);

	   element = v.findViewById(R.id.img_face_hashtag1696324467210);
		setAsButton(element);

	   element = v.findViewById(R.id.img_ins_hashtag1696324467210);
		setAsButton(element);

	   element = v.findViewById(R.id.img_disc_hashtag1696324467210);
		setAsButton(element);

	   element = v.findViewById(R.id.img_lin_hashtag1696324467210);
		setAsButton(element);

	   element = v.findViewById(R.id.img_vk_hashtag1696324467210);
		setAsButton(element);

	   element = v.findViewById(R.id.ggg_hashtag);

	   element = v.findViewById(R.id.img_vk_hashtag);
		setAsButton(element);

	   element = v.findViewById(R.id.img_tik_hashtag1660214108600);
		setAsButton(element);

	   element = v.findViewById(R.id.img_twi_hashtag);
		setAsButton(element);

	   element = v.findViewById(R.id.img_you_hashtag);
		setAsButton(element);

	   element = v.findViewById(R.id.img_tiwh_hashtag1660214108600);
		setAsButton(element);

	   element = v.findViewById(R.id.grupotextoshashtag);

	   ((com.ralrorio.baseproject.gui.customviews.CustomTextView)v.findViewById(R.id.txt_calca_hashtag)).setResID(R.string.txt_calca_hashtag);

	   ((com.ralrorio.baseproject.gui.customviews.CustomTextView)v.findViewById(R.id.txt_erbolamm_ins_hashtag)).setResID(R.string.txt_erbolamm_ins_hashtag);

	   ((com.ralrorio.baseproject.gui.customviews.CustomView)v.findViewById(R.id.grupo_valoracion)).setCustomBackground(10,10,10,10);
		
	   ((com.ralrorio.baseproject.gui.customviews.CustomView)v.findViewById(R.id.g_estrellas_datu_opin)).setCustomBackground(10,10,10,10);
		
	   // Each of the five stars fires its own "<id>.onclick" event. No rating value is stored or
	   // compared in this class.
	   element = v.findViewById(R.id.img_star_cinco);
		setAsButton(element);

	   element = v.findViewById(R.id.img_star_cuatro);
		setAsButton(element);

	   element = v.findViewById(R.id.img_star_tres);
		setAsButton(element);

	   element = v.findViewById(R.id.img_star_dos);
		setAsButton(element);

	   element = v.findViewById(R.id.img_star_uno);
		setAsButton(element);

	   ((com.ralrorio.baseproject.gui.customviews.CustomTextView)v.findViewById(R.id.txt_datu_opin)).setResID(R.string.txt_datu_opin);

	   ((com.ralrorio.baseproject.gui.customviews.CustomTextView)v.findViewById(R.id.trucosiaccesorio1639302473843)).setCustomBackground(10,10,10,10);
		
	   // This view is styled, made clickable and given a string resource. Its text is also
	   // registered with ContentLoader in loadFromSource.
	   element = v.findViewById(R.id.trucosiaccesorio1639302473843);
		setAsButton(element);

	   ((com.ralrorio.baseproject.gui.customviews.CustomTextView)v.findViewById(R.id.trucosiaccesorio1639302473843)).setResID(R.string.trucosiaccesorio1639302473843);

	   element = v.findViewById(R.id.casabotonescalca1660041207266);
		setAsButton(element);

	   ((com.ralrorio.baseproject.gui.customviews.CustomTextView)v.findViewById(R.id.textoacercade1648618779058)).setCustomBackground(0,0,0,0);

	   ((com.ralrorio.baseproject.gui.customviews.CustomTextView)v.findViewById(R.id.textoacercade1648618779058)).setResID(R.string.textoacercade1648618779058);

	   ((com.ralrorio.baseproject.gui.customviews.CustomView)v.findViewById(R.id.gruusoeltraductordf)).setCustomBackground(0,0,20,20);
		
	   element = v.findViewById(R.id.gruusoeltraductordf);
		setAsButton(element);

	   element = v.findViewById(R.id.fondo1660208255142);

	   ((com.ralrorio.baseproject.gui.customviews.CustomTextView)v.findViewById(R.id.textoacercaintroapp1660208255142)).setResID(R.string.textoacercaintroapp1660208255142);

	   element = v.findViewById(R.id.image1691257705940);

		  // Runs after every view above is set up, because it looks its four target views up in v.
		  loadFromSource();

	   return v;
	}
	
	private void loadFromSource(){
			 ContentLoader.add("txt_datu_opin" , "@cookie.idioma.valoraestaapp", false, true , v.findViewById(R.id.txt_datu_opin));
 ContentLoader.add("trucosiaccesorio1639302473843" , "@cookie.idioma.trucosyaccesorios", false, true , v.findViewById(R.id.trucosiaccesorio1639302473843));
 ContentLoader.add("textoacercade1648618779058" , "@cookie.idioma.minombreess", false, true , v.findViewById(R.id.textoacercade1648618779058));
 ContentLoader.add("textoacercaintroapp1660208255142" , "@cookie.idioma.usoeltraductor", false, true , v.findViewById(R.id.textoacercaintroapp1660208255142));
 
	}
    
	@Override
    public void onDetach() {
		super.onDetach();
        // The keys must match those used in loadFromSource exactly, or that load is not cancelled
        // when the fragment detaches.
        ContentLoader.cancel("txt_datu_opin");
 ContentLoader.cancel("trucosiaccesorio1639302473843");
 ContentLoader.cancel("textoacercade1648618779058");
 ContentLoader.cancel("textoacercaintroapp1660208255142");
 
    }
	@Override
	public void onClick(View v)  {
		// Here the parameter v is the clicked view, hiding the root view. Each case resolves
		// "<view id name>.onclick" with Event.getEvent, reads currentActivity at click time and
		// executes with null. Ids with no case are ignored.
		switch (v.getId() ){
			case R.id.botonImagenesGuardadasElige1639041187559: { 
				new Event(Event.getEvent("botonImagenesGuardadasElige1639041187559.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.botonCatnubebarraElige1639041187559: { 
				new Event(Event.getEvent("botonCatnubebarraElige1639041187559.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.botonFavbarraElige1639041187559: { 
				new Event(Event.getEvent("botonFavbarraElige1639041187559.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.botonuserbarraElige1639041187559: { 
				new Event(Event.getEvent("botonuserbarraElige1639041187559.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.botonBlogbarraElige1639041187559: { 
				new Event(Event.getEvent("botonBlogbarraElige1639041187559.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.imagenGrandeBarraElige1639041187559: { 
				new Event(Event.getEvent("imagenGrandeBarraElige1639041187559.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.botonAcercagbarraElige1639041187559: { 
				new Event(Event.getEvent("botonAcercagbarraElige1639041187559.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.botonDescargabarraElige1639041187559: { 
				new Event(Event.getEvent("botonDescargabarraElige1639041187559.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_face_hashtag1696324467210: { 
				new Event(Event.getEvent("img_face_hashtag1696324467210.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_ins_hashtag1696324467210: { 
				new Event(Event.getEvent("img_ins_hashtag1696324467210.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_disc_hashtag1696324467210: { 
				new Event(Event.getEvent("img_disc_hashtag1696324467210.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_lin_hashtag1696324467210: { 
				new Event(Event.getEvent("img_lin_hashtag1696324467210.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_vk_hashtag1696324467210: { 
				new Event(Event.getEvent("img_vk_hashtag1696324467210.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_vk_hashtag: { 
				new Event(Event.getEvent("img_vk_hashtag.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_tik_hashtag1660214108600: { 
				new Event(Event.getEvent("img_tik_hashtag1660214108600.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_twi_hashtag: { 
				new Event(Event.getEvent("img_twi_hashtag.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_you_hashtag: { 
				new Event(Event.getEvent("img_you_hashtag.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_tiwh_hashtag1660214108600: { 
				new Event(Event.getEvent("img_tiwh_hashtag1660214108600.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_star_cinco: { 
				new Event(Event.getEvent("img_star_cinco.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_star_cuatro: { 
				new Event(Event.getEvent("img_star_cuatro.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_star_tres: { 
				new Event(Event.getEvent("img_star_tres.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_star_dos: { 
				new Event(Event.getEvent("img_star_dos.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.img_star_uno: { 
				new Event(Event.getEvent("img_star_uno.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.trucosiaccesorio1639302473843: { 
				new Event(Event.getEvent("trucosiaccesorio1639302473843.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.casabotonescalca1660041207266: { 
				new Event(Event.getEvent("casabotonescalca1660041207266.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
			case R.id.gruusoeltraductordf: { 
				new Event(Event.getEvent("gruusoeltraductordf.onclick",v.getContext()),  CustomApplication.instance.currentActivity, v.getContext()).execute(  null );
				break;
			}
		}
	}
	@Override
	public void refresh(String elementId){ 
		// elementId is not used. Each refresh re-registers the same four keys, whatever the
		// element.
		loadFromSource();
		
	}
	@Override
	public boolean onBackPressed(){
		//return true to consume the event, return false to let app treats with it 
		return super.onBackPressed();
	}

	@Override
	public boolean getElementProperty(String property , final PropertyManager.PropertyListener listener , final String callbackId) { 
		// The listener is still called with a null value, so the caller's callbackId completes;
		// false signals that nothing was resolved.
		if(property == null){
			listener.onPropertyReady(callbackId , null);
			return false;
		}
		// replace removes every occurrence, not only a leading one. For example,
		// "@element.fondo1660208255142.speed" becomes "fondo1660208255142.speed". Names that no
		// case matches reach super already stripped.
		property = property.replace("@element." , "");

		// Six names are handled: progress (float), speed (float) and play (isAnimating, boolean)
		// for each of the two Lottie views. The listener is called before returning true. No
		// "target" can be read back.
		switch (property) {
			case "lootieestrellas_ok.progress" : { 
				listener.onPropertyReady(callbackId , ((LottieAnimationView)v.findViewById(R.id.lootieestrellas_ok) ).getProgress());
				return true; 
			}
			case "lootieestrellas_ok.speed" : { 
				listener.onPropertyReady(callbackId , ((LottieAnimationView)v.findViewById(R.id.lootieestrellas_ok) ).getSpeed());
				return true; 
			}
			case "lootieestrellas_ok.play" : { 
				listener.onPropertyReady(callbackId , ((LottieAnimationView)v.findViewById(R.id.lootieestrellas_ok) ).isAnimating());
				return true; 
			}
			// The view found by this id is cast to LottieAnimationView, so the layout must declare
			// it as one.
			case "fondo1660208255142.progress" : { 
				listener.onPropertyReady(callbackId , ((LottieAnimationView)v.findViewById(R.id.fondo1660208255142) ).getProgress());
				return true; 
			}
			case "fondo1660208255142.speed" : { 
				listener.onPropertyReady(callbackId , ((LottieAnimationView)v.findViewById(R.id.fondo1660208255142) ).getSpeed());
				return true; 
			}
			case "fondo1660208255142.play" : { 
				listener.onPropertyReady(callbackId , ((LottieAnimationView)v.findViewById(R.id.fondo1660208255142) ).isAnimating());
				return true; 
			}
		}
		return super.getElementProperty(property , listener , callbackId);	
	}

	@Override
	public void setElementProperty(String property, Object value) {
		String strValue = value != null ? value.toString() : null;

		// Unlike getElementProperty, no "@element." prefix is stripped here, so names must arrive
		// bare. A null property throws, because switching on a null String raises
		// NullPointerException.
		switch(property){
			case "lootieestrellas_ok.progress":{ 
				// A null value is ignored. Any non-Number value makes the cast below throw
				// ClassCastException.
				if (value ==null) return;
				LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.lootieestrellas_ok);
				float progress = ((Number) value).floatValue();
				// Clamped to 0..1. For example, 1.3 becomes 1 and -0.2 becomes 0.
				if (progress < 0) progress = 0;
				else if (progress > 1) progress = 1;
				// The range is widened first, so a range narrowed by an earlier target call cannot
				// clamp the new progress.
				lottie.setMinAndMaxProgress(0f, 1f);
				lottie.setProgress(progress);
				return;
			}
			case "lootieestrellas_ok.speed":{ 
				if (value ==null) return;
				LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.lootieestrellas_ok);
				// Stored as given, with no clamping. A negative value makes later playback run
				// backwards.
				lottie.setSpeed(((Number) value).floatValue());
				return;
			}
			case "lootieestrellas_ok.play":{ 
				if (value ==null) return;
				LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.lootieestrellas_ok);
				// Only a real Boolean acts. A String such as "true" or any other type is silently
				// ignored.
				if (value instanceof Boolean) {
					// The range is reset to 0..1 before playing, so play is not confined to the
					// window left by the last target call.
					if (((Boolean)value) == true) { lottie.setMinAndMaxProgress(0f, 1f); lottie.playAnimation(); } 
					else lottie.pauseAnimation(); 					
				}					
				return;
			}
			case "lootieestrellas_ok.target": {
				if (value ==null) return;
				LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.lootieestrellas_ok);
				float target = ((Number) value).floatValue();
				if (target < 0) target = 0;
				else if (target > 1) target = 1;

				// Animates from the current position to the target. For example, at progress 0.2
				// with target 0.7 and speed -1.5, the range becomes 0.2..0.7 at speed 1.5. At 0.8
				// with target 0.3, the range becomes 0.3..0.8 at speed -1.5.
				float currentPosition = lottie.getProgress();
				float speed = lottie.getSpeed();
				// The absolute value is taken so that direction comes only from comparing position
				// and target, not from the previous sign.
				if (speed < 0) speed = speed * -1;
				// Exact float comparison. When equal, nothing changes: the range, speed and play
				// state stay as they were.
				if (currentPosition == target) return;
				if (currentPosition < target) {
					lottie.setMinAndMaxProgress(currentPosition, target );
					lottie.setSpeed(speed);
				} else {
					lottie.setMinAndMaxProgress(target, currentPosition);
					// The negative speed makes Lottie play the window from the current position
					// down to the lower bound, the target.
					lottie.setSpeed(speed*-1);
				}
				// The narrowed min/max range is not reset after playback. It stays in place until
				// a progress, play or target call changes it.
				lottie.playAnimation();
				return;
			}
			// The fondo1660208255142 cases behave exactly like the lootieestrellas_ok cases above,
			// applied to a different view.
			case "fondo1660208255142.progress":{ 
				if (value ==null) return;
				LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.fondo1660208255142);
				float progress = ((Number) value).floatValue();
				if (progress < 0) progress = 0;
				else if (progress > 1) progress = 1;
				lottie.setMinAndMaxProgress(0f, 1f);
				lottie.setProgress(progress);
				return;
			}
			case "fondo1660208255142.speed":{ 
				if (value ==null) return;
				LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.fondo1660208255142);
				lottie.setSpeed(((Number) value).floatValue());
				return;
			}
			case "fondo1660208255142.play":{ 
				if (value ==null) return;
				LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.fondo1660208255142);
				if (value instanceof Boolean) {
					if (((Boolean)value) == true) { lottie.setMinAndMaxProgress(0f, 1f); lottie.playAnimation(); } 
					else lottie.pauseAnimation(); 					
				}					
				return;
			}
			case "fondo1660208255142.target": {
				if (value ==null) return;
				LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.fondo1660208255142);
				float target = ((Number) value).floatValue();
				if (target < 0) target = 0;
				else if (target > 1) target = 1;

				float currentPosition = lottie.getProgress();
				float speed = lottie.getSpeed();
				if (speed < 0) speed = speed * -1;
				if (currentPosition == target) return;
				if (currentPosition < target) {
					lottie.setMinAndMaxProgress(currentPosition, target );
					lottie.setSpeed(speed);
				} else {
					lottie.setMinAndMaxProgress(target, currentPosition);
					lottie.setSpeed(speed*-1);
				}
				lottie.playAnimation();
				return;
			}
		}
		// Names that no case matches, including other views' properties, are passed to super with
		// the original value, even when it is null.
		super.setElementProperty(property , value);
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults) {
		// Permission results are only forwarded to the base class; this fragment adds no handling
		// of its own.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	/**
	 * Activity results sent to this fragment are ignored, and the base implementation is not
	 * called.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
