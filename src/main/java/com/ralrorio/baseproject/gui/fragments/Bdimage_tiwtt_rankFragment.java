/*
 * Builds a screen with a row of bar buttons, an ad banner, a vertical list, a tappable text and a
 * Lottie animation, then lets other code read and drive those views by property name. onCreateView
 * inflates the layout into the inherited field v, registers the clickable views through
 * setAsButton and ends by calling loadFromSource, which loads the list adapter and registers a
 * ContentLoader binding for the text. onClick turns taps into named Event runs. getElementProperty
 * and setElementProperty map string keys onto list and animation calls and hand every other key to
 * BaseFragment. v and the adapter must exist before those methods run, and onDetach cancels the
 * binding that loadFromSource made.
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
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.adapters.ListBdfavoritosranListAdapter;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class Bdimage_tiwtt_rankFragment extends BaseFragment 
{
View element;

    private RecyclerView listBdfavoritosranRecyclerView;
    /**
     * Kept as a field because onBackPressed, getElementProperty, setElementProperty and
     * loadAdapter all reach the adapter after onCreateView returns.
     */
    private ListBdfavoritosranListAdapter listBdfavoritosranAdapter;
    /**
     * Kept as a field so the position case of setElementProperty can scroll through it.
     */
    private RecyclerView.LayoutManager listBdfavoritosranLayoutManager;
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    								Bundle savedInstanceState) 
	{
		// v has to be assigned first, since loadFromSource and both property methods look their
		// views up through it later.
		v = inflater.inflate(R.layout.fragment_bdimage_tiwtt_rank, container, false);
    	

    	View gRankinfavoritos = v.findViewById(R.id.gRankinfavoritos);
    	
    	View gBarraDebajoDentroTwitter1639304833366 = v.findViewById(R.id.gBarraDebajoDentroTwitter1639304833366);
    	

		CustomView botonImagenesGuardadasTwitter1639304833366 = (CustomView) v.findViewById(R.id.botonImagenesGuardadasTwitter1639304833366);
		botonImagenesGuardadasTwitter1639304833366.setCustomBackground(0, 10, 0, 0);
		// Every view passed to setAsButton in this method has a case with the same id in onClick.
		// A view added here without a matching case gets no Event.
		setAsButton((View) botonImagenesGuardadasTwitter1639304833366);
		
	

		CustomView botonCatnubebarraTwitter1639304833366 = (CustomView) v.findViewById(R.id.botonCatnubebarraTwitter1639304833366);
		botonCatnubebarraTwitter1639304833366.setCustomBackground(10, 0, 0, 0);
		setAsButton((View) botonCatnubebarraTwitter1639304833366);
		
	

    	View botonFavbarraTwitter1639304833366 = v.findViewById(R.id.botonFavbarraTwitter1639304833366);
		setAsButton(botonFavbarraTwitter1639304833366);
					
		
	

		CustomView botonuserbarraTwitter1639304833366 = (CustomView) v.findViewById(R.id.botonuserbarraTwitter1639304833366);
		botonuserbarraTwitter1639304833366.setCustomBackground(0, 10, 0, 0);
		setAsButton((View) botonuserbarraTwitter1639304833366);
		
	

    	View botonBlogbarraTwitter1639304833366 = v.findViewById(R.id.botonBlogbarraTwitter1639304833366);
		setAsButton(botonBlogbarraTwitter1639304833366);
					
		
	

    	View imagenGrandeBarraTwitter1639304833366 = v.findViewById(R.id.imagenGrandeBarraTwitter1639304833366);
		setAsButton(imagenGrandeBarraTwitter1639304833366);
					
		
	

    	View  botonAcercagbarraTwitter1639304833366 = v.findViewById(R.id.botonAcercagbarraTwitter1639304833366);
		setAsButton( botonAcercagbarraTwitter1639304833366);
					
		
	

    	View  botonDescargabarraTwitter1639304833366 = v.findViewById(R.id.botonDescargabarraTwitter1639304833366);
		setAsButton( botonDescargabarraTwitter1639304833366);
					
		
	

    	BannerLayout bannerBannerbdimage_tiwtt_rank = v.findViewById(R.id.bannerbdimage_tiwtt_rank);
		// The banner is loaded with the key banner1.
		bannerBannerbdimage_tiwtt_rank.load("banner1");
		View bannerBdimage_tiwtt_rank = v.findViewById(R.id.bannerbdimage_tiwtt_rank);
    	
    	
        listBdfavoritosranRecyclerView = (RecyclerView) v.findViewById(R.id.listBdfavoritosran);
        // This tells RecyclerView that adapter content changes do not change its own size, so it
        // does not re-measure itself for each change.
        listBdfavoritosranRecyclerView.setHasFixedSize(true);
        // With no orientation given, LinearLayoutManager lays items out vertically.
        listBdfavoritosranLayoutManager = new LinearLayoutManager(getContext());
        listBdfavoritosranRecyclerView.setLayoutManager(listBdfavoritosranLayoutManager);
        // The adapter is created bare. Its loadFromSource(null) call comes later, through
        // loadAdapter at the end of this method.
        listBdfavoritosranAdapter = new ListBdfavoritosranListAdapter();
        listBdfavoritosranRecyclerView.setAdapter(listBdfavoritosranAdapter);
        View listBdfavoritosran = v.findViewById(R.id.listBdfavoritosran);
    	

    	CustomTextView txtpubkicaqui = (CustomTextView) v.findViewById(R.id.txtpubkicaqui);
    	txtpubkicaqui.setCustomBackground(0, 0, 20, 20);
    	setAsButton(txtpubkicaqui);

		// The text gets its string resource id here, and loadFromSource then binds the same view
		// to @cookie.idioma.pubkicaqui through ContentLoader.
		txtpubkicaqui.setResID(R.string.txtpubkicaqui);
		
		
    	

    	
    	View lottienDElogin1660063657828 = v.findViewById(R.id.lottien_delogin1660063657828);
    	
    	
 
        // This runs last so that the adapter and every view the binding targets already exist.
        loadFromSource();
	    return v;
    }
	
    
    private void loadFromSource() 
    {
    	loadAdapter();
		// The binding is registered under the key txtpubkicaqui. onDetach cancels it by that same
		// key, so the two strings must stay identical.
		ContentLoader.add("txtpubkicaqui", "@cookie.idioma.pubkicaqui", false, true, v.findViewById(R.id.txtpubkicaqui));
	}
    
	public void onDetach()
	{
		super.onDetach();
		// This cancels the binding by key so it is not left running after the fragment detaches.
		ContentLoader.cancel("txtpubkicaqui");
	}
	

	public void onClick(View v)
	{
    	// Each case resolves the key "<id name>.onclick" with Event.getEvent, using the tapped
    	// view's context. It runs the result against the application's current activity with a
    	// null argument. Ids without a case do nothing.
    	switch (v.getId())
    	{
			case R.id.botonAcercagbarraTwitter1639304833366:
				
				
				new Event(Event.getEvent("botonAcercagbarraTwitter1639304833366.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonBlogbarraTwitter1639304833366:
				
				
				new Event(Event.getEvent("botonBlogbarraTwitter1639304833366.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonCatnubebarraTwitter1639304833366:
				
				
				new Event(Event.getEvent("botonCatnubebarraTwitter1639304833366.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonDescargabarraTwitter1639304833366:
				
				
				new Event(Event.getEvent("botonDescargabarraTwitter1639304833366.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonFavbarraTwitter1639304833366:
				
				
				new Event(Event.getEvent("botonFavbarraTwitter1639304833366.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonImagenesGuardadasTwitter1639304833366:
				
				
				new Event(Event.getEvent("botonImagenesGuardadasTwitter1639304833366.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonuserbarraTwitter1639304833366:
				
				
				new Event(Event.getEvent("botonuserbarraTwitter1639304833366.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.imagenGrandeBarraTwitter1639304833366:
				
				
				new Event(Event.getEvent("imagenGrandeBarraTwitter1639304833366.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.txtpubkicaqui:
				
				
				new Event(Event.getEvent("txtpubkicaqui.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
    	}
	}

	public void refresh(String source)
	{
		// This reloads the list adapter and registers the text binding again under its key.
		loadAdapter();
		loadFromSource();
		
	}

	public boolean onBackPressed()
	{
		// The adapter gets the back press first. The null check covers a call before onCreateView
		// has built it. BaseFragment handles the press only when the adapter declines.
		if (listBdfavoritosranAdapter != null && listBdfavoritosranAdapter.onBackPressed()) {
			return true;
		}

		return super.onBackPressed();
	}

	public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String id)
	{
		if (property == null)
		{
			// A null key is answered with null through the listener and reported as unhandled by
			// returning false.
			listener.onPropertyReady(id, null);
			return false;
		}
		// "listBdfavoritosran." is 19 characters long, so "listBdfavoritosran.selected" reaches
		// the adapter as "selected". This test runs before "@element." is stripped, so only the
		// bare form is routed to the adapter.
		if (property.startsWith("listBdfavoritosran.")) {
			listBdfavoritosranAdapter.getElementProperty(property.substring(19), listener, id);
			return true;
		}

		// This removes every occurrence of "@element.", so
		// "@element.lottien_delogin1660063657828.speed" and the bare key both match the cases
		// below.
		property = property.replace("@element.", "");

		switch (property)
		{

			case "lottien_delogin1660063657828.progress":
				LottieAnimationView animationLottien_delogin1660063657828 = (LottieAnimationView) v.findViewById(R.id.lottien_delogin1660063657828);
				// The progress is answered as a float in the range the setter clamps to, 0 to 1.
				listener.onPropertyReady(id, animationLottien_delogin1660063657828.getProgress());
				return true;

			case "lottien_delogin1660063657828.play":
				LottieAnimationView animationLottien_delogin1660063657828b = (LottieAnimationView) v.findViewById(R.id.lottien_delogin1660063657828);
				// play reports whether the animation is running at this moment, not the last value
				// that was set.
				listener.onPropertyReady(id, animationLottien_delogin1660063657828b.isAnimating());
				return true;

			case "lottien_delogin1660063657828.speed":
				LottieAnimationView animationLottien_delogin1660063657828c = (LottieAnimationView) v.findViewById(R.id.lottien_delogin1660063657828);
				listener.onPropertyReady(id, animationLottien_delogin1660063657828c.getSpeed());
				return true;
		}


		// Unmatched keys go to BaseFragment with "@element." already removed.
		return super.getElementProperty(property, listener, id);
	}

	public void setElementProperty(String property, Object value)
	{
		// svalue is only read by the list cases. It stays null for a null value, and "position"
		// then falls back to 0.
		String svalue = value == null ? null : value.toString();

		// Unlike getElementProperty, this method does no null check and no "@element." stripping,
		// so keys must arrive bare. A null property makes this String switch throw
		// NullPointerException.
		switch (property)
		{

			case "lottien_delogin1660063657828.progress":
				if (value == null) return;
				LottieAnimationView animationLottien_delogin1660063657828 = (LottieAnimationView) v.findViewById(R.id.lottien_delogin1660063657828);
				// A value that is not a Number fails this cast with ClassCastException. The clamp
				// below turns 1.4 into 1 and -0.2 into 0.
				float value_lottien_delogin1660063657828 = ((Number)value).floatValue();

				if (value_lottien_delogin1660063657828 < 0) value_lottien_delogin1660063657828 = 0;
				else if (value_lottien_delogin1660063657828 > 1) value_lottien_delogin1660063657828 = 1;

				// This resets the full range first, because an earlier target call may have
				// narrowed it to a slice such as 0.3 to 0.8.
				animationLottien_delogin1660063657828.setMinAndMaxProgress(0f, 1f);
				animationLottien_delogin1660063657828.setProgress(value_lottien_delogin1660063657828);
				return;

			case "lottien_delogin1660063657828.play":
				if (value == null) return;
				LottieAnimationView animationLottien_delogin1660063657828b = (LottieAnimationView) v.findViewById(R.id.lottien_delogin1660063657828);
				// Values that are not Boolean are ignored. true also restores the full 0 to 1
				// range before playing, undoing any target slice.
				if (value instanceof Boolean)
				{
					if ((Boolean) value)
					{
						animationLottien_delogin1660063657828b.setMinAndMaxProgress(0f, 1f);
						animationLottien_delogin1660063657828b.playAnimation();
					}
					else
					{
						animationLottien_delogin1660063657828b.pauseAnimation();
					}
				}
				return;

			case "lottien_delogin1660063657828.target":
				if (value == null) return;
				LottieAnimationView animationLottien_delogin1660063657828c = (LottieAnimationView) v.findViewById(R.id.lottien_delogin1660063657828);
				// The target is clamped to 0 to 1, the same way as progress.
				float value_lottien_delogin1660063657828b = ((Number)value).floatValue();

				if (value_lottien_delogin1660063657828b < 0) value_lottien_delogin1660063657828b = 0;
				else if (value_lottien_delogin1660063657828b > 1) value_lottien_delogin1660063657828b = 1;

				// play towards the target, running backwards when it lies behind the current progress
				float current_progress_lottien_delogin1660063657828b = animationLottien_delogin1660063657828c.getProgress();
				float current_speed_lottien_delogin1660063657828b = animationLottien_delogin1660063657828c.getSpeed();

				// Only the magnitude of the speed is kept, because a previous backward target
				// leaves it negative. The direction is chosen again below.
				if (current_speed_lottien_delogin1660063657828b < 0) current_speed_lottien_delogin1660063657828b *= -1;

				// An exact match returns without starting playback.
				if (current_progress_lottien_delogin1660063657828b == value_lottien_delogin1660063657828b) return;

				// For example, with current 0.3 and speed -2: target 0.8 sets range 0.3 to 0.8 at
				// speed 2, while target 0.1 sets range 0.1 to 0.3 at speed -2.
				if (current_progress_lottien_delogin1660063657828b < value_lottien_delogin1660063657828b) {
					animationLottien_delogin1660063657828c.setMinAndMaxProgress(current_progress_lottien_delogin1660063657828b, value_lottien_delogin1660063657828b);
					animationLottien_delogin1660063657828c.setSpeed(current_speed_lottien_delogin1660063657828b);
				} else {
					animationLottien_delogin1660063657828c.setMinAndMaxProgress(value_lottien_delogin1660063657828b, current_progress_lottien_delogin1660063657828b);
					animationLottien_delogin1660063657828c.setSpeed(-current_speed_lottien_delogin1660063657828b);
				}
				animationLottien_delogin1660063657828c.playAnimation();
				return;

			case "lottien_delogin1660063657828.speed":
				if (value == null) return;
				LottieAnimationView animationLottien_delogin1660063657828d = (LottieAnimationView) v.findViewById(R.id.lottien_delogin1660063657828);
				// The speed is applied as given, sign included. A later target call uses only its
				// magnitude.
				animationLottien_delogin1660063657828d.setSpeed(((Number)value).floatValue());
				return;

			case "listBdfavoritosran.position":
				int listBdfavoritosranPosition;

				if ("last".equals(svalue))
				{
					// "last" takes the final index. On an empty list this gives -1.
					listBdfavoritosranPosition = listBdfavoritosranAdapter.getItemCount() - 1;
				}
				else
				{
					listBdfavoritosranPosition = 0;
					try
					{
						// Parsing null or text throws, and the position stays 0. Negative numbers
						// also stay 0.
						int parsedPosition = Integer.parseInt(svalue);
						if (parsedPosition >= 0)
						{
							try
							{
								// With 5 items, "9" is clamped to 4 and "3" is used as is. If
								// getItemCount throws, the parsed value is used unclamped.
								if (parsedPosition >= listBdfavoritosranAdapter.getItemCount())
								{
									listBdfavoritosranPosition = listBdfavoritosranAdapter.getItemCount() - 1;
								}
								else
								{
									listBdfavoritosranPosition = parsedPosition;
								}
							}
							catch (Exception e) { listBdfavoritosranPosition = parsedPosition; }
						}
					}
					catch (Exception e)
					{
						// unparsable values scroll to the first item
					}
				}
				listBdfavoritosranLayoutManager.scrollToPosition(listBdfavoritosranPosition);
				break;

			case "listBdfavoritosran.selected":
				// Every row is rebound after the change, so the rows can reflect the new selected
				// value.
				listBdfavoritosranAdapter.selectedItem = svalue;
				listBdfavoritosranAdapter.notifyDataSetChanged();
				break;
		}

		// The two list cases break and so still reach BaseFragment. Every animation case returns
		// before this point.
		super.setElementProperty(property, value);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
		

	private void loadAdapter()
	{
		// This is shared by loadFromSource and refresh to reload the list with a null source
		// argument.
		listBdfavoritosranAdapter.loadFromSource(null);
	}
	
}
