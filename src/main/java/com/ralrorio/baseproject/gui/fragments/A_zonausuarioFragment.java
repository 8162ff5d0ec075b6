/*
 * Builds a user-area screen from an inflated layout, styles its custom views, marks ten of them as
 * buttons and fills localized texts and a points counter from content and property sources. Clicks
 * become named events of the form "<viewId>.onclick" that run against the application's current
 * activity. Other code reads and drives four Lottie animations and one ScrollView through string
 * keys such as "recompensaaaa.progress": getElementProperty answers through a listener callback,
 * and setElementProperty changes progress, speed, play state, a target position or the scroll.
 * onCreateView must run before the rest because the other methods search the inflated root v;
 * loadFromSource registers the sources, refresh repeats it, and onDetach removes the same listener
 * and cancels the same ten content keys.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.util.ObjectUtil;

/**
 * Acts as its own PropertyManager listener: values requested or subscribed under the tag
 * "textonumerodepuntoszonauser" come back through onPropertyReady, which writes them into the
 * points text.
 */
public class A_zonausuarioFragment extends BaseFragment implements com.ralrorio.baseproject.app.data.PropertyManager.PropertyListener{

View element;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// Inflated with attachToRoot false because the fragment returns the view and the framework
	// attaches it; the root is kept in v, which the methods below search with findViewById.
	v = inflater.inflate(R.layout.fragment_a_zonausuario, container, false);

	v.findViewById(R.id.gBarraDebajoDentroUser);


	v.findViewById(R.id.grupoonlineuser);


	// The four numbers given to setCustomBackground differ per view and are applied before
	// setAsButton; the ten views handed to setAsButton are exactly the ten ids that onClick
	// handles, so adding a button means adding a case there too.
	CustomView custom_botonImagenesGuardadasUser = v.findViewById(R.id.botonImagenesGuardadasUser);
	custom_botonImagenesGuardadasUser.setCustomBackground(0,10,0,0);
	setAsButton(v.findViewById(R.id.botonImagenesGuardadasUser));


	v.findViewById(R.id.botonCatnubebarraUser);

	setAsButton(v.findViewById(R.id.botonCatnubebarraUser));


	CustomView custom_botonFavbarraUser = v.findViewById(R.id.botonFavbarraUser);
	custom_botonFavbarraUser.setCustomBackground(10,0,0,0);
	setAsButton(v.findViewById(R.id.botonFavbarraUser));


	v.findViewById(R.id.botonUserBarraUser);


	CustomView custom_imagenGrandeBarraUser = v.findViewById(R.id.imagenGrandeBarraUser);
	custom_imagenGrandeBarraUser.setCustomBackground(0,10,0,0);
	setAsButton(v.findViewById(R.id.imagenGrandeBarraUser));


	v.findViewById(R.id.botonBlogbarraUser);

	setAsButton(v.findViewById(R.id.botonBlogbarraUser));


	v.findViewById(R.id.botonAcercagbarraUser);

	setAsButton(v.findViewById(R.id.botonAcercagbarraUser));


	v.findViewById(R.id.botonDescargabarraUser);

	setAsButton(v.findViewById(R.id.botonDescargabarraUser));


	((BannerLayout) v.findViewById(R.id.bacompbannereleg)).load("banner1");

	v.findViewById(R.id.bacompbannereleg);


	v.findViewById(R.id.grupoelegiropcionbes);


	CustomView custom_grupo_logros1659871950091 = v.findViewById(R.id.grupo_logros1659871950091);
	custom_grupo_logros1659871950091.setCustomBackground(20,20,20,20);
	setAsButton(v.findViewById(R.id.grupo_logros1659871950091));


	v.findViewById(R.id.gtextobanncaundocambiasdeidioma);


	v.findViewById(R.id.iconoikdioma1660397088352);


	CustomTextView custom_txtdesdedispssss1660396835766 = v.findViewById(R.id.txtdesdedispssss1660396835766);
	custom_txtdesdedispssss1660396835766.setResID(R.string.txtdesdedispssss1660396835766);


	CustomTextView custom_txtdesdedffcuandodibujas = v.findViewById(R.id.txtdesdedffcuandodibujas);
	// This view also has a ContentLoader entry keyed by its id in loadFromSource, so it gets a
	// static string resource here and a content source as well.
	custom_txtdesdedffcuandodibujas.setResID(R.string.txtdesdedffcuandodibujas);


	v.findViewById(R.id.gtextobanncaundentrasadibujar);


	v.findViewById(R.id.iconoikdioma1660397117968);


	CustomTextView custom_txtdesdedispssss1660397117968 = v.findViewById(R.id.txtdesdedispssss1660397117968);
	custom_txtdesdedispssss1660397117968.setResID(R.string.txtdesdedispssss1660397117968);


	CustomTextView custom_txtdesdedffff1660397117968 = v.findViewById(R.id.txtdesdedffff1660397117968);
	custom_txtdesdedffff1660397117968.setResID(R.string.txtdesdedffff1660397117968);


	CustomTextView custom_ctxt_mantentextparaaanusegastan = v.findViewById(R.id.ctxt_mantentextparaaanusegastan);
	custom_ctxt_mantentextparaaanusegastan.setCustomBackground(0,10,10,0);
	custom_ctxt_mantentextparaaanusegastan.setResID(R.string.ctxt_mantentextparaaanusegastan);


	v.findViewById(R.id.gtextobannereliminato1659871950091);


	CustomView custom_balotiietnner = v.findViewById(R.id.balotiietnner);
	custom_balotiietnner.setCustomBackground(5,5,5,5);


	v.findViewById(R.id.sipubliimg1659872141337);


	CustomTextView custom_txtdesdedispssss = v.findViewById(R.id.txtdesdedispssss);
	custom_txtdesdedispssss.setResID(R.string.txtdesdedispssss);


	CustomTextView custom_txtdesdedffff = v.findViewById(R.id.txtdesdedffff);
	custom_txtdesdedffff.setResID(R.string.txtdesdedffff);


	v.findViewById(R.id.gtextoapantallacomplet1659871950091);


	v.findViewById(R.id.sipubliimginter);


	CustomTextView custom_txtdesdedishh = v.findViewById(R.id.txtdesdedishh);
	custom_txtdesdedishh.setResID(R.string.txtdesdedishh);


	CustomTextView custom_txtdesdedishhh = v.findViewById(R.id.txtdesdedishhh);
	custom_txtdesdedishhh.setResID(R.string.txtdesdedishhh);


	CustomTextView custom_ctxt_mantentextparaaanuncieee1660396652495 = v.findViewById(R.id.ctxt_mantentextparaaanuncieee1660396652495);
	custom_ctxt_mantentextparaaanuncieee1660396652495.setCustomBackground(0,0,0,0);
	custom_ctxt_mantentextparaaanuncieee1660396652495.setResID(R.string.ctxt_mantentextparaaanuncieee1660396652495);


	CustomView custom_grupoderecompensas = v.findViewById(R.id.grupoderecompensas);
	custom_grupoderecompensas.setCustomBackground(20,20,20,20);
	setAsButton(v.findViewById(R.id.grupoderecompensas));


	v.findViewById(R.id.botonrecompeensa);


	v.findViewById(R.id.recompensaaaa);

	setAsButton(v.findViewById(R.id.recompensaaaa));


	CustomTextView custom_textobotonrecompensa = v.findViewById(R.id.textobotonrecompensa);
	custom_textobotonrecompensa.setResID(R.string.textobotonrecompensa);


	v.findViewById(R.id.gPuntosacumu);


	v.findViewById(R.id.lottieahoratienecorazone);


	CustomTextView custom_textonumerodepuntoszonauser = v.findViewById(R.id.textonumerodepuntoszonauser);
	// onPropertyReady later writes the points value into this same view with setText.
	custom_textonumerodepuntoszonauser.setResID(R.string.textonumerodepuntoszonauser);


	CustomTextView custom_textotextocuantospuntozonausers = v.findViewById(R.id.textotextocuantospuntozonausers);
	custom_textotextocuantospuntozonausers.setResID(R.string.textotextocuantospuntozonausers);


	CustomTextView custom_textotextocuantospuntoszonauser = v.findViewById(R.id.textotextocuantospuntoszonauser);
	custom_textotextocuantospuntoszonauser.setCustomBackground(0,0,0,0);
	custom_textotextocuantospuntoszonauser.setResID(R.string.textotextocuantospuntoszonauser);


	v.findViewById(R.id.fondoelegir);


	// Runs last so the content and property sources are attached to views that already exist in v;
	// refresh calls the same method again.
	loadFromSource();

	return v;
}

	//VAYA CARGANDO LOS DATOS DIRECTAMENTE DE LOS CONTENTS.
	private void loadFromSource(){

// Subscribes to changes of the points cookie and then asks for its current value, both under the
// tag textonumerodepuntoszonauser, so the first value and later updates reach onPropertyReady
// through the same tag test.
PropertyManager.addPropertyListener("@cookie.puntos",this,"textonumerodepuntoszonauser");
// The current value is not returned here; it is delivered to this fragment through
// onPropertyReady.
PropertyManager.get("@cookie.puntos", getContext(), this, "textonumerodepuntoszonauser");


// Each entry's first argument equals the view's id name and is the key onDetach later passes to
// ContentLoader.cancel; the second names a field under @cookie.idioma, and the last is the view
// found in v. Adding an entry here means adding its matching cancel there.
ContentLoader.add("txtdesdedffcuandodibujas","@cookie.idioma.pantallacalca", false,true,v.findViewById(R.id.txtdesdedffcuandodibujas));

ContentLoader.add("iconoikdioma1660397117968","@cookie.idioma.Bandera", false,true,v.findViewById(R.id.iconoikdioma1660397117968));

ContentLoader.add("txtdesdedffff1660397117968","@cookie.idioma.cambiodeidioma", false,true,v.findViewById(R.id.txtdesdedffff1660397117968));

ContentLoader.add("ctxt_mantentextparaaanusegastan","@cookie.idioma.puntosgastan", false,true,v.findViewById(R.id.ctxt_mantentextparaaanusegastan));

ContentLoader.add("txtdesdedffff","@cookie.idioma.eliminabanner", false,true,v.findViewById(R.id.txtdesdedffff));

ContentLoader.add("txtdesdedishhh","@cookie.idioma.Elimpublicpantallacompleta", false,true,v.findViewById(R.id.txtdesdedishhh));

ContentLoader.add("ctxt_mantentextparaaanuncieee1660396652495","@cookie.idioma.puntonsnoanuncios", false,true,v.findViewById(R.id.ctxt_mantentextparaaanuncieee1660396652495));

ContentLoader.add("textobotonrecompensa","@cookie.idioma.conseguirmas", false,true,v.findViewById(R.id.textobotonrecompensa));

ContentLoader.add("textotextocuantospuntozonausers","@cookie.idioma.ahoratiene", false,true,v.findViewById(R.id.textotextocuantospuntozonausers));

ContentLoader.add("textotextocuantospuntoszonauser","@cookie.idioma.puntosacumulados", false,true,v.findViewById(R.id.textotextocuantospuntoszonauser));

	}

	@Override
	public void onDetach() {
		super.onDetach();

PropertyManager.removeListener("@cookie.puntos","textonumerodepuntoszonauser");

		//QUITAMOS ESTA VISTA DE LOS LOADERS DE CONTENTS PARA QUE NO SE CARGUEN MAS ...
		ContentLoader.cancel("txtdesdedffcuandodibujas");
		ContentLoader.cancel("iconoikdioma1660397117968");
		ContentLoader.cancel("txtdesdedffff1660397117968");
		ContentLoader.cancel("ctxt_mantentextparaaanusegastan");
		ContentLoader.cancel("txtdesdedffff");
		ContentLoader.cancel("txtdesdedishhh");
		ContentLoader.cancel("ctxt_mantentextparaaanuncieee1660396652495");
		ContentLoader.cancel("textobotonrecompensa");
		ContentLoader.cancel("textotextocuantospuntozonausers");
		ContentLoader.cancel("textotextocuantospuntoszonauser");

	}

@Override
public void onClick(View view) {
	// Dispatches by view id; a click from a view whose id is not listed falls through the switch
	// and does nothing.
	switch (view.getId()) {



		case R.id.botonAcercagbarraUser:{

			// Looks up the event defined for this view by the name "<id>.onclick", wraps it in a
			// new Event bound to the application's current activity and the clicked view's
			// context, and executes it with a null argument. Every case repeats this pattern with
			// only the name changed.
			Event e = Event.getEvent("botonAcercagbarraUser.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
		case R.id.botonBlogbarraUser:{

			Event e = Event.getEvent("botonBlogbarraUser.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
		case R.id.botonCatnubebarraUser:{

			Event e = Event.getEvent("botonCatnubebarraUser.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
		case R.id.botonDescargabarraUser:{

			Event e = Event.getEvent("botonDescargabarraUser.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
		case R.id.botonFavbarraUser:{

			Event e = Event.getEvent("botonFavbarraUser.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
		case R.id.botonImagenesGuardadasUser:{

			Event e = Event.getEvent("botonImagenesGuardadasUser.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
		case R.id.grupo_logros1659871950091:{

			Event e = Event.getEvent("grupo_logros1659871950091.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
		case R.id.grupoderecompensas:{

			Event e = Event.getEvent("grupoderecompensas.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
		case R.id.imagenGrandeBarraUser:{

			Event e = Event.getEvent("imagenGrandeBarraUser.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
		case R.id.recompensaaaa:{

			Event e = Event.getEvent("recompensaaaa.onclick", view.getContext());
			new Event(e, com.alvavan.calcaapp.CustomApplication.instance.currentActivity, view.getContext()).execute(null);

			break;
		}
	}
}

	@Override
	public void refresh(String sourceKey) {
		// The sourceKey is not examined: any refresh repeats the whole of loadFromSource,
		// including a new property request and new content registrations.
		loadFromSource();
	}

	@Override
	public boolean onBackPressed(){
	
		
		// No screen-specific back handling; the base class decides whether the press is consumed.
		return super.onBackPressed();
	}

@Override
public boolean getElementProperty(String property, com.ralrorio.baseproject.app.data.PropertyManager.PropertyListener listener, String key) {

// A null property is answered with a null value through the listener and reported as not handled
// by returning false.
if(property == null) {
	listener.onPropertyReady(key, null);
	return false;
}

//HAY QUE FILTRAR PARA QUE CUANDO VENGA alguna PROPIEDAD ESPECIAL O GLOBAL A ESTE FRAGMENT NO LO DEVUELVA NULL.

property = property.replace("@element.","");

// After "@element." is removed, keys have the form "<viewId>.<speed|progress|play>" for four
// Lottie views; speed and progress report the view's float, play reports whether it is animating.
// For example "@element.recompensaaaa.play" becomes "recompensaaaa.play" and answers isAnimating()
// of that view.
switch (property){

case "lottieahoratienecorazone.speed": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.lottieahoratienecorazone)).getSpeed());
// The listener is called synchronously before returning true, which tells the caller the value was
// delivered here.
return true;
} 

case "sipubliimginter.speed": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.sipubliimginter)).getSpeed());
return true;
} 

case "sipubliimg1659872141337.progress": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.sipubliimg1659872141337)).getProgress());
return true;
}

case "lottieahoratienecorazone.progress": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.lottieahoratienecorazone)).getProgress());
return true;
} 

case "sipubliimginter.play": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.sipubliimginter)).isAnimating());
return true;
} 

case "recompensaaaa.speed": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.recompensaaaa)).getSpeed());
return true;
} 

case "sipubliimg1659872141337.play": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.sipubliimg1659872141337)).isAnimating());
return true;
} 

case "lottieahoratienecorazone.play": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.lottieahoratienecorazone)).isAnimating());
return true;
} 

case "recompensaaaa.play": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.recompensaaaa)).isAnimating());
return true;
} 

case "sipubliimginter.progress": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.sipubliimginter)).getProgress());
return true;
}

case "sipubliimg1659872141337.speed": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.sipubliimg1659872141337)).getSpeed());
return true;
} 

case "recompensaaaa.progress": {
listener.onPropertyReady(key, ((LottieAnimationView) v.findViewById(R.id.recompensaaaa)).getProgress());
return true;
}

}
// Keys outside the twelve Lottie cases go to the base class with the "@element." text already
// stripped.
return super.getElementProperty(property, listener, key);
}

@Override
public void setElementProperty(String property, Object value) {

//CONVERTIMOS A STRING
String valString = value == null ? null : value.toString();

// Keys are matched exactly as given, with no "@element." removal. Only the scroll case uses
// valString; the Lottie cases read value directly as a Number or Boolean.
switch (property){

// Acts only when the found view is a ScrollView, and scrolls vertically only, with x held at 0.
case"grupoelegiropcionbes.scroll": {
View vscroll = v.findViewById(R.id.grupoelegiropcionbes);
if (vscroll instanceof ScrollView) {
   // The scroll value is text. "start" goes to the top and "end" scrolls to the content's height,
   // so the view stops at its own limit. Any other text must parse as a number and is
   // truncated to whole pixels, so "120.7" scrolls to 120. Non-numeric text makes parseDouble
   // throw.
   if (valString.equals("start")) {
       ((ScrollView) vscroll).smoothScrollTo(0, 0);
   } else if (valString.equals("end")) {
       ((ScrollView) vscroll).smoothScrollTo(0, (
              ((ScrollView) vscroll).getChildAt(0).getHeight()));
   } else
       ((ScrollView) vscroll).smoothScrollTo(0, (int) Double.parseDouble(valString));
}
// Unlike the Lottie cases, which return, this break leaves the switch, so the scroll key is also
// passed to super.setElementProperty at the end.
break;
} 

case"sipubliimg1659872141337.progress":{
// A null value is ignored. A non-null value that is not a Number makes the cast below throw
// ClassCastException, which this method does not catch.
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.sipubliimg1659872141337);
float progress = ((Number) value).floatValue();
//Limitamos el valor para evitar errores de ejecución.
if(progress < 0) progress = 0;
else if(progress > 1) progress = 1;
//No importa la velocidad actual del Lottie, va a ir a una posicion determinada.
animationView.setMinAndMaxProgress(0f, 1f);
// The range is widened first because Lottie keeps progress inside its min and max range; after a
// target call narrowed it to 0.2..0.7, setting 0.9 would otherwise end at 0.7.
animationView.setProgress(progress);
return;
}

case"lottieahoratienecorazone.progress":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.lottieahoratienecorazone);
float progress = ((Number) value).floatValue();
//Limitamos el valor para evitar errores de ejecución.
if(progress < 0) progress = 0;
else if(progress > 1) progress = 1;
//No importa la velocidad actual del Lottie, va a ir a una posicion determinada.
animationView.setMinAndMaxProgress(0f, 1f);
animationView.setProgress(progress);
return;
}

case"sipubliimginter.play":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.sipubliimginter);
// The else binds to the inner if: true widens the range to the whole animation and plays, false
// pauses at the current frame, and a non-Boolean value such as the text "true" reaches neither
// branch and is ignored.
if(value instanceof Boolean) if((boolean) value) { animationView.setMinAndMaxProgress(0f, 1f); animationView.playAnimation(); }
else animationView.pauseAnimation();
//si no tiene el foramto esperado, no se hace nada
return;
}

case"recompensaaaa.progress":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.recompensaaaa);
float progress = ((Number) value).floatValue();
//Limitamos el valor para evitar errores de ejecución.
if(progress < 0) progress = 0;
else if(progress > 1) progress = 1;
//No importa la velocidad actual del Lottie, va a ir a una posicion determinada.
animationView.setMinAndMaxProgress(0f, 1f);
animationView.setProgress(progress);
return;
}

case"sipubliimg1659872141337.play":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.sipubliimg1659872141337);
if(value instanceof Boolean) if((boolean) value) { animationView.setMinAndMaxProgress(0f, 1f); animationView.playAnimation(); }
else animationView.pauseAnimation();
//si no tiene el foramto esperado, no se hace nada
return;
}

case"recompensaaaa.play":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.recompensaaaa);
if(value instanceof Boolean) if((boolean) value) { animationView.setMinAndMaxProgress(0f, 1f); animationView.playAnimation(); }
else animationView.pauseAnimation();
//si no tiene el foramto esperado, no se hace nada
return;
}

case"lottieahoratienecorazone.play":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.lottieahoratienecorazone);
if(value instanceof Boolean) if((boolean) value) { animationView.setMinAndMaxProgress(0f, 1f); animationView.playAnimation(); }
else animationView.pauseAnimation();
//si no tiene el foramto esperado, no se hace nada
return;
}

// Animates from the current position to a clamped target instead of jumping there, narrowing the
// range to the stretch between the two points and choosing the sign of speed by direction.
// Example: progress 0.2, target 0.7, speed -1.5 gives range 0.2..0.7 and speed 1.5, playing
// forward to 0.7; progress 0.8, target 0.3 gives range 0.3..0.8 and speed -1.5, playing backward
// to 0.3.
case"sipubliimg1659872141337.target":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.sipubliimg1659872141337);
float progress = ((Number) value).floatValue();
//Limitamos el valor para evitar errores de ejecución.
if(progress < 0) progress = 0;
else if(progress > 1) progress = 1;
float currentProgress = animationView.getProgress();
float speed = animationView.getSpeed();
// Only the magnitude of the current speed is kept; the direction is decided below from the two
// positions.
if(speed < 0) speed *= -1;
//Si ya estamos aqui no hay nada que hacer?
if(currentProgress == progress) return;
//Si estamos por debajo vamos a ir hacia adelante
if(currentProgress < progress) {
    // The narrowed range stays in place after playing; the progress and play cases reset it to
    // 0..1 before their own changes.
    animationView.setMinAndMaxProgress(currentProgress, progress);
    animationView.setSpeed(speed);
}
//Si estamos por encima vamos a ir hacia atras
else {
    animationView.setMinAndMaxProgress(progress, currentProgress);
    animationView.setSpeed(-speed);
}
animationView.playAnimation();
return;
}

case"sipubliimg1659872141337.speed":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.sipubliimg1659872141337);
// Stored as given with no clamping, so a negative number makes later playback run backward.
float speed = ((Number) value).floatValue();
animationView.setSpeed(speed);
return;
}

case"sipubliimginter.progress":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.sipubliimginter);
float progress = ((Number) value).floatValue();
//Limitamos el valor para evitar errores de ejecución.
if(progress < 0) progress = 0;
else if(progress > 1) progress = 1;
//No importa la velocidad actual del Lottie, va a ir a una posicion determinada.
animationView.setMinAndMaxProgress(0f, 1f);
animationView.setProgress(progress);
return;
}

// Same target logic as for sipubliimg1659872141337, applied to the recompensaaaa view.
case"recompensaaaa.target":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.recompensaaaa);
float progress = ((Number) value).floatValue();
//Limitamos el valor para evitar errores de ejecución.
if(progress < 0) progress = 0;
else if(progress > 1) progress = 1;
float currentProgress = animationView.getProgress();
float speed = animationView.getSpeed();
if(speed < 0) speed *= -1;
//Si ya estamos aqui no hay nada que hacer?
if(currentProgress == progress) return;
//Si estamos por debajo vamos a ir hacia adelante
if(currentProgress < progress) {
    animationView.setMinAndMaxProgress(currentProgress, progress);
    animationView.setSpeed(speed);
}
//Si estamos por encima vamos a ir hacia atras
else {
    animationView.setMinAndMaxProgress(progress, currentProgress);
    animationView.setSpeed(-speed);
}
animationView.playAnimation();
return;
}

case"sipubliimginter.target":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.sipubliimginter);
float progress = ((Number) value).floatValue();
//Limitamos el valor para evitar errores de ejecución.
if(progress < 0) progress = 0;
else if(progress > 1) progress = 1;
float currentProgress = animationView.getProgress();
float speed = animationView.getSpeed();
if(speed < 0) speed *= -1;
//Si ya estamos aqui no hay nada que hacer?
if(currentProgress == progress) return;
//Si estamos por debajo vamos a ir hacia adelante
if(currentProgress < progress) {
    animationView.setMinAndMaxProgress(currentProgress, progress);
    animationView.setSpeed(speed);
}
//Si estamos por encima vamos a ir hacia atras
else {
    animationView.setMinAndMaxProgress(progress, currentProgress);
    animationView.setSpeed(-speed);
}
animationView.playAnimation();
return;
}

case"sipubliimginter.speed":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.sipubliimginter);
float speed = ((Number) value).floatValue();
animationView.setSpeed(speed);
return;
}

case"recompensaaaa.speed":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.recompensaaaa);
float speed = ((Number) value).floatValue();
animationView.setSpeed(speed);
return;
}

// Last of the four target cases; they differ only in the view id, so a change to the target logic
// has to be made in each of them.
case"lottieahoratienecorazone.target":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.lottieahoratienecorazone);
float progress = ((Number) value).floatValue();
//Limitamos el valor para evitar errores de ejecución.
if(progress < 0) progress = 0;
else if(progress > 1) progress = 1;
float currentProgress = animationView.getProgress();
float speed = animationView.getSpeed();
if(speed < 0) speed *= -1;
//Si ya estamos aqui no hay nada que hacer?
if(currentProgress == progress) return;
//Si estamos por debajo vamos a ir hacia adelante
if(currentProgress < progress) {
    animationView.setMinAndMaxProgress(currentProgress, progress);
    animationView.setSpeed(speed);
}
//Si estamos por encima vamos a ir hacia atras
else {
    animationView.setMinAndMaxProgress(progress, currentProgress);
    animationView.setSpeed(-speed);
}
animationView.playAnimation();
return;
}

// As in the other speed cases, a non-Number value throws ClassCastException from this cast.
case"lottieahoratienecorazone.speed":{
if(value == null) return;
LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.lottieahoratienecorazone);
float speed = ((Number) value).floatValue();
animationView.setSpeed(speed);
return;
}

}
// Reached for keys no case handles and for the scroll case, which breaks instead of returning.
super.setElementProperty(property, value);
}

	@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
}

	@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	// Permission results are only passed on to the base implementation.
	super.onRequestPermissionsResult(requestCode,permissions,grantResults);
}

	@Override
	public void onPropertyReady(final String tag, final Object object) {

		// The update is posted through the activity so the view change runs on the UI thread
		// whatever thread delivered the value; with no activity attached, the value is dropped.
		AppCompatActivity activity = (AppCompatActivity)getActivity();
		
		if(activity == null) return;

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Only the points tag is handled; any other tag is ignored.
				try {if(tag.equals("textonumerodepuntoszonauser")){
// A null value leaves the current text; otherwise the value's text goes through
// ObjectUtil.objectToDouble and the result is turned into a string by appending an empty string.
if(object == null ) return;
((TextView) v.findViewById(R.id.textonumerodepuntoszonauser)).setText(
ObjectUtil.objectToDouble(object.toString(),0,0) + "");
}

				} catch(Exception ex) {
				// Any exception from the lookup, cast or conversion is printed and swallowed, so a
				// bad value does not escape the posted Runnable.
				ex.printStackTrace();
				
				}
				
			}
		});
	}
}
