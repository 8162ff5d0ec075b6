/*
 * Builds a review screen. onCreateView inflates the layout, styles its custom views, loads a
 * banner, registers three button views and ties the lootiemensajeenviado animation to an event
 * that fires when it ends. loadFromSource then links the comment input to @property.comentario
 * through PropertyManager, with this fragment as the listener. It also binds a reply text and a
 * version text through ContentLoader, and onDetach removes all three by the same keys. Values come
 * back through onPropertyReady, which moves to the UI thread before passing them to the input
 * view. getElementProperty and setElementProperty let other code read and drive both Lottie views
 * by string slug.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.InputTextView;

/**
 * Implements PropertyListener so PropertyManager can deliver the comment value back to this
 * fragment.
 */
public class V_resenaFragment extends BaseFragment implements PropertyManager.PropertyListener {
	        View element;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		v = inflater.inflate(R.layout.fragment_v_resena, container, false);
		View element;

         element = v.findViewById(R.id.aaa_gru_resenas1647975200033);         element = v.findViewById(R.id.lootiemensajeenviado);
                // Looked up once when the view is built, and fired each time this animation ends.
                // The other callbacks do nothing.
                final Event onFinishedEvent = new Event(Event.getEvent("lootiemensajeenviado.onfinished", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
					((LottieAnimationView)element).addAnimatorListener(new android.animation.Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(android.animation.Animator animation) {

						}

						@Override
						public void onAnimationEnd(android.animation.Animator animation) {       onFinishedEvent.execute(null);
						}

						@Override
						public void onAnimationCancel(android.animation.Animator animation) {

						}

						@Override
						public void onAnimationRepeat(android.animation.Animator animation) {

						}
					});
         element = v.findViewById(R.id.bancompbannerresena);         ((com.ralrorio.baseproject.app.monetization.ads.BannerLayout)element).load("banner1");
         // borrarcomentarioyrespuesta is registered as a button, and its click is dispatched in
         // onClick.
         element = v.findViewById(R.id.bancompbannerresena);         element = v.findViewById(R.id.gruporespuesta);         ((com.ralrorio.baseproject.gui.customviews.CustomView)element).setCustomBackground(20, 20, 20, 20);         element = v.findViewById(R.id.borrarcomentarioyrespuesta);setAsButton(v.findViewById(R.id.borrarcomentarioyrespuesta));         element = v.findViewById(R.id.respuestaresena1660161526243);        ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setResID(R.string.respuestaresena1660161526243);
         // Both dghdshsdhdsh views become buttons handled in onClick. The input is initialized
         // before its source is set to @property.comentario, the same key that loadFromSource
         // listens on.
         element = v.findViewById(R.id.gruposino);         ((com.ralrorio.baseproject.gui.customviews.CustomView)element).setCustomBackground(10, 10, 10, 10);         element = v.findViewById(R.id.dghdshsdhdsh);setAsButton(v.findViewById(R.id.dghdshsdhdsh));         element = v.findViewById(R.id.dghdshsdhdsh1648033801142);setAsButton(v.findViewById(R.id.dghdshsdhdsh1648033801142));         element = v.findViewById(R.id.aaaresena_comentario1647975200033);              ((InputTextView)element).setCustomBackground(10, 10, 10, 10);              ((InputTextView)element).init(); ((InputTextView)element).setSource("@property.comentario");
         element = v.findViewById(R.id.aaatxt_resena1647975200033); ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setCustomBackground(10, 10, 10, 10);       ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setResID(R.string.aaatxt_resena1647975200033);
         // versiontext1659376295202 gets its resource text here and is later bound to @app.version
         // in loadFromSource.
         element = v.findViewById(R.id.grupoversia_introapp1659376295202);         element = v.findViewById(R.id.logoinicio1659376295202);         ((com.ralrorio.baseproject.gui.customviews.CustomView)element).setCustomBackground(5, 5, 5, 5);         element = v.findViewById(R.id.versiontext1659376295202);        ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setResID(R.string.versiontext1659376295202);
         element = v.findViewById(R.id.versiontexttt1659376295202);        ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setResID(R.string.versiontexttt1659376295202);
         element = v.findViewById(R.id.textana_introapp1659376295202);        ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setResID(R.string.textana_introapp1659376295202);
         // This Lottie view gets no end listener. It is driven only through getElementProperty and
         // setElementProperty.
         element = v.findViewById(R.id.manopfondomenu1691171038566); 
		loadFromSource();

		return v;
	}

	private void loadFromSource() {
		        PropertyManager.addPropertyListener("@property.comentario", this, "aaaresena_comentario1647975200033"); PropertyManager.get("@property.comentario", getContext(), this, "aaaresena_comentario1647975200033");         ContentLoader.add("respuestaresena1660161526243", "@firebase.firestore.resena.(@firebase.user.id).resp", false, true, v.findViewById(R.id.respuestaresena1660161526243));         ContentLoader.add("versiontext1659376295202", "@app.version", false, true, v.findViewById(R.id.versiontext1659376295202));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		        // Uses the same property key, tag and loader keys as loadFromSource. A mismatch
		        // would leave the listener registered or a load running after detach.
		        PropertyManager.removeListener("@property.comentario", "aaaresena_comentario1647975200033");         ContentLoader.cancel("respuestaresena1660161526243");         ContentLoader.cancel("versiontext1659376295202");
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {               

	}  

	@Override
	public void onClick(View v) {
		        // Each button id fires the event named after it, resolved at click time and run
		        // against the application's current activity.
		        switch (v.getId()) {                       case R.id.borrarcomentarioyrespuesta:                   new Event(Event.getEvent("borrarcomentarioyrespuesta.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null); break;
               case R.id.dghdshsdhdsh:                   new Event(Event.getEvent("dghdshsdhdsh.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null); break;
               case R.id.dghdshsdhdsh1648033801142:                   new Event(Event.getEvent("dghdshsdhdsh1648033801142.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null); break;
		}        
	}                             

	@Override  
	public void refresh(String source) {
		loadFromSource();
	}


	@Override
	public boolean onBackPressed() {
		  
		return super.onBackPressed();
	}

	@Override
	public boolean getElementProperty(String slug, PropertyManager.PropertyListener listener, String tag) {
		// A null slug still answers the listener, with null. Returning false marks the slug as
		// unhandled.
		if( slug == null ){
			listener.onPropertyReady(tag, null);
			return false;
		}

		        // Only the two Lottie views are answered here, each at once with its progress,
		        // animating state or speed. Other slugs go to the base class with the @element.
		        // prefix removed.
		        slug = slug.replace("@element.", "");
		switch (slug) {
                           case "lootiemensajeenviado.progress": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.lootiemensajeenviado)).getProgress()); return true;
               case "lootiemensajeenviado.play": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.lootiemensajeenviado)).isAnimating()); return true;
               case "lootiemensajeenviado.speed": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.lootiemensajeenviado)).getSpeed()); return true; 
               case "manopfondomenu1691171038566.progress": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.manopfondomenu1691171038566)).getProgress()); return true;
               case "manopfondomenu1691171038566.play": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.manopfondomenu1691171038566)).isAnimating()); return true;
               case "manopfondomenu1691171038566.speed": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.manopfondomenu1691171038566)).getSpeed()); return true; 
		}

			
		return super.getElementProperty(slug, listener, tag);
	}

	@Override
	public void setElementProperty(String slug, Object value) {
		String stringValue = null;
		if( value == null ) stringValue = null; else stringValue = value.toString();
		
		        // Slugs are matched as given, without stripping @element.. Matched cases return
		        // before the base class, so only unmatched slugs reach super.
		        switch (slug) {
                           // Clamps progress to 0..1 after resetting the play range to the full
                           // clip, so an earlier target range does not limit it. The value must be
                           // a Number, and null is ignored.
                           case "lootiemensajeenviado.progress": { View element = v.findViewById(R.id.lootiemensajeenviado);if (value == null) return;float newProgress = ((Number)value).floatValue();if (newProgress < 0) newProgress = 0;if (newProgress > 1) newProgress = 1;((LottieAnimationView)element).setMinAndMaxProgress(0f, 1f);((LottieAnimationView)element).setProgress(newProgress);} return;
               // True replays from the full range and false pauses. Values that are not Boolean
               // are ignored.
               case "lootiemensajeenviado.play": { View element = v.findViewById(R.id.lootiemensajeenviado);if (value == null) return;if (value instanceof Boolean) { boolean bValue = (Boolean)value; if( bValue ) { ((LottieAnimationView)element).setMinAndMaxProgress(0f, 1f); ((LottieAnimationView)element).playAnimation(); } else ((LottieAnimationView)element).pauseAnimation(); } } return;
               case "lootiemensajeenviado.speed": { View element = v.findViewById(R.id.lootiemensajeenviado);if (value == null) return;((LottieAnimationView)element).setSpeed(((Number)value).floatValue()); } return; 
               // Plays between the current progress and the clamped target, with the speed's sign
               // setting the direction. For example, progress 0.5 and target 1.4 clamp the target
               // to 1, so the range 0.5..1 plays forward at the speed's size. A target below the
               // progress plays backward at the negated size, and an equal target does nothing.
               case "lootiemensajeenviado.target": { View element = v.findViewById(R.id.lootiemensajeenviado);if (value == null) return;LottieAnimationView lottieElement = (LottieAnimationView)element;float position = ((Number)value).floatValue();if (position < 0) position = 0;if (position > 1) position = 1;float actualPosition = lottieElement.getProgress();float speed = lottieElement.getSpeed();if (speed < 0) speed *= -1;if (actualPosition == position) return;if (actualPosition < position) { lottieElement.setMinAndMaxProgress(actualPosition, position); lottieElement.setSpeed(speed); } else { lottieElement.setMinAndMaxProgress(position, actualPosition); lottieElement.setSpeed(-speed); }lottieElement.playAnimation();}return;
               // Same clamping and range reset as lootiemensajeenviado.progress, applied to this
               // view.
               case "manopfondomenu1691171038566.progress": { View element = v.findViewById(R.id.manopfondomenu1691171038566);if (value == null) return;float newProgress = ((Number)value).floatValue();if (newProgress < 0) newProgress = 0;if (newProgress > 1) newProgress = 1;((LottieAnimationView)element).setMinAndMaxProgress(0f, 1f);((LottieAnimationView)element).setProgress(newProgress);} return;
               case "manopfondomenu1691171038566.play": { View element = v.findViewById(R.id.manopfondomenu1691171038566);if (value == null) return;if (value instanceof Boolean) { boolean bValue = (Boolean)value; if( bValue ) { ((LottieAnimationView)element).setMinAndMaxProgress(0f, 1f); ((LottieAnimationView)element).playAnimation(); } else ((LottieAnimationView)element).pauseAnimation(); } } return;
               case "manopfondomenu1691171038566.speed": { View element = v.findViewById(R.id.manopfondomenu1691171038566);if (value == null) return;((LottieAnimationView)element).setSpeed(((Number)value).floatValue()); } return; 
               // Same target logic as lootiemensajeenviado.target, applied to this view.
               case "manopfondomenu1691171038566.target": { View element = v.findViewById(R.id.manopfondomenu1691171038566);if (value == null) return;LottieAnimationView lottieElement = (LottieAnimationView)element;float position = ((Number)value).floatValue();if (position < 0) position = 0;if (position > 1) position = 1;float actualPosition = lottieElement.getProgress();float speed = lottieElement.getSpeed();if (speed < 0) speed *= -1;if (actualPosition == position) return;if (actualPosition < position) { lottieElement.setMinAndMaxProgress(actualPosition, position); lottieElement.setSpeed(speed); } else { lottieElement.setMinAndMaxProgress(position, actualPosition); lottieElement.setSpeed(-speed); }lottieElement.playAnimation();}return;
		}

		super.setElementProperty(slug, value);
	}     

	@Override  
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);  
	}

	@Override
	public void onPropertyReady(final String tag, final Object data) {
		  // getActivity returns null once the fragment is no longer attached, and the value is
		  // then dropped.
		  AppCompatActivity activity = (AppCompatActivity) getActivity(); 
		 
		if( activity == null) return;

		// The update is posted to the UI thread because views may only be changed there, whatever
		// thread the callback arrives on.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the comment tag is handled. Any exception from the lookup, the cast or the
				// update is printed and caught here rather than thrown on the UI thread.
				try {                       if( tag.equals("aaaresena_comentario1647975200033") ) {((InputTextView)v.findViewById(R.id.aaaresena_comentario1647975200033)).onSourceChanged(data);}
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		});
	}
}
