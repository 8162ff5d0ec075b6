/*
 * Builds an offline form screen: a bottom bar of eight buttons plus a send-image button, an ad
 * banner, three text inputs bound to the cookies comentario, web and nombre, and two texts that
 * ContentLoader fills from "@cookie.idioma" keys. The fragment is its own PropertyManager
 * listener. loadFromSource registers one listener per cookie under a tag naming its input, reads
 * the current value at once, and onPropertyReady routes each answer by tag to that input on the UI
 * thread. onDetach undoes each registration and each ContentLoader request with the same key, tag
 * and id pairs. Clicks become named Events, and the only property path handled here scrolls the
 * gDscargaEjemplos view.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.gui.customviews.InputTextView;

/**
 * Implements PropertyListener so loadFromSource can register the fragment itself with
 * PropertyManager; the answers arrive in onPropertyReady.
 */
public class Bdimage_offlineFragment extends BaseFragment implements PropertyManager.PropertyListener {
    
    View element;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept in the inherited field v, which onPropertyReady and
		// setElementProperty later search for their views.
		this.v = inflater.inflate(R.layout.fragment_bdimage_offline, container, false);
		// Asignamos listeners.
		View gBarraDebajoDentrooffline = v.findViewById(R.id.gBarraDebajoDentrooffline);
		View gBarraDebajoDentrocoffline = v.findViewById(R.id.gBarraDebajoDentrocoffline);
		
		((CustomView)v.findViewById(R.id.botonImagenesGuardadasCat1639061251522)).setCustomBackground(0,10,0,0);
		

		// Every view passed to setAsButton in this method has a matching case in onClick, nine in
		// all; a new button needs both.
		setAsButton(v.findViewById(R.id.botonImagenesGuardadasCat1639061251522));
		View botonDescargabarraCat1639061251522 = v.findViewById(R.id.botonDescargabarraCat1639061251522);
		setAsButton(v.findViewById(R.id.botonDescargabarraCat1639061251522));
		View botonFavbarraCat1639061251522 = v.findViewById(R.id.botonFavbarraCat1639061251522);
		setAsButton(v.findViewById(R.id.botonFavbarraCat1639061251522));
		
		
		((CustomView)v.findViewById(R.id.botonuserbarraCat1639061251522)).setCustomBackground(10,0,0,0);
		

		setAsButton(v.findViewById(R.id.botonuserbarraCat1639061251522));
		View botonCatnubebarraCat1639061251522 = v.findViewById(R.id.botonCatnubebarraCat1639061251522);
		setAsButton(v.findViewById(R.id.botonCatnubebarraCat1639061251522));
		
		((CustomView)v.findViewById(R.id.botonBlogbarraCat1639061251522)).setCustomBackground(0,10,0,0);
		

		setAsButton(v.findViewById(R.id.botonBlogbarraCat1639061251522));
		View botonAcercagbarraCat1639061251522 = v.findViewById(R.id.botonAcercagbarraCat1639061251522);
		setAsButton(v.findViewById(R.id.botonAcercagbarraCat1639061251522));
		View imagenGrandeBarraCat1639061251522 = v.findViewById(R.id.imagenGrandeBarraCat1639061251522);
		setAsButton(v.findViewById(R.id.imagenGrandeBarraCat1639061251522));
		

		// Inicializar ui.
			// Banner.
	((BannerLayout) v.findViewById(R.id.bannerbdimage_offline)).load("banner1");
		View bannerbdimage_offline =  v.findViewById(R.id.bannerbdimage_offline);
	

	

		View gDScargaEjemplos1647529415778 = v.findViewById(R.id.gDscargaEjemplos);
		

		View grupotxtoyenviar1644847953567 = v.findViewById(R.id.grupotxtoyenviar);
		

		View grupo_rellenear_formulario_img1644847955090 = v.findViewById(R.id.crupo_rellenear_formulario_img);
		

		
		
		((CustomView) v.findViewById(R.id.selec_img_enviar1659290229949)).setCustomBackground(30,30,30,30);
	
		// selec_img_enviar is the one button outside the bar; its click is handled in onClick like
		// the others.
		setAsButton(v.findViewById(R.id.selec_img_enviar1659290229949));
		View grupo_input_rellenar_img1644847970415 = v.findViewById(R.id.grupo_input_rellenar_img);
		

		
		// Each input is bound to a cookie key after init. The value itself arrives later, when
		// loadFromSource's read answers onPropertyReady, which finds the input by id and calls
		// onSourceChanged.
		InputTextView aaaresena_comentario_inputtxt = (InputTextView)v.findViewById(R.id.aaaresena_comentario_inputtxt);
		aaaresena_comentario_inputtxt.setCustomBackground(10,10,10,10);
		
		aaaresena_comentario_inputtxt.init();
			aaaresena_comentario_inputtxt.setSource("@cookie.comentario");

		

		
		InputTextView aaaresena_comentario_iweb = (InputTextView)v.findViewById(R.id.aaaresena_comentario_iweb);
		aaaresena_comentario_iweb.setCustomBackground(10,10,10,10);
		
		aaaresena_comentario_iweb.init();
			aaaresena_comentario_iweb.setSource("@cookie.web");

		

		
		InputTextView aaa_resena_nombre1644701669950 = (InputTextView)v.findViewById(R.id.aaa_resena_nombre1644701669950);
		aaa_resena_nombre1644701669950.setCustomBackground(10,10,10,10);
		
		aaa_resena_nombre1644701669950.init();
			aaa_resena_nombre1644701669950.setSource("@cookie.nombre");

		

		
		// setResID gives the view a string resource; loadFromSource then also hands this same view
		// to ContentLoader with an "@cookie.idioma" key.
		CustomTextView aaaresena_comentario_txt = (CustomTextView) v.findViewById(R.id.aaaresena_comentario_txt);
		aaaresena_comentario_txt.setCustomBackground(10,10,10,10);

		aaaresena_comentario_txt.setResID(R.string.aaaresena_comentario_txt);

		

		
		CustomTextView textoDescargaEjemplo = (CustomTextView) v.findViewById(R.id.textoDescargaEjemplo);
		textoDescargaEjemplo.setCustomBackground(20,20,20,20);

		textoDescargaEjemplo.setResID(R.string.textoDescargaEjemplo);

		

		
		View img_para_enviar1659372555731 = v.findViewById(R.id.img_para_enviar1659372555731);
		

					
		View manopfondomenu1660215291694 = v.findViewById(R.id.manopfondomenu1660215291694);
		

		
		
		// Runs after the inputs and text views are set up, because it passes two of them to
		// ContentLoader and the listener callbacks look the inputs up in v.
		loadFromSource();
		return v;
	}
	
	// ------ LOAD METHODS ------
	
	private void loadFromSource() {
		// Cargar bbdd, cookies y llamadas a servicio para cargar datos datos.
		PropertyManager.addPropertyListener("@cookie.comentario",this,"aaaresena_comentario_inputtxt");
	    // Each cookie is registered as a listener before it is read once, so the input receives
	    // the current value now and any later change after. The tag, not the key, tells
	    // onPropertyReady which input to fill.
	    PropertyManager.get("@cookie.comentario",getContext(),this,"aaaresena_comentario_inputtxt");
		
		PropertyManager.addPropertyListener("@cookie.web",this,"aaaresena_comentario_iweb");
	    PropertyManager.get("@cookie.web",getContext(),this,"aaaresena_comentario_iweb");
		
		PropertyManager.addPropertyListener("@cookie.nombre",this,"aaa_resena_nombre1644701669950");
	    PropertyManager.get("@cookie.nombre",getContext(),this,"aaa_resena_nombre1644701669950");
		
		// The first argument is the id that onDetach later passes to ContentLoader.cancel; the
		// cookie key selects the content and the view is the target, and the two flags are passed
		// as they stand.
		ContentLoader.add("aaaresena_comentario_txt","@cookie.idioma.escribasu",false,true,v.findViewById(R.id.aaaresena_comentario_txt));
		ContentLoader.add("textoDescargaEjemplo","@cookie.idioma.aquipuedecom",false,true,v.findViewById(R.id.textoDescargaEjemplo));
		
	}
	
	
	// ------ OVERRIDE METHODS ------

	@Override
	public void onDetach() {
		// Each removal repeats the key and tag, and each cancel the id, used in loadFromSource; a
		// new binding there needs a matching line here.
		super.onDetach();
		PropertyManager.removeListener("@cookie.comentario","aaaresena_comentario_inputtxt");
		
		PropertyManager.removeListener("@cookie.web","aaaresena_comentario_iweb");
		
		PropertyManager.removeListener("@cookie.nombre","aaa_resena_nombre1644701669950");
		
		ContentLoader.cancel("aaaresena_comentario_txt");
		ContentLoader.cancel("textoDescargaEjemplo");
	}
	

	@Override
	public void onClick(View v) {
        switch(v.getId()) {
			case R.id.botonAcercagbarraCat1639061251522: {
				new Event(Event.getEvent("botonAcercagbarraCat1639061251522.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonBlogbarraCat1639061251522: {
				new Event(Event.getEvent("botonBlogbarraCat1639061251522.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonCatnubebarraCat1639061251522: {
				new Event(Event.getEvent("botonCatnubebarraCat1639061251522.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonDescargabarraCat1639061251522: {
				new Event(Event.getEvent("botonDescargabarraCat1639061251522.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonFavbarraCat1639061251522: {
				new Event(Event.getEvent("botonFavbarraCat1639061251522.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonImagenesGuardadasCat1639061251522: {
				new Event(Event.getEvent("botonImagenesGuardadasCat1639061251522.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonuserbarraCat1639061251522: {
				new Event(Event.getEvent("botonuserbarraCat1639061251522.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.imagenGrandeBarraCat1639061251522: {
				new Event(Event.getEvent("imagenGrandeBarraCat1639061251522.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.selec_img_enviar1659290229949: {
				new Event(Event.getEvent("selec_img_enviar1659290229949.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
		}
	}
	
	@Override
	public void refresh(String elementId) {
		
		// Re-runs the registrations and reads for all three cookies and both texts, whatever
		// elementId is.
		loadFromSource();
	}
	
	@Override 
	public boolean onBackPressed() {
		// Nothing on this screen takes the back key, so it goes straight to the base class.
		return super.onBackPressed();
	}
	
	
	@Override
	public boolean getElementProperty(String path, PropertyManager.PropertyListener listener, String tag) {
        // A null path still answers the listener, with null, and returns false to report it as
        // unhandled.
        if (path==null) {
            listener.onPropertyReady(tag,null);
            return false;
        }
		// Removes every "@element." occurrence. This screen adds no readable paths of its own, so
		// the stripped path always goes to the base class.
		path = path.replace("@element.","");
		
		return super.getElementProperty(path,listener,tag);
	}
	
	@Override
	public void setElementProperty(String path, Object value) {
		String valueS = (value==null ? null : value.toString());
		// Only the scroll path is handled here; after the switch the base class receives every
		// path, the scroll path included.
		switch (path) {
			case "gDscargaEjemplos.scroll":
				// This local view is the found view, not the fragment's root field v.
				View view = this.v.findViewById(R.id.gDscargaEjemplos);
				// A view with that id that is not a ScrollView is left as it is.
				if (view instanceof ScrollView) {
					// "start" scrolls to the top. "end" asks for the content's height,
					// and ScrollView clamps that target to its scroll range. Any other value
					// is a pixel offset parsed as a double and truncated, so "120.7" scrolls to
					// 120. Non-numeric text throws NumberFormatException.
					if (valueS.equals("start")) ((ScrollView)view).smoothScrollTo(0, 0);
					else if (valueS.equals("end")) ((ScrollView)view).smoothScrollTo(0, ((ScrollView)view).getChildAt(0).getHeight());
					else ((ScrollView) view).smoothScrollTo(0, (int)Double.parseDouble(valueS));
				}break;
			
			
		}
		super.setElementProperty(path,value);
	}
	

    /**
     * Results are ignored, and the base class's onActivityResult is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

	@Override
	public void onPropertyReady(final String tag, final Object value) {
		// A null activity means the fragment has no host to post to, so the value is dropped.
		AppCompatActivity act = (AppCompatActivity) getActivity();
        if(act==null) return;
		// Posted to the UI thread so the inputs, which are views, are only touched there,
		// whichever thread PropertyManager calls back on.
		act.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // tag is the one given when the listener was registered, not the cookie key,
                    // and each tag names the input it fills. Exceptions are printed and swallowed,
                    // so one failed update does not reach the caller.
                    if (tag.equals("aaa_resena_nombre1644701669950")) {
                        ((InputTextView) v.findViewById(R.id.aaa_resena_nombre1644701669950)).onSourceChanged(value);

                    } else if (tag.equals("aaaresena_comentario_iweb")) {
                        ((InputTextView) v.findViewById(R.id.aaaresena_comentario_iweb)).onSourceChanged(value);

                    } else if (tag.equals("aaaresena_comentario_inputtxt")) {
                        ((InputTextView) v.findViewById(R.id.aaaresena_comentario_inputtxt)).onSourceChanged(value);

                    }
                }catch(Exception ex){ex.printStackTrace();}
            }
        });
	}
}
