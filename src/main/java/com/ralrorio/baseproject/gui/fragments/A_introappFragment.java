/*
 * Builds the intro screen by inflating its layout, styling three text views and binding their text
 * to language cookie sources through ContentLoader. Only the two views passed to setAsButton have
 * cases in onClick, and each tap runs a named event against the current activity. The three
 * ContentLoader keys registered in loadFromSource are the same keys cancelled in onDetach, so a
 * key renamed in one place must be renamed in the other. Scripted property reads and writes arrive
 * through getElementProperty and setElementProperty, which handle scrolling of the outer group and
 * otherwise defer to BaseFragment.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;

public class A_introappFragment extends BaseFragment {
    View element;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_a_introapp, container, false);
    
        this.v.findViewById(R.id.grupointroapp);
        this.v.findViewById(R.id.gesturearribaPaso4);
        this.v.findViewById(R.id.grupaso1registrarse);
        CustomTextView ctv_aaaSignupButton1660023274078 = (CustomTextView)this.v.findViewById(R.id.aaaSignupButton1660023274078);
        ctv_aaaSignupButton1660023274078.setCustomBackground(20, 20, 20, 20);
        ctv_aaaSignupButton1660023274078.setResID(R.string.aaaSignupButton1660023274078);
        CustomTextView ctv_boton_registrarse_en_intro = (CustomTextView)this.v.findViewById(R.id.boton_registrarse_en_intro);
        ctv_boton_registrarse_en_intro.setCustomBackground(3, 3, 3, 3);
        setAsButton(this.v.findViewById(R.id.boton_registrarse_en_intro));
        ctv_boton_registrarse_en_intro.setResID(R.string.boton_registrarse_en_intro);
        CustomTextView ctv_aaboton_entrar_loguiintro = (CustomTextView)this.v.findViewById(R.id.aaboton_entrar_loguiintro);
        ctv_aaboton_entrar_loguiintro.setCustomBackground(10, 10, 10, 10);
        setAsButton(this.v.findViewById(R.id.aaboton_entrar_loguiintro));
        ctv_aaboton_entrar_loguiintro.setResID(R.string.aaboton_entrar_loguiintro);
        this.v.findViewById(R.id.fondo);
        this.v.findViewById(R.id.image1672267519262);
        
        
        // Called only after every bound view has been looked up and set up above, so ContentLoader
        // receives views that are already styled.
        loadFromSource();
        return this.v;
    }
    
    private void loadFromSource(){
        // Each key is the element id and must match the key passed to ContentLoader.cancel in
        // onDetach; the view is looked up again in the current layout, so a refresh re-binds the
        // same views.
        ContentLoader.add("aaaSignupButton1660023274078", "@cookie.idioma.alregistrar", false, true, this.v.findViewById(R.id.aaaSignupButton1660023274078));
        ContentLoader.add("boton_registrarse_en_intro", "@cookie.idioma.signup", false, true, this.v.findViewById(R.id.boton_registrarse_en_intro));
        ContentLoader.add("aaboton_entrar_loguiintro", "@cookie.idioma.Entrar", false, true, this.v.findViewById(R.id.aaboton_entrar_loguiintro));
    }
    
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels by the same three keys used in loadFromSource, after BaseFragment has handled
        // its own detach.
        ContentLoader.cancel("aaaSignupButton1660023274078");
        ContentLoader.cancel("boton_registrarse_en_intro");
        ContentLoader.cancel("aaboton_entrar_loguiintro");
    }
    
    @Override
    public void onClick(View v) {
        // Dispatches by view id; each case builds an Event from the "<id>.onclick" definition and
        // runs it with a null argument against the activity CustomApplication reports as current.
        // Ids without a case are ignored.
        switch (v.getId()){
            case R.id.aaboton_entrar_loguiintro :
                new Event(Event.getEvent("aaboton_entrar_loguiintro.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            case R.id.boton_registrarse_en_intro :
                new Event(Event.getEvent("boton_registrarse_en_intro.onclick",v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);

                break;
            
        }
    }
    
    @Override
    public void refresh(String reloadSrc) {
		// Re-runs the whole registration whatever reloadSrc holds.
		loadFromSource();
    }
    
    @Override
    public boolean onBackPressed() {
		return super.onBackPressed();
    }
    
    @Override
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String tag) {
    	// A null property is answered at once with a null value and false.
    	if(property==null){
    		listener.onPropertyReady(tag, null);
    		return false;
    	}
    	// replace removes every "@element." occurrence, so "@element.grupointroapp.scroll" becomes
    	// "grupointroapp.scroll", and a name without the prefix passes through unchanged.
    	String name = property.replace("@element.", "");
        return super.getElementProperty(name, listener, tag);
    }
    
    
    @Override
    public void setElementProperty(String name, Object value) {
    	// The value is handled as text, so an Integer 120 arrives as "120" and a null value stays
    	// null.
    	String val = ((value==null)? null : value.toString());
        switch (name) {
            case "grupointroapp.scroll":
                View view = this.v.findViewById(R.id.grupointroapp);
                // "start" scrolls to the top. "end" aims at the content height, which
                // smoothScrollTo clamps to the real bottom. Any other value is parsed as a number
                // and truncated, so "120.7" scrolls to 120.
                if(view instanceof ScrollView){
                    if(val.equals("start")){
                        ((ScrollView)view).smoothScrollTo(0,0);
                    }else if(val.equals("end")){
                        ((ScrollView)view).smoothScrollTo(0,((ScrollView)view).getChildAt(0).getHeight());
                    }else{
                        ((ScrollView)view).smoothScrollTo(0, (int)Double.parseDouble(val));
                    }
                }
                break;
            
        }
        // Reached for every name, including after the scroll case, so BaseFragment also sees each
        // assignment.
        super.setElementProperty(name, value);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    /**
     * Results are neither handled here nor passed on to BaseFragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
