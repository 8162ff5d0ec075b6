/*
 * Builds one step screen from the fragment_paso0 layout and lets outside code drive it by string
 * property names. onCreateView inflates the layout into v and styles a few views. It makes two
 * text views act as buttons and fires a looked-up Event whenever one animation ends.
 * loadFromSource binds six views to "@cookie." sources through ContentLoader; refresh repeats that
 * and onDetach cancels the same keys. getElementProperty and setElementProperty read and write the
 * speed, progress and playing state of five Lottie views, plus one scroll position, and hand any
 * other name to the superclass; both look views up in v, so they need onCreateView to have run
 * first.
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

/**
 * Each method works on the view tree held in v, which is assigned in onCreateView; the property
 * methods below re-find views by id on every call instead of keeping references.
 */
public class Paso0Fragment extends BaseFragment {

    View element;

    /**
     * Inflates with attachToRoot false, so the container is used only for layout parameters and
     * the caller attaches the returned view. The views are then configured in place: backgrounds,
     * button handling, string resources and one animation listener. loadFromSource must run last,
     * after v is set, because it looks up the views it binds in v.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_paso0, container, false);
        View gesturearribaPaso0 = (v.findViewById(R.id.gesturearribaPaso0));
        View grupasocerocero = (v.findViewById(R.id.grupasocerocero));
        View grupobotonesbajopaso1659137698267 = (v.findViewById(R.id.grupobotonesbajopaso1659137698267));
        CustomTextView textosiguientepaso1659137698267 = ((CustomTextView) v.findViewById(R.id.textosiguientepaso1659137698267));
        // The four arguments are passed through as given; this text view and the one below both
        // get the value 50 for each, while the bars further down get 10 and other groups get 15 or
        // 20.
        textosiguientepaso1659137698267.setCustomBackground(50,50,50,50);
        // Taps on this view and on the back text below are dispatched by id in onClick, which
        // fires the matching ".onclick" event.
        setAsButton((v.findViewById(R.id.textosiguientepaso1659137698267)));
        // The string resource is set here, before loadFromSource binds this same view to the
        // "@cookie.idioma.siguiente" source.
        textosiguientepaso1659137698267.setResID(R.string.textosiguientepaso1659137698267);
        CustomTextView textopaso3atras1659137698267 = ((CustomTextView) v.findViewById(R.id.textopaso3atras1659137698267));
        textopaso3atras1659137698267.setCustomBackground(50,50,50,50);
        setAsButton((v.findViewById(R.id.textopaso3atras1659137698267)));
        textopaso3atras1659137698267.setResID(R.string.textopaso3atras1659137698267);
        View puntospasos1659137698267 = (v.findViewById(R.id.puntospasos1659137698267));
        View puntopasodd = (v.findViewById(R.id.puntopasodd));
        View puntopasocc = (v.findViewById(R.id.puntopasocc));
        View puntopasobb = (v.findViewById(R.id.puntopasobb));
        View lottiepaso0iuaa = (v.findViewById(R.id.lottiepaso0iuaa));
        View puntopasoaa = (v.findViewById(R.id.puntopasoaa));
        View grupoveropcionesderegistro1660165957196 = (v.findViewById(R.id.grupoveropcionesderegistro1660165957196));
        // This bar and gBarraDebajoa_introappdd below are the only CustomView instances given a
        // value of 10 for each of the four arguments.
        CustomView gBarraDebajoa_idppdd = ((CustomView) v.findViewById(R.id.gBarraDebajoa_idppdd));
        gBarraDebajoa_idppdd.setCustomBackground(10,10,10,10);
        View botonCatnubebarramain_viasf = (v.findViewById(R.id.botonCatnubebarramain_viasf));
        View botonImagenesGuardadasmain_vadas = (v.findViewById(R.id.botonImagenesGuardadasmain_vadas));
        View botonFavbarramain_viea_intrdasd = (v.findViewById(R.id.botonFavbarramain_viea_intrdasd));
        View botonImagenesintroy1660165957196 = (v.findViewById(R.id.botonImagenesintroy1660165957196));
        CustomView gBarraDebajoa_introappdd = ((CustomView) v.findViewById(R.id.gBarraDebajoa_introappdd));
        gBarraDebajoa_introappdd.setCustomBackground(10,10,10,10);
        View iconoikdioma1660165957196 = (v.findViewById(R.id.iconoikdioma1660165957196));
        View botonCatnubebarramain_via_introapp1660165957196 = (v.findViewById(R.id.botonCatnubebarramain_via_introapp1660165957196));
        View botonImagenesGuardadasmain_va_introapp1660165957196 = (v.findViewById(R.id.botonImagenesGuardadasmain_va_introapp1660165957196));
        View botonFavbarramain_viea_introapp1660165957196 = (v.findViewById(R.id.botonFavbarramain_viea_introapp1660165957196));
        // This text view gets a resource and a background but no button handling, so onClick never
        // sees its id.
        CustomTextView aaatxtorecuerdaconsulta1660165957196 = ((CustomTextView) v.findViewById(R.id.aaatxtorecuerdaconsulta1660165957196));
        aaatxtorecuerdaconsulta1660165957196.setCustomBackground(20,20,20,20);
        aaatxtorecuerdaconsulta1660165957196.setResID(R.string.aaatxtorecuerdaconsulta1660165957196);
        View grupoimganuncios1659972511209 = (v.findViewById(R.id.grupoimganuncios1659972511209));
        View lotienocopaa1659972511209 = (v.findViewById(R.id.lotienocopaa1659972511209));
        View lotiestrellamenosunpunto1659972813654 = (v.findViewById(R.id.lotiestrellamenosunpunto1659972813654));
        View lotienoadsksss1659972511209 = (v.findViewById(R.id.lotienoadsksss1659972511209));
        View grupoimganuncios1659696605890 = (v.findViewById(R.id.grupoimganuncios1659696605890));
        final View lotienocopaa1659696605890 = (v.findViewById(R.id.lotienocopaa1659696605890));
        // The event definition is looked up once by the name
        // "lotienocopaa1659696605890.onfinished". The activity passed in is the one current when
        // the view is created, not when the animation later finishes. The local is captured by the
        // anonymous listener below, so it must stay effectively final.
        Event lotienocopaa1659696605890Event = new Event(Event.getEvent("lotienocopaa1659696605890.onfinished", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
        ((LottieAnimationView)lotienocopaa1659696605890).addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each time this animation reaches its end, the same Event instance runs with a
                // null argument. The start, cancel and repeat callbacks do nothing.
                lotienocopaa1659696605890Event.execute(null);
            }
            @Override
            public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        // txtcantidadpuntos only gets a string resource. The similar textopuntospaso1659696543030
        // below is also bound to "@cookie.puntos" in loadFromSource.
        CustomTextView txtcantidadpuntos = ((CustomTextView) v.findViewById(R.id.txtcantidadpuntos));
        txtcantidadpuntos.setResID(R.string.txtcantidadpuntos);
        View loottiesanuncioskss = (v.findViewById(R.id.loottiesanuncioskss));
        CustomView grupoderecompensas1659696543030 = ((CustomView) v.findViewById(R.id.grupoderecompensas1659696543030));
        grupoderecompensas1659696543030.setCustomBackground(15,15,15,15);
        CustomTextView textotextocuantospuntos1659696543030 = ((CustomTextView) v.findViewById(R.id.textotextocuantospuntos1659696543030));
        textotextocuantospuntos1659696543030.setResID(R.string.textotextocuantospuntos1659696543030);
        CustomTextView textopuntospaso1659696543030 = ((CustomTextView) v.findViewById(R.id.textopuntospaso1659696543030));
        textopuntospaso1659696543030.setResID(R.string.textopuntospaso1659696543030);
        CustomView grupopubliintroes1659137698267 = ((CustomView) v.findViewById(R.id.grupopubliintroes1659137698267));
        grupopubliintroes1659137698267.setCustomBackground(20,20,20,20);
        CustomTextView cexplicacion1659696472727 = ((CustomTextView) v.findViewById(R.id.cexplicacion1659696472727));
        cexplicacion1659696472727.setResID(R.string.cexplicacion1659696472727);
        View component1659137698267 = (v.findViewById(R.id.component1659137698267));


        // Registration happens after every setResID call above, so each bound view already has its
        // resource when ContentLoader receives it.
        loadFromSource();
        return v;
    }

    private void loadFromSource()
    {
        ContentLoader.add("textosiguientepaso1659137698267", "@cookie.idioma.siguiente", false, true, v.findViewById(R.id.textosiguientepaso1659137698267));
        ContentLoader.add("textopaso3atras1659137698267", "@cookie.idioma.atras", false, true, v.findViewById(R.id.textopaso3atras1659137698267));
        ContentLoader.add("iconoikdioma1660165957196", "@cookie.idioma.Bandera", false, true, v.findViewById(R.id.iconoikdioma1660165957196));
        ContentLoader.add("aaatxtorecuerdaconsulta1660165957196", "@cookie.idioma.recuerdaconsulta", false, true, v.findViewById(R.id.aaatxtorecuerdaconsulta1660165957196));
        // Unlike the other five, this source sits directly under "@cookie." rather than under
        // "@cookie.idioma.".
        ContentLoader.add("textopuntospaso1659696543030", "@cookie.puntos", false, true, v.findViewById(R.id.textopuntospaso1659696543030));
        ContentLoader.add("cexplicacion1659696472727", "@cookie.idioma.eliminaapantall", false, true, v.findViewById(R.id.cexplicacion1659696472727));
    }
    /**
     * super runs first, then each key registered in loadFromSource is cancelled by name. Only
     * these six keys are cancelled.
     */
    public void onDetach() {
        super.onDetach();
        ContentLoader.cancel("textosiguientepaso1659137698267");
        ContentLoader.cancel("textopaso3atras1659137698267");
        ContentLoader.cancel("iconoikdioma1660165957196");
        ContentLoader.cancel("aaatxtorecuerdaconsulta1660165957196");
        ContentLoader.cancel("textopuntospaso1659696543030");
        ContentLoader.cancel("cexplicacion1659696472727");
    }

    /**
     * Matches the tapped view's id against the two button ids set up in onCreateView; any other id
     * does nothing. Each tap builds a fresh Event from the "<id>.onclick" definition with the
     * activity current at tap time, then runs it with a null argument.
     */
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.textopaso3atras1659137698267) {
            new Event(Event.getEvent("textopaso3atras1659137698267.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
        } else if (id == R.id.textosiguientepaso1659137698267) {
            new Event(Event.getEvent("textosiguientepaso1659137698267.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
        }
    }

    /**
     * idElemento is not read: every call re-registers all six bindings through loadFromSource,
     * whatever element was named.
     */
    public void refresh(String idElemento)
    {
        loadFromSource();
    }

    /**
     * Back handling is left entirely to the superclass, and its result is returned unchanged.
     */
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String myId) {
        if (property == null) {
            listener.onPropertyReady(myId, null);
            return false;
        }
        // replace drops every occurrence of "@element.", not only a leading one, so names with or
        // without the prefix resolve the same way.
        String elementProperty = property.replace("@element.", "");
        // The stripped name is kept because elementProperty is overwritten with an index below,
        // and the fallback to the superclass needs the name.
        String requestedProperty = elementProperty;
        // Map the property name to an index, then resolve it below
        switch (elementProperty)
        {
            // Only speed, progress and play are readable, for the five Lottie views; the "target"
            // names accepted by setElementProperty have no case here and go to the superclass.
            case "lotiestrellamenosunpunto1659972813654.speed": { elementProperty = "0"; } break;
            case "loottiesanuncioskss.progress": { elementProperty = "1"; } break;
            case "lotienocopaa1659696605890.speed": { elementProperty = "2"; } break;
            case "lotiestrellamenosunpunto1659972813654.progress": { elementProperty = "3"; } break;
            case "lotienocopaa1659972511209.speed": { elementProperty = "4"; } break;
            case "lotiestrellamenosunpunto1659972813654.play": { elementProperty = "5"; } break;
            case "lotienocopaa1659972511209.play": { elementProperty = "6"; } break;
            case "loottiesanuncioskss.play": { elementProperty = "7"; } break;
            case "lottiepaso0iuaa.speed": { elementProperty = "8"; } break;
            case "lotienoadsksss1659972511209.progress": { elementProperty = "9"; } break;
            case "lottiepaso0iuaa.progress": { elementProperty = "10"; } break;
            case "lotienocopaa1659696605890.play": { elementProperty = "11"; } break;
            case "lotienoadsksss1659972511209.play": { elementProperty = "12"; } break;
            case "loottiesanuncioskss.speed": { elementProperty = "13"; } break;
            case "lotienocopaa1659696605890.progress": { elementProperty = "14"; } break;
            case "lotienoadsksss1659972511209.speed": { elementProperty = "15"; } break;
            case "lottiepaso0iuaa.play": { elementProperty = "16"; } break;
            case "lotienocopaa1659972511209.progress": { elementProperty = "17"; } break;
            // Every name not listed gets "-1", which matches no case in the second switch, so
            // control falls through to the superclass call. Because each assigned string is a
            // number, parseInt below cannot fail.
            default: { elementProperty = "-1"; } break;
        }
        switch (Integer.parseInt(elementProperty))
        {
            case 0:
                // getSpeed reports the signed speed, so it is negative after a backward target was
                // set. getProgress is a fraction between 0 and 1.
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto1659972813654)).getSpeed());
                return true;
            case 1:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.loottiesanuncioskss)).getProgress());
                return true;
            case 2:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659696605890)).getSpeed());
                return true;
            case 3:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto1659972813654)).getProgress());
                return true;
            case 4:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659972511209)).getSpeed());
                return true;
            case 5:
                // "play" reports isAnimating, so an animation that was paused or has finished
                // reads false.
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto1659972813654)).isAnimating());
                return true;
            case 6:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659972511209)).isAnimating());
                return true;
            case 7:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.loottiesanuncioskss)).isAnimating());
                return true;
            case 8:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lottiepaso0iuaa)).getSpeed());
                return true;
            case 9:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotienoadsksss1659972511209)).getProgress());
                return true;
            case 10:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lottiepaso0iuaa)).getProgress());
                return true;
            case 11:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659696605890)).isAnimating());
                return true;
            case 12:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotienoadsksss1659972511209)).isAnimating());
                return true;
            case 13:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.loottiesanuncioskss)).getSpeed());
                return true;
            case 14:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659696605890)).getProgress());
                return true;
            case 15:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotienoadsksss1659972511209)).getSpeed());
                return true;
            case 16:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lottiepaso0iuaa)).isAnimating());
                return true;
            case 17:
                listener.onPropertyReady(myId, ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659972511209)).getProgress());
                return true;

        }
        // Reached only when the index matched no case; the superclass gets the name with
        // "@element." already removed.
        return super.getElementProperty(requestedProperty, listener, myId);
    }

    // ".target" plays the animation from its current progress towards the given one, reversing speed when going back
    public void setElementProperty(String property, Object value) {
        // Writes a property by its exact name, with no "@element." stripping, unlike the getter.
        // For the Lottie cases, a null value returns at once, and the superclass is not called.
        // Names that match no case go to the superclass. The scroll case ends with break instead
        // of return, so the superclass also receives "grupasocerocero.scroll" after scrolling.
        // castvalue is the string form of value and is read only by the scroll case.
        String castvalue = value == null ? null : value.toString();
        switch (property)
        {
            // Applies only when the view is a ScrollView; otherwise nothing is scrolled here.
            case "grupasocerocero.scroll":
                View grupasocerocero = (v.findViewById(R.id.grupasocerocero));
                if(grupasocerocero instanceof ScrollView)
                {
                    // "start" scrolls to the top and "end" to the height of the first child, which
                    // ScrollView clamps to its bottom-most position. Any other string is parsed as
                    // a number of pixels and truncated, so "120.7" scrolls to y = 120. Scrolling
                    // is smooth and only vertical.
                    if(castvalue.equals("start"))
                        ((ScrollView)grupasocerocero).smoothScrollTo(0,0);
                    else if(castvalue.equals("end"))
                        ((ScrollView)grupasocerocero).smoothScrollTo(0,((ScrollView)grupasocerocero).getChildAt(0).getHeight());
                    else
                        ((ScrollView)grupasocerocero).smoothScrollTo(0,(int)Double.parseDouble(castvalue));
                }
                break;
            // Speed is set as given, without clamping; a negative value plays the animation
            // backwards. Number types such as Integer, Float and Double all work through
            // floatValue.
            case "lotienocopaa1659696605890.speed": {
                if (value == null) return;
                LottieAnimationView lotienocopaa1659696605890 = ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659696605890));
                float valor = ((Number) value).floatValue();
                lotienocopaa1659696605890.setSpeed(valor);
                return;
            }
            // Values are clamped to 0..1 first, so 1.4 becomes 1 and -0.2 becomes 0.
            case "loottiesanuncioskss.target": {
                if (value == null) return;
                LottieAnimationView loottiesanuncioskss = ((LottieAnimationView) v.findViewById(R.id.loottiesanuncioskss));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                // The current progress becomes one end of the playback window, so the animation
                // moves from where it is now to the target.
                float initValue = loottiesanuncioskss.getProgress();
                float baseSpeed = loottiesanuncioskss.getSpeed();
                // Only the size of the speed is kept; an earlier backward target leaves the speed
                // negative, and the sign is set again below from the direction.
                if (baseSpeed < 0) baseSpeed *= -1;
                // An exact float match means there is nothing to play, so the window and speed are
                // left as they are. Example: with progress 0.8, speed 1.5 and target 0.3, the
                // window becomes 0.3..0.8 and the speed -1.5.
                if (initValue == valor) return;
                else if (initValue < valor) {
                    // The min/max window stays on the view after playback ends, until a progress
                    // or play call restores the full 0..1 range.
                    loottiesanuncioskss.setMinAndMaxProgress(initValue, valor);
                    loottiesanuncioskss.setSpeed(baseSpeed);
                } else {
                    // With a negative speed, Lottie starts reversed playback from the window's
                    // maximum, the current progress, and runs down to the target at the minimum.
                    loottiesanuncioskss.setMinAndMaxProgress(valor, initValue);
                    loottiesanuncioskss.setSpeed(-baseSpeed);
                }
                // Playback is started only after both the window and the speed are set, because
                // playAnimation picks its starting end from them.
                loottiesanuncioskss.playAnimation();
                return;
            }
            // true widens the window back to the full 0..1 before playing, so a window left by an
            // earlier target does not cut playback short. The speed is not reset, so a negative
            // speed from a backward target still plays in reverse. false pauses the animation, and
            // a value that is not a Boolean is ignored.
            case "lottiepaso0iuaa.play": {
                if (value == null) return;
                LottieAnimationView lottiepaso0iuaa = ((LottieAnimationView) v.findViewById(R.id.lottiepaso0iuaa));
                if (value instanceof Boolean) {
                    if (((boolean) value)) { lottiepaso0iuaa.setMinAndMaxProgress(0f, 1f); lottiepaso0iuaa.playAnimation(); }
                    else lottiepaso0iuaa.pauseAnimation();
                }
                return;
            }
            case "loottiesanuncioskss.speed": {
                if (value == null) return;
                LottieAnimationView loottiesanuncioskss = ((LottieAnimationView) v.findViewById(R.id.loottiesanuncioskss));
                float valor = ((Number) value).floatValue();
                // This sets the same speed whose size a later ".target" call reuses; the sign it
                // sets is then replaced according to the direction.
                loottiesanuncioskss.setSpeed(valor);
                return;
            }
            // The value is clamped to 0..1, and the window is reset before setProgress, because
            // Lottie keeps progress inside the min/max window. Without the reset, 0.9 under a
            // leftover 0.3..0.8 window would land at 0.8.
            case "loottiesanuncioskss.progress": {
                if (value == null) return;
                LottieAnimationView loottiesanuncioskss = ((LottieAnimationView) v.findViewById(R.id.loottiesanuncioskss));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                loottiesanuncioskss.setMinAndMaxProgress(0f, 1f);
                loottiesanuncioskss.setProgress(valor);
                return;
            }
            case "lotienocopaa1659696605890.play": {
                if (value == null) return;
                LottieAnimationView lotienocopaa1659696605890 = ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659696605890));
                if (value instanceof Boolean) {
                    // Same rule as the other play cases: the window is reset before playing, and
                    // pausing keeps the current progress.
                    if (((boolean) value)) { lotienocopaa1659696605890.setMinAndMaxProgress(0f, 1f); lotienocopaa1659696605890.playAnimation(); }
                    else lotienocopaa1659696605890.pauseAnimation();
                }
                return;
            }
            // Same windowed playback as the other target cases, applied to the view whose end also
            // fires the onfinished Event. A target playback that reaches its end can therefore
            // trigger that event.
            case "lotienocopaa1659696605890.target": {
                if (value == null) return;
                LottieAnimationView lotienocopaa1659696605890 = ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659696605890));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                float initValue = lotienocopaa1659696605890.getProgress();
                float baseSpeed = lotienocopaa1659696605890.getSpeed();
                if (baseSpeed < 0) baseSpeed *= -1;
                if (initValue == valor) return;
                else if (initValue < valor) {
                    lotienocopaa1659696605890.setMinAndMaxProgress(initValue, valor);
                    lotienocopaa1659696605890.setSpeed(baseSpeed);
                } else {
                    lotienocopaa1659696605890.setMinAndMaxProgress(valor, initValue);
                    lotienocopaa1659696605890.setSpeed(-baseSpeed);
                }
                lotienocopaa1659696605890.playAnimation();
                return;
            }
            // Same clamp, window reset and setProgress sequence as the other progress cases.
            case "lotienoadsksss1659972511209.progress": {
                if (value == null) return;
                LottieAnimationView lotienoadsksss1659972511209 = ((LottieAnimationView) v.findViewById(R.id.lotienoadsksss1659972511209));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                lotienoadsksss1659972511209.setMinAndMaxProgress(0f, 1f);
                lotienoadsksss1659972511209.setProgress(valor);
                return;
            }
            case "lotiestrellamenosunpunto1659972813654.progress": {
                if (value == null) return;
                LottieAnimationView lotiestrellamenosunpunto1659972813654 = ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto1659972813654));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                lotiestrellamenosunpunto1659972813654.setMinAndMaxProgress(0f, 1f);
                lotiestrellamenosunpunto1659972813654.setProgress(valor);
                return;
            }
            case "lotienocopaa1659972511209.play": {
                if (value == null) return;
                LottieAnimationView lotienocopaa1659972511209 = ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659972511209));
                if (value instanceof Boolean) {
                    if (((boolean) value)) { lotienocopaa1659972511209.setMinAndMaxProgress(0f, 1f); lotienocopaa1659972511209.playAnimation(); }
                    else lotienocopaa1659972511209.pauseAnimation();
                }
                return;
            }
            // This view is the one with id lotienocopaa1659972511209, which is separate from
            // lotienocopaa1659696605890, the view that carries the end listener.
            case "lotienocopaa1659972511209.speed": {
                if (value == null) return;
                LottieAnimationView lotienocopaa1659972511209 = ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659972511209));
                float valor = ((Number) value).floatValue();
                lotienocopaa1659972511209.setSpeed(valor);
                return;
            }
            case "lottiepaso0iuaa.progress": {
                if (value == null) return;
                LottieAnimationView lottiepaso0iuaa = ((LottieAnimationView) v.findViewById(R.id.lottiepaso0iuaa));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                lottiepaso0iuaa.setMinAndMaxProgress(0f, 1f);
                lottiepaso0iuaa.setProgress(valor);
                return;
            }
            case "loottiesanuncioskss.play": {
                if (value == null) return;
                LottieAnimationView loottiesanuncioskss = ((LottieAnimationView) v.findViewById(R.id.loottiesanuncioskss));
                if (value instanceof Boolean) {
                    if (((boolean) value)) { loottiesanuncioskss.setMinAndMaxProgress(0f, 1f); loottiesanuncioskss.playAnimation(); }
                    else loottiesanuncioskss.pauseAnimation();
                }
                return;
            }
            case "lotiestrellamenosunpunto1659972813654.speed": {
                if (value == null) return;
                LottieAnimationView lotiestrellamenosunpunto1659972813654 = ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto1659972813654));
                float valor = ((Number) value).floatValue();
                lotiestrellamenosunpunto1659972813654.setSpeed(valor);
                return;
            }
            case "lotiestrellamenosunpunto1659972813654.play": {
                if (value == null) return;
                LottieAnimationView lotiestrellamenosunpunto1659972813654 = ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto1659972813654));
                if (value instanceof Boolean) {
                    if (((boolean) value)) { lotiestrellamenosunpunto1659972813654.setMinAndMaxProgress(0f, 1f); lotiestrellamenosunpunto1659972813654.playAnimation(); }
                    else lotiestrellamenosunpunto1659972813654.pauseAnimation();
                }
                return;
            }
            case "lotienoadsksss1659972511209.play": {
                if (value == null) return;
                LottieAnimationView lotienoadsksss1659972511209 = ((LottieAnimationView) v.findViewById(R.id.lotienoadsksss1659972511209));
                if (value instanceof Boolean) {
                    if (((boolean) value)) { lotienoadsksss1659972511209.setMinAndMaxProgress(0f, 1f); lotienoadsksss1659972511209.playAnimation(); }
                    else lotienoadsksss1659972511209.pauseAnimation();
                }
                return;
            }
            // A target equal to the current progress returns without playing. Otherwise the window
            // spans the two values and the speed's sign follows the direction, as in the other
            // target cases.
            case "lotienoadsksss1659972511209.target": {
                if (value == null) return;
                LottieAnimationView lotienoadsksss1659972511209 = ((LottieAnimationView) v.findViewById(R.id.lotienoadsksss1659972511209));

                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                float initValue = lotienoadsksss1659972511209.getProgress();
                float baseSpeed = lotienoadsksss1659972511209.getSpeed();
                if (baseSpeed < 0) baseSpeed *= -1;
                if (initValue == valor) return;
                else if (initValue < valor) {
                    lotienoadsksss1659972511209.setMinAndMaxProgress(initValue, valor);
                    lotienoadsksss1659972511209.setSpeed(baseSpeed);
                } else {
                    lotienoadsksss1659972511209.setMinAndMaxProgress(valor, initValue);
                    lotienoadsksss1659972511209.setSpeed(-baseSpeed);
                }
                lotienoadsksss1659972511209.playAnimation();
                return;
            }
            // For example, with progress 0.2 and speed -2 left over from an earlier call, a target
            // of 0.6 sets the window to 0.2..0.6 and the speed to 2, then plays forward.
            case "lottiepaso0iuaa.target": {
                if (value == null) return;
                LottieAnimationView lottiepaso0iuaa = ((LottieAnimationView) v.findViewById(R.id.lottiepaso0iuaa));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                float initValue = lottiepaso0iuaa.getProgress();
                float baseSpeed = lottiepaso0iuaa.getSpeed();
                if (baseSpeed < 0) baseSpeed *= -1;
                if (initValue == valor) return;
                else if (initValue < valor) {
                    lottiepaso0iuaa.setMinAndMaxProgress(initValue, valor);
                    lottiepaso0iuaa.setSpeed(baseSpeed);
                } else {
                    lottiepaso0iuaa.setMinAndMaxProgress(valor, initValue);
                    lottiepaso0iuaa.setSpeed(-baseSpeed);
                }
                lottiepaso0iuaa.playAnimation();
                return;
            }
            case "lotienoadsksss1659972511209.speed": {
                if (value == null) return;
                LottieAnimationView lotienoadsksss1659972511209 = ((LottieAnimationView) v.findViewById(R.id.lotienoadsksss1659972511209));
                float valor = ((Number) value).floatValue();
                lotienoadsksss1659972511209.setSpeed(valor);
                return;
            }
            case "lotienocopaa1659696605890.progress": {
                if (value == null) return;
                LottieAnimationView lotienocopaa1659696605890 = ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659696605890));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                lotienocopaa1659696605890.setMinAndMaxProgress(0f, 1f);
                lotienocopaa1659696605890.setProgress(valor);
                return;
            }
            case "lottiepaso0iuaa.speed": {
                if (value == null) return;
                LottieAnimationView lottiepaso0iuaa = ((LottieAnimationView) v.findViewById(R.id.lottiepaso0iuaa));
                float valor = ((Number) value).floatValue();
                lottiepaso0iuaa.setSpeed(valor);
                return;
            }
            case "lotienocopaa1659972511209.progress": {
                if (value == null) return;
                LottieAnimationView lotienocopaa1659972511209 = ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659972511209));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                lotienocopaa1659972511209.setMinAndMaxProgress(0f, 1f);
                lotienocopaa1659972511209.setProgress(valor);
                return;
            }
            // A target call leaves the window narrowed after it finishes; a later progress or play
            // call on this view widens it back to 0..1.
            case "lotiestrellamenosunpunto1659972813654.target": {
                if (value == null) return;
                LottieAnimationView lotiestrellamenosunpunto1659972813654 = ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto1659972813654));

                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                float initValue = lotiestrellamenosunpunto1659972813654.getProgress();
                float baseSpeed = lotiestrellamenosunpunto1659972813654.getSpeed();
                if (baseSpeed < 0) baseSpeed *= -1;
                if (initValue == valor) return;
                else if (initValue < valor) {
                    lotiestrellamenosunpunto1659972813654.setMinAndMaxProgress(initValue, valor);
                    lotiestrellamenosunpunto1659972813654.setSpeed(baseSpeed);
                } else {
                    lotiestrellamenosunpunto1659972813654.setMinAndMaxProgress(valor, initValue);
                    lotiestrellamenosunpunto1659972813654.setSpeed(-baseSpeed);
                }
                lotiestrellamenosunpunto1659972813654.playAnimation();
                return;
            }
            case "lotienocopaa1659972511209.target": {
                if (value == null) return;
                LottieAnimationView lotienocopaa1659972511209 = ((LottieAnimationView) v.findViewById(R.id.lotienocopaa1659972511209));
                float valor = ((Number) value).floatValue();
                if (valor < 0) valor = 0;
                else if (valor > 1) valor = 1;
                float initValue = lotienocopaa1659972511209.getProgress();
                float baseSpeed = lotienocopaa1659972511209.getSpeed();
                if (baseSpeed < 0) baseSpeed *= -1;
                if (initValue == valor) return;
                else if (initValue < valor) {
                    lotienocopaa1659972511209.setMinAndMaxProgress(initValue, valor);
                    lotienocopaa1659972511209.setSpeed(baseSpeed);
                } else {
                    lotienocopaa1659972511209.setMinAndMaxProgress(valor, initValue);
                    lotienocopaa1659972511209.setSpeed(-baseSpeed);
                }
                lotienocopaa1659972511209.playAnimation();
                return;
            }
        }
        // Reached for names that matched no case and, through the break above, after the scroll
        // case.
        super.setElementProperty(property, value);
    }

    /**
     * Permission results are passed to the superclass unchanged.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Activity results are not handled on this screen: the body is empty and the superclass is not
     * called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
