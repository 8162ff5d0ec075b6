/*
 * Shows a detail screen for one item: a bar of buttons, an ad banner, a tappable score group and
 * network group, and a text, a logo and a photo filled from DocEjemplo.user, DocEjemplo.logo and
 * DocEjemplo.img. onCreateView inflates the layout into the inherited v, registers the clickable
 * views through setAsButton and ends with loadFromSource, which registers one ContentLoader
 * binding for each filled view. onDetach cancels those three bindings by the same keys, and
 * refresh registers them again. onClick turns taps into named Event runs, and every property read
 * or write goes to BaseFragment.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class Bdimage_twit_selectFragment extends BaseFragment 
{
View element;
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    								Bundle savedInstanceState) 
	{
		// v has to be assigned first, because loadFromSource looks its three target views up
		// through it.
		v = inflater.inflate(R.layout.fragment_bdimage_twit_select, container, false);
    	

    	View storeDetailBody1638613965185 = v.findViewById(R.id.storeDetailBody1638613965185);
    	

    	BannerLayout bannerBannerbdimage_fav_select = v.findViewById(R.id.bannerbdimage_fav_select);
		// The banner is loaded with the key banner1.
		bannerBannerbdimage_fav_select.load("banner1");
		View bannerBdimage_fav_select = v.findViewById(R.id.bannerbdimage_fav_select);
    	
    	
    	

    	View gBarraDebajoDentroTwitterselect = v.findViewById(R.id.gBarraDebajoDentroTwitterselect);
    	

		CustomView botonImagenesGuardadasTwitter1639040655775 = (CustomView) v.findViewById(R.id.botonImagenesGuardadasTwitter1639040655775);
		botonImagenesGuardadasTwitter1639040655775.setCustomBackground(0, 10, 0, 0);
		// Every view passed to setAsButton in this method, including the score and network groups
		// below, has a case with the same id in onClick.
		setAsButton((View) botonImagenesGuardadasTwitter1639040655775);
		
	

		CustomView botonCatnubebarraTwitter1639040655775 = (CustomView) v.findViewById(R.id.botonCatnubebarraTwitter1639040655775);
		botonCatnubebarraTwitter1639040655775.setCustomBackground(0, 0, 0, 10);
		setAsButton((View) botonCatnubebarraTwitter1639040655775);
		
	

    	View botonFavbarraTwitter1639040655775 = v.findViewById(R.id.botonFavbarraTwitter1639040655775);
		setAsButton(botonFavbarraTwitter1639040655775);
					
		
	

		CustomView botonuserbarraTwitter1639040655775 = (CustomView) v.findViewById(R.id.botonuserbarraTwitter1639040655775);
		botonuserbarraTwitter1639040655775.setCustomBackground(0, 0, 10, 0);
		setAsButton((View) botonuserbarraTwitter1639040655775);
		
	

    	View botonBlogbarraTwitter1639040655775 = v.findViewById(R.id.botonBlogbarraTwitter1639040655775);
		setAsButton(botonBlogbarraTwitter1639040655775);
					
		
	

    	View imagenGrandeBarraTwitter1639040655775 = v.findViewById(R.id.imagenGrandeBarraTwitter1639040655775);
		setAsButton(imagenGrandeBarraTwitter1639040655775);
					
		
	

    	View  botonAcercagbarraTwitter1639040655775 = v.findViewById(R.id.botonAcercagbarraTwitter1639040655775);
		setAsButton( botonAcercagbarraTwitter1639040655775);
					
		
	

    	View  botonDescargabarraTwitter1639040655775 = v.findViewById(R.id.botonDescargabarraTwitter1639040655775);
		setAsButton( botonDescargabarraTwitter1639040655775);
					
		
	

    	View grupoLikeyTwiter = v.findViewById(R.id.grupolikeytwiter);
    	

    	View storeDetailScoreGroup1638613965185 = v.findViewById(R.id.storeDetailScoreGroup1638613965185);
		setAsButton(storeDetailScoreGroup1638613965185);
					
		
	

    	View imagenCorazonFavoritosI = v.findViewById(R.id.imagencorazonfavoritosi);
    	

    	View imagenCorazonFavoritoNo = v.findViewById(R.id.imagencorazonfavoritono);
    	
		

	

 
		CustomView grupoDeRedDeUsuarioElegido = (CustomView) v.findViewById(R.id.grupodereddeusuarioelegido);
		grupoDeRedDeUsuarioElegido.setCustomBackground(20, 20, 20, 20);
		setAsButton((View) grupoDeRedDeUsuarioElegido);
    	

    	CustomTextView textoRedUsuarioFav = (CustomTextView) v.findViewById(R.id.textoredusuariofav);
			// The text gets its string resource id here, and loadFromSource then binds the same
			// view to @property.DocEjemplo.user.
			textoRedUsuarioFav.setResID(R.string.textoredusuariofav);
		
		
    	

    	View imgRedUsuarioFav = v.findViewById(R.id.imgredusuariofav);
    	

    	View storeDetailPhoto1638613965185 = v.findViewById(R.id.storeDetailPhoto1638613965185);
    	
    	
 
        // This runs last so that the three views the bindings target already exist.
        loadFromSource();
	    return v;
    }
	
    
    private void loadFromSource() 
    {
		// Each binding's key equals its view id name. onDetach cancels by these exact keys, so
		// adding a binding here needs a matching cancel there.
		ContentLoader.add("textoredusuariofav", "@property.DocEjemplo.user", false, true, v.findViewById(R.id.textoredusuariofav));
		ContentLoader.add("imgredusuariofav", "@property.DocEjemplo.logo", false, true, v.findViewById(R.id.imgredusuariofav));
		ContentLoader.add("storeDetailPhoto1638613965185", "@property.DocEjemplo.img", false, true, v.findViewById(R.id.storeDetailPhoto1638613965185));
	}
    
	public void onDetach()
	{
		super.onDetach();
		// This cancels all three bindings so none of them keeps filling views after the fragment
		// detaches.
		ContentLoader.cancel("textoredusuariofav");
		ContentLoader.cancel("imgredusuariofav");
		ContentLoader.cancel("storeDetailPhoto1638613965185");
	}
	

	public void onClick(View v)
	{
    	// Each case resolves "<id name>.onclick" with Event.getEvent, using the tapped view's
    	// context. It runs the result against the current activity with a null argument. Ids
    	// without a case do nothing.
    	switch (v.getId())
    	{
			case R.id.botonAcercagbarraTwitter1639040655775:
				
				
				new Event(Event.getEvent("botonAcercagbarraTwitter1639040655775.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonBlogbarraTwitter1639040655775:
				
				
				new Event(Event.getEvent("botonBlogbarraTwitter1639040655775.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonCatnubebarraTwitter1639040655775:
				
				
				new Event(Event.getEvent("botonCatnubebarraTwitter1639040655775.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonDescargabarraTwitter1639040655775:
				
				
				new Event(Event.getEvent("botonDescargabarraTwitter1639040655775.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonFavbarraTwitter1639040655775:
				
				
				new Event(Event.getEvent("botonFavbarraTwitter1639040655775.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonImagenesGuardadasTwitter1639040655775:
				
				
				new Event(Event.getEvent("botonImagenesGuardadasTwitter1639040655775.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.botonuserbarraTwitter1639040655775:
				
				
				new Event(Event.getEvent("botonuserbarraTwitter1639040655775.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.grupodereddeusuarioelegido:
				
				
				new Event(Event.getEvent("grupodereddeusuarioelegido.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.imagenGrandeBarraTwitter1639040655775:
				
				
				new Event(Event.getEvent("imagenGrandeBarraTwitter1639040655775.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				 
				 break;
			case R.id.storeDetailScoreGroup1638613965185:
				
				
				new Event(Event.getEvent("storeDetailScoreGroup1638613965185.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
				
				 break;
    	}
	}

	public void refresh(String source)
	{
		// This registers the three property bindings again by the same keys. There is no list to
		// reload on this screen.
		loadFromSource();
		
	}

	public boolean onBackPressed()
	{
		
		// Nothing on this screen consumes the back press, so BaseFragment decides.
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
		

		// The key is passed on to BaseFragment with "@element." removed.
		property = property.replace("@element.", "");

		// no element properties of its own
		switch (property)
		{
		}

		return super.getElementProperty(property, listener, id);
	}

	public void setElementProperty(String property, Object value)
	{
		String svalue = value == null ? null : value.toString();

		// no element properties of its own
		switch (property)
		{
		}

		// Unlike getElementProperty, the key reaches BaseFragment unchanged, with any "@element."
		// prefix still in place.
		super.setElementProperty(property, value);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results are only forwarded to the base class.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
}
