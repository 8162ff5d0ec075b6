/*
 * Builds a language-selection screen. onCreateView inflates the layout, styles its custom views,
 * loads a banner, ties a Lottie animation to an event that fires when the animation ends, and sets
 * up a RecyclerView with its adapter. It then calls loadFromSource, which fills the adapter and
 * binds two text views to ContentLoader sources until onDetach cancels them. Other code reads and
 * drives the screen through string slugs. getElementProperty reports the animation state or
 * forwards list slugs to the adapter, and setElementProperty moves the animation or changes the
 * list's selection and scroll position.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.adapters.List_selec_idioma_onlineListAdapter;

public class V_idiomasFragment extends BaseFragment {
	        View element;
	/**
	 * Created in onCreateView. onBackPressed checks it for null, but getElementProperty,
	 * setElementProperty and loadAdapter use it directly, so they must only run after the view
	 * exists.
	 */
	private List_selec_idioma_onlineListAdapter list_selec_idioma_onlineAdapter;
	        private RecyclerView list_selec_idioma_onlineRecyclerView;
        /**
         * Kept as a field so setElementProperty can scroll the list to a given position.
         */
        private RecyclerView.LayoutManager list_selec_idioma_onlineLayoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		v = inflater.inflate(R.layout.fragment_v_idiomas, container, false);
		View element;

		        element = v.findViewById(R.id.lottieidiomas);
                // The event is looked up once, when the view is built. The listener reuses it each
                // time the animation ends, and the other three callbacks do nothing.
                final Event onFinishedEvent = new Event(Event.getEvent("lottieidiomas.onfinished", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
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

         // The banner is given the smart format before load is called with "banner1".
         element = v.findViewById(R.id.bancompbanneridiomas);         ((com.ralrorio.baseproject.app.monetization.ads.BannerLayout)element).setFormat("smart");        ((com.ralrorio.baseproject.app.monetization.ads.BannerLayout)element).load("banner1");
         element = v.findViewById(R.id.bancompbanneridiomas);
         element = v.findViewById(R.id.gruposelecIdioma_view);         ((com.ralrorio.baseproject.gui.customviews.CustomView)element).setCustomBackground(10, 10, 10, 10);

         // setHasFixedSize lets the RecyclerView skip re-measuring itself when the adapter
         // changes. A LinearLayoutManager stacks rows vertically by default.
         element = v.findViewById(R.id.list_selec_idioma_online);            list_selec_idioma_onlineRecyclerView = (RecyclerView) element;
            list_selec_idioma_onlineRecyclerView.setHasFixedSize(true);
            list_selec_idioma_onlineLayoutManager = new LinearLayoutManager(getContext());
            list_selec_idioma_onlineRecyclerView.setLayoutManager(list_selec_idioma_onlineLayoutManager);
            list_selec_idioma_onlineAdapter = new List_selec_idioma_onlineListAdapter();
            list_selec_idioma_onlineRecyclerView.setAdapter(list_selec_idioma_onlineAdapter);         element = v.findViewById(R.id.list_selec_idioma_online);
         element = v.findViewById(R.id.txt_idioma_eleccionado);         ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setCustomBackground(20, 20, 20, 20);        ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setResID(R.string.txt_idioma_eleccionado);
         element = v.findViewById(R.id.txt_idioma_eleccionado_viaaa);         ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setCustomBackground(20, 20, 20, 20);        ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setResID(R.string.txt_idioma_eleccionado_viaaa);
         // This view is registered as a button. onClick matches its id and fires its onclick
         // event.
         element = v.findViewById(R.id.txt_idioma_eleccionado_view);         ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setCustomBackground(20, 20, 20, 20);setAsButton(v.findViewById(R.id.txt_idioma_eleccionado_view));               ((com.ralrorio.baseproject.gui.customviews.CustomTextView)element).setResID(R.string.txt_idioma_eleccionado_view);
         element = v.findViewById(R.id.imgfondoidiomas);
		loadFromSource();

		return v;
	}

	private void loadFromSource() {
		loadAdapter();
		        ContentLoader.add("txt_idioma_eleccionado", "@cookie.idioma.AAA", false, true, v.findViewById(R.id.txt_idioma_eleccionado)); ContentLoader.add("txt_idioma_eleccionado_viaaa", "@cookie.idioma.AAAa", false, true, v.findViewById(R.id.txt_idioma_eleccionado_viaaa)); 
	}

	@Override
	public void onDetach() {
		super.onDetach();
		        // Stops the two loads started in loadFromSource, matched by the same keys.
		        ContentLoader.cancel("txt_idioma_eleccionado"); ContentLoader.cancel("txt_idioma_eleccionado_viaaa"); 
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {               

	}  

	@Override
	public void onClick(View v) {
		        // The event is resolved by name on each click and run against the application's
		        // current activity.
		        if( v.getId() == R.id.txt_idioma_eleccionado_view ) {                   new Event(Event.getEvent("txt_idioma_eleccionado_view.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
		}        
	}                             

	@Override  
	public void refresh(String source) {
		loadAdapter();
		loadFromSource();
	}


	@Override
	public boolean onBackPressed() {
		// The adapter gets the first chance to consume the back press. The base fragment handles
		// it only if the adapter returns false.
		if (list_selec_idioma_onlineAdapter != null && list_selec_idioma_onlineAdapter.onBackPressed()) return true;
		  
		return super.onBackPressed();
	}

	@Override
	public boolean getElementProperty(String slug, PropertyManager.PropertyListener listener, String tag) {
		// A null slug still answers the listener, with null, so a caller waiting on the tag gets a
		// reply. Returning false marks the slug as unhandled.
		if( slug == null ){
			listener.onPropertyReady(tag, null);
			return false;
		}

		        // List slugs are matched before the @element. prefix is stripped, so only bare
		        // slugs such as list_selec_idioma_online.selected reach the adapter, which
		        // receives "selected". The adapter then answers the listener itself.
		        if (slug.startsWith("list_selec_idioma_online.")) { list_selec_idioma_onlineAdapter.getElementProperty(slug.substring("list_selec_idioma_online.".length()), listener, tag); return true; }
        slug = slug.replace("@element.", "");
		// Each case answers the listener at once from the live view. Any unmatched slug goes to
		// the base class with the prefix already removed.
		switch (slug) {
                           case "lottieidiomas.progress": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.lottieidiomas)).getProgress()); return true;
               case "lottieidiomas.play": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.lottieidiomas)).isAnimating()); return true;
               case "lottieidiomas.speed": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.lottieidiomas)).getSpeed()); return true; 
		}

			
		return super.getElementProperty(slug, listener, tag);
	}

	@Override
	public void setElementProperty(String slug, Object value) {
		String stringValue = null;
		if( value == null ) stringValue = null; else stringValue = value.toString();
		
		        // Unlike getElementProperty, slugs are matched as given, without stripping
		        // @element.. The animation cases return early and never reach the base class,
		        // while the list cases break and then call super.
		        switch (slug) {
                           // Progress is clamped to 0..1. The play range is reset to the full clip
                           // first, so a range narrowed by an earlier target does not limit it.
                           // The value must be a Number, and null is ignored.
                           case "lottieidiomas.progress": { View element = v.findViewById(R.id.lottieidiomas);if (value == null) return;float newProgress = ((Number)value).floatValue();if (newProgress < 0) newProgress = 0;if (newProgress > 1) newProgress = 1;((LottieAnimationView)element).setMinAndMaxProgress(0f, 1f);((LottieAnimationView)element).setProgress(newProgress);} return;
               // True replays over the full range and false pauses. Values that are not Boolean
               // are ignored.
               case "lottieidiomas.play": { View element = v.findViewById(R.id.lottieidiomas);if (value == null) return;if (value instanceof Boolean) { boolean bValue = (Boolean)value; if( bValue ) { ((LottieAnimationView)element).setMinAndMaxProgress(0f, 1f); ((LottieAnimationView)element).playAnimation(); } else ((LottieAnimationView)element).pauseAnimation(); } } return;
               case "lottieidiomas.speed": { View element = v.findViewById(R.id.lottieidiomas);if (value == null) return;((LottieAnimationView)element).setSpeed(((Number)value).floatValue()); } return; 
               // Plays from the current progress to the clamped target, using the speed's size and
               // choosing its sign for direction. For example, progress 0.2, target 0.8 and speed
               // -1.5 give range 0.2..0.8 at speed 1.5, played forward. Progress 0.8 and target
               // 0.2 give the same range at -1.5, played backward. Equal positions do nothing.
               case "lottieidiomas.target": { View element = v.findViewById(R.id.lottieidiomas);if (value == null) return;LottieAnimationView lottieElement = (LottieAnimationView)element;float position = ((Number)value).floatValue();if (position < 0) position = 0;if (position > 1) position = 1;float actualPosition = lottieElement.getProgress();float speed = lottieElement.getSpeed();if (speed < 0) speed *= -1;if (actualPosition == position) return;if (actualPosition < position) { lottieElement.setMinAndMaxProgress(actualPosition, position); lottieElement.setSpeed(speed); } else { lottieElement.setMinAndMaxProgress(position, actualPosition); lottieElement.setSpeed(-speed); }lottieElement.playAnimation();}return;
               case "list_selec_idioma_online.selected":
					// Stores the value as a string and rebinds every row so they reflect the new
					// selection.
					list_selec_idioma_onlineAdapter.selectedItem = stringValue;
					list_selec_idioma_onlineAdapter.notifyDataSetChanged();
					break;
                case "list_selec_idioma_online.position":
                    // "last" scrolls to the final row. A number past the end is clamped to the
                    // last index, so 7 with 5 items scrolls to 4.
                    if ("last".equals(stringValue)) list_selec_idioma_onlineLayoutManager.scrollToPosition(list_selec_idioma_onlineAdapter.getItemCount()-1);
                        else
                        {
                            int iIndex = 0;
                            try {
                                int parsedIndex = Integer.parseInt(stringValue);
                                if( parsedIndex >= 0 ) try {
                                    if (parsedIndex >= list_selec_idioma_onlineAdapter.getItemCount()) iIndex = list_selec_idioma_onlineAdapter.getItemCount() - 1; else iIndex = parsedIndex;
                                } catch(Exception ex)
                                {
                                    iIndex = parsedIndex;
                                }
                            }catch(Exception ex)
                            {

                            }
                            // invalid or negative input falls back to the first item
                            list_selec_idioma_onlineLayoutManager.scrollToPosition(iIndex);
                        }
                    break;
				 
		}

		super.setElementProperty(slug, value);
	}     

	@Override  
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);  
	}

	        /**
	         * Reloads the adapter's contents, passing null as the source.
	         */
	        private void loadAdapter() {list_selec_idioma_onlineAdapter.loadFromSource(null);

        }
  
}
