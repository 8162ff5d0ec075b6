/*
 * Screen fragment that inflates its layout, loads a banner, sets up its text views and binds two
 * Lottie animations, each of which fires a named page event when it ends. Text and image content
 * is requested from ContentLoader with one key per view, bound to language and property
 * references. refresh reissues these requests, and onDetach cancels them with the same keys. The
 * open-now text is the only view wired as a button, and its click runs its own onclick event.
 * Animation keys for progress, play, speed and target are handled here, and other keys fall
 * through to BaseFragment.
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
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class BddescargandoFragment extends BaseFragment{

    View element;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // v must be assigned first, because loadFromSource and the inherited property methods find
        // views through it.
        v  = inflater.inflate(R.layout.fragment_bddescargando, container, false);

        View auxView;
        View lottieView;
        BannerLayout banner;

        // SET DRAWABLES
        auxView = v.findViewById(R.id.grupodescargando1637918187228);
        banner = (BannerLayout) v.findViewById(R.id.bancomponendescargando);

        // Loads the ad slot named "banner1" into this layout.
        banner.load("banner1");
        auxView = v.findViewById(R.id.bancomponendescargando);

        CustomTextView openNowText = (CustomTextView) v.findViewById(R.id.suimagenseabrra1639062192537);
        openNowText.setCustomBackground(30,30,30,30);
        // This is the same view as openNowText. setAsButton gives it the press fade and sends its
        // clicks to onClick below.
        setAsButton(v.findViewById(R.id.suimagenseabrra1639062192537));
        openNowText.setResID(R.string.suimagenseabrra1639062192537);
        CustomView saveAsGroup = (CustomView) v.findViewById(R.id.grupo_texto_to_mnsaje_guardar_como);
        saveAsGroup.setCustomBackground(10,10,10,10);
        CustomTextView openNewText = (CustomTextView) v.findViewById(R.id.suimagetexto_pusarguard);
        openNewText.setResID(R.string.suimagetexto_pusarguard);
        CustomTextView saveImageText = (CustomTextView) v.findViewById(R.id.suimagetexto_pusarguar);
        saveImageText.setResID(R.string.suimagetexto_pusarguar);
        CustomTextView downloadImageText = (CustomTextView) v.findViewById(R.id.suimagetexto_pusarguardarr);
        downloadImageText.setCustomBackground(0,0,0,0);
        downloadImageText.setResID(R.string.suimagetexto_pusarguardarr);

        lottieView = v.findViewById(R.id.pulsaaaaaa);
        // The Event is built once, at inflate time, from the page event "pulsaaaaaa.onfinished"
        // and is reused on every end. It fires only on onAnimationEnd, because onAnimationCancel
        // does nothing.
        final Event pulsaaaaaaFinishedEvent = new Event(Event.getEvent("pulsaaaaaa.onfinished", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
        ((LottieAnimationView)lottieView).addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pulsaaaaaaFinishedEvent.execute(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        lottieView = v.findViewById(R.id.lotiecuentaras);
        // Same pattern for the second animation, keyed "lotiecuentaras.onfinished".
        final Event lotiecuentarasFinishedEvent = new Event(Event.getEvent("lotiecuentaras.onfinished", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
        ((LottieAnimationView)lottieView).addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lotiecuentarasFinishedEvent.execute(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        CustomTextView imageOpensText = (CustomTextView) v.findViewById(R.id.suimagenseabrra);
        imageOpensText.setCustomBackground(0,0,0,0);
        imageOpensText.setResID(R.string.suimagenseabrra);

        auxView = v.findViewById(R.id.imgBddescargando1637918187228);

        // SET PROPERTIES
        loadFromSource();

        return v;
    }

    /**
     * Each call pairs a key with a source reference and a target view. onDetach cancels by the
     * same keys, so the two lists must stay in step. The last call binds the image view to a
     * property value instead of a language string.
     */
    private void loadFromSource(){
        ContentLoader.add("suimagenseabrra1639062192537", "@cookie.idioma.abrirahora", false, true, v.findViewById(R.id.suimagenseabrra1639062192537));
        ContentLoader.add("suimagetexto_pusarguard", "@cookie.idioma.abrirenunanueva", false, true, v.findViewById(R.id.suimagetexto_pusarguard));
        ContentLoader.add("suimagetexto_pusarguar", "@cookie.idioma.guardarimagen", false, true, v.findViewById(R.id.suimagetexto_pusarguar));
        ContentLoader.add("suimagetexto_pusarguardarr", "@cookie.idioma.descargarimagen", false, true, v.findViewById(R.id.suimagetexto_pusarguardarr));
        ContentLoader.add("suimagenseabrra", "@cookie.idioma.suimagenabre", false, true, v.findViewById(R.id.suimagenseabrra));
        ContentLoader.add("imgBddescargando1637918187228", "@property.DocEjemplo.img", false, true, v.findViewById(R.id.imgBddescargando1637918187228));
    }

    /**
     * Cancels every load started by loadFromSource, one key for each call there.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ContentLoader.cancel("suimagenseabrra1639062192537");
        ContentLoader.cancel("suimagetexto_pusarguard");
        ContentLoader.cancel("suimagetexto_pusarguar");
        ContentLoader.cancel("suimagetexto_pusarguardarr");
        ContentLoader.cancel("suimagenseabrra");
        ContentLoader.cancel("imgBddescargando1637918187228");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the open-now text was registered through setAsButton, so it is the only id handled. A
     * fresh Event is built on each click.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.suimagenseabrra1639062192537) {
            new Event(Event.getEvent("suimagenseabrra1639062192537.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
        }
    }

    @Override
    public void refresh(String params) {
        loadFromSource();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String element, PropertyManager.PropertyListener listener, String callback) {
        if(element==null){
            listener.onPropertyReady(callback, null);
            return false;
        }
        element = element.replace("@element.", "");
        switch (element){
            case "pulsaaaaaa.progress": listener.onPropertyReady(callback, ((LottieAnimationView)v.findViewById(R.id.pulsaaaaaa)).getProgress()); return true;
            case "pulsaaaaaa.play": listener.onPropertyReady(callback, ((LottieAnimationView)v.findViewById(R.id.pulsaaaaaa)).isAnimating()); return true;
            case "pulsaaaaaa.speed": listener.onPropertyReady(callback, ((LottieAnimationView)v.findViewById(R.id.pulsaaaaaa)).getSpeed()); return true;
            case "lotiecuentaras.progress": listener.onPropertyReady(callback, ((LottieAnimationView)v.findViewById(R.id.lotiecuentaras)).getProgress()); return true;
            case "lotiecuentaras.play": listener.onPropertyReady(callback, ((LottieAnimationView)v.findViewById(R.id.lotiecuentaras)).isAnimating()); return true;
            case "lotiecuentaras.speed": listener.onPropertyReady(callback, ((LottieAnimationView)v.findViewById(R.id.lotiecuentaras)).getSpeed()); return true;
        }
        // Other keys go to the base class, which handles visible and shot.
        return super.getElementProperty(element, listener, callback);
    }

    @Override
    public void setElementProperty(String element, Object value) {
        String val = value==null?null:value.toString();
        switch (element){
            case "pulsaaaaaa.progress": {
                if(value==null) return;
                LottieAnimationView view = (LottieAnimationView) v.findViewById(R.id.pulsaaaaaa);
                // Clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
                float newPos = ((Number)value).floatValue();
                if (newPos < 0) newPos = 0;
                else if (newPos > 1) newPos = 1;
                // Widens the range back to 0..1, clearing any narrower range left by an earlier
                // target call.
                view.setMinAndMaxProgress(0f, 1f);
                view.setProgress(newPos);
            } break;
            case "pulsaaaaaa.play": {
                if(value==null) return;
                LottieAnimationView view = (LottieAnimationView) v.findViewById(R.id.pulsaaaaaa);
                if (value instanceof Boolean) {
                    // true restarts play over the full range; false pauses at the current progress
                    // and leaves the range as it is.
                    boolean play = (boolean) value;
                    if (play) {
                        view.setMinAndMaxProgress(0f, 1f);
                        view.playAnimation();
                    } else view.pauseAnimation();
                }
            } break;
            case "pulsaaaaaa.speed": {
                if(value==null) return;
                LottieAnimationView view = (LottieAnimationView) v.findViewById(R.id.pulsaaaaaa);
                // The sign is kept, so a negative value plays the animation backward.
                view.setSpeed(((Number)value).floatValue());
            } break;
            // Plays from the current progress to the target and stops there by narrowing the
            // min/max range. With progress 0.8, target 0.3 and speed 1.5, the range is 0.3..0.8
            // and speed -1.5. The narrowed range stays until a progress or play resets it.
            case "pulsaaaaaa.target": {
                if(value==null) return;
                LottieAnimationView view = (LottieAnimationView) v.findViewById(R.id.pulsaaaaaa);
                float end = ((Number)value).floatValue();
                if(end<0) end=0;
                else if(end>1) end=1;
                float start = view.getProgress();
                float speed = view.getSpeed();
                // The direction comes from comparing start and end below, so only the magnitude of
                // the current speed is kept.
                if(speed<0) speed = -speed;
                // Already at the target, so nothing is changed or played.
                if(start==end) break;
                if(start<end) {
                    view.setMinAndMaxProgress(start, end);
                    view.setSpeed(speed);
                }else {
                    view.setMinAndMaxProgress(end, start);
                    view.setSpeed(-speed);
                }
                view.playAnimation();
            } break;
            // The second animation's keys repeat the first's logic with the same clamping and
            // range resets, applied to the lotiecuentaras view.
            case "lotiecuentaras.progress": {
                if(value==null) return;
                LottieAnimationView view = (LottieAnimationView) v.findViewById(R.id.lotiecuentaras);
                float newPos = ((Number)value).floatValue();
                if (newPos < 0) newPos = 0;
                else if (newPos > 1) newPos = 1;
                view.setMinAndMaxProgress(0f, 1f);
                view.setProgress(newPos);
            } break;
            case "lotiecuentaras.play": {
                if(value==null) return;
                LottieAnimationView view = (LottieAnimationView) v.findViewById(R.id.lotiecuentaras);
                if (value instanceof Boolean) {
                    boolean play = (boolean) value;
                    if (play) {
                        view.setMinAndMaxProgress(0f, 1f);
                        view.playAnimation();
                    } else view.pauseAnimation();
                }
            } break;
            case "lotiecuentaras.speed": {
                if(value==null) return;
                LottieAnimationView view = (LottieAnimationView) v.findViewById(R.id.lotiecuentaras);
                view.setSpeed(((Number)value).floatValue());
            } break;
            // Same narrowing as pulsaaaaaa.target: with progress 0.2, target 0.9 and speed -2, the
            // range becomes 0.2..0.9 and the speed becomes 2.
            case "lotiecuentaras.target": {
                if(value==null) return;
                LottieAnimationView view = (LottieAnimationView) v.findViewById(R.id.lotiecuentaras);
                float end = ((Number)value).floatValue();
                if(end<0) end=0;
                else if(end>1) end=1;
                float start = view.getProgress();
                float speed = view.getSpeed();
                if(speed<0) speed = -speed;
                if(start==end) break;
                if(start<end) {
                    view.setMinAndMaxProgress(start, end);
                    view.setSpeed(speed);
                }else {
                    view.setMinAndMaxProgress(end, start);
                    view.setSpeed(-speed);
                }
                view.playAnimation();
            } break;
            // Any other key goes to BaseFragment's generic "viewId.property" handling.
            default: super.setElementProperty(element, value);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
