/*
 * Builds a choice screen with a banner, styled text and group views, twelve clickable views and
 * four Lottie animations, and connects them to an event system and a string-keyed property system.
 * onCreateView inflates the layout, keeps the root in the inherited v field, applies backgrounds,
 * registers clickable views through setAsButton, and then has ContentLoader fill a points text
 * from the "@cookie.puntos" source. Each click runs a named event looked up as "<id>.onclick"
 * against the application's current activity. Property reads and writes for the four animations
 * are handled here, and other keys go to the base class. onDetach cancels the ContentLoader entry
 * under the same key used to add it.
 */
package com.ralrorio.baseproject.gui.fragments;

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

public class ElegirFragment extends BaseFragment {


    View element;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_elegir, container, false);
        // The root must be stored before loadFromSource and the property methods run, since all of
        // them find views through v.
        this.v=v;

        //BannerLayout
        ((BannerLayout) v.findViewById(R.id.compbannereleg)).load("banner1");
        v.findViewById(R.id.compbannereleg);

        //CustomView
        ((CustomView) v.findViewById(R.id.grupoinstruce)).setCustomBackground(40, 40, 40, 40);
        // Each of the twelve views passed to setAsButton in this method has a case in onClick for
        // the same id. Adding a clickable view here needs a matching case there.
        this.setAsButton(v.findViewById(R.id.grupoinstruce));

        //TextView
        ((CustomTextView) v.findViewById(R.id.textelegirbarrad)).setCustomBackground(0, 40, 40, 40);
        this.setAsButton(v.findViewById(R.id.textelegirbarrad));
        //TextView
        ((CustomTextView) v.findViewById(R.id.textelegirbarra)).setCustomBackground(30, 30, 0, 0);
        v.findViewById(R.id.imginsturbarra);
        //TextView
        ((CustomTextView) v.findViewById(R.id.textelegir)).setCustomBackground(30, 30, 30, 30);
        v.findViewById(R.id.imginsturce);
        v.findViewById(R.id.ideaele);


        //CustomView
        ((CustomView) v.findViewById(R.id.grupoelegiropciones)).setCustomBackground(0, 20, 20, 0);


        //TextView
        ((CustomTextView) v.findViewById(R.id.gotobloggg)).setCustomBackground(10, 10, 10, 10);
        this.setAsButton(v.findViewById(R.id.gotobloggg));
        //TextView
        ((CustomTextView) v.findViewById(R.id.text_tutorialeselegi)).setCustomBackground(10, 10, 10, 10);
        this.setAsButton(v.findViewById(R.id.text_tutorialeselegi));
        //TextView
        ((CustomTextView) v.findViewById(R.id.trucosiaccesorio)).setCustomBackground(10, 10, 10, 10);
        this.setAsButton(v.findViewById(R.id.trucosiaccesorio));

        //CustomView
        ((CustomView) v.findViewById(R.id.compdesdeweb)).setCustomBackground(10, 10, 10, 10);
        this.setAsButton(v.findViewById(R.id.compdesdeweb));
        //TextView
        ((CustomTextView) v.findViewById(R.id.txtdesdenube)).setCustomBackground(0, 0, 0, 0);
        v.findViewById(R.id.imagdesdenube);

        //CustomView
        ((CustomView) v.findViewById(R.id.compdesdedis)).setCustomBackground(10, 10, 10, 10);
        this.setAsButton(v.findViewById(R.id.compdesdedis));
        //TextView
        ((CustomTextView) v.findViewById(R.id.txtdesdedisp)).setCustomBackground(0, 0, 0, 0);
        v.findViewById(R.id.imagdesdearchivo);

        //CustomView
        ((CustomView) v.findViewById(R.id.compdesdecam)).setCustomBackground(10, 10, 10, 10);
        this.setAsButton(v.findViewById(R.id.compdesdecam));
        //TextView
        ((CustomTextView) v.findViewById(R.id.texcam)).setCustomBackground(0, 0, 0, 0);
        v.findViewById(R.id.camima);

        //CustomView
        ((CustomView) v.findViewById(R.id.compdefec)).setCustomBackground(10, 10, 10, 10);
        this.setAsButton(v.findViewById(R.id.compdefec));
        //TextView
        ((CustomTextView) v.findViewById(R.id.defectotex)).setCustomBackground(0, 0, 0, 0);
        v.findViewById(R.id.pordefecimg);


        //TextView
        ((CustomTextView) v.findViewById(R.id.conqueimagen)).setCustomBackground(25, 25, 25, 25);


        // platubelottite and lottieojoe are both clickable and animated. Their progress, play and
        // speed are also exposed through the property methods.
        v.findViewById(R.id.platubelottite);
        this.setAsButton(v.findViewById(R.id.platubelottite));


        v.findViewById(R.id.lottieojoe);
        this.setAsButton(v.findViewById(R.id.lottieojoe));


        //CustomView
        ((CustomView) v.findViewById(R.id.grupoderecompensas)).setCustomBackground(0, 0, 10, 0);
        this.setAsButton(v.findViewById(R.id.grupoderecompensas));
        //TextView
        ((CustomTextView) v.findViewById(R.id.textonumerodepuntos)).setCustomBackground(0, 0, 0, 0);
        //TextView
        ((CustomTextView) v.findViewById(R.id.textotextocuantospuntos)).setCustomBackground(0, 0, 0, 0);
        v.findViewById(R.id.recompensaaaa);


        // lottieelegirrr and recompensaaaa are not registered with setAsButton, but their
        // animation state can still be read and set through the property methods.
        v.findViewById(R.id.lottieelegirrr);



        v.findViewById(R.id.fondoelegir);


        // Runs last, after every view is set up, because it looks up its target view through v.
        this.loadFromSource();


        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }

    /**
     * The "textonumerodepuntos" key must stay equal to the one onDetach cancels. refresh calls
     * this again with the same key and view.
     */
    private void loadFromSource(){
        ContentLoader.add("textonumerodepuntos", "@cookie.puntos", v.findViewById(R.id.textonumerodepuntos));


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels only after the base detach has run, using the key from loadFromSource.
        ContentLoader.cancel("textonumerodepuntos");
    }

    @Override
    public void onClick(View v) {
        // The parameter v shadows the inherited root field, so v.getContext() here is the clicked
        // view's context. Each case builds an Event from the definition named "<id>.onclick" for
        // the application's current activity and executes it with a null argument. Any id without
        // a case does nothing.
        switch (v.getId()){
            
             // Example: a tap on the platubelottite view looks up "platubelottite.onclick" and
             // runs it.
             case R.id.platubelottite: new Event(Event.getEvent("platubelottite.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.lottieojoe: new Event(Event.getEvent("lottieojoe.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.grupoderecompensas: new Event(Event.getEvent("grupoderecompensas.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.grupoinstruce: new Event(Event.getEvent("grupoinstruce.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.textelegirbarrad: new Event(Event.getEvent("textelegirbarrad.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.gotobloggg: new Event(Event.getEvent("gotobloggg.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.text_tutorialeselegi: new Event(Event.getEvent("text_tutorialeselegi.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.trucosiaccesorio: new Event(Event.getEvent("trucosiaccesorio.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.compdesdeweb: new Event(Event.getEvent("compdesdeweb.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.compdesdedis: new Event(Event.getEvent("compdesdedis.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.compdesdecam: new Event(Event.getEvent("compdesdecam.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
             case R.id.compdefec: new Event(Event.getEvent("compdefec.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
            break;
        }
    }

    @Override
    public void refresh(String value) {
        // Only the ContentLoader entry is added again. Backgrounds and click registration are left
        // as they were set in onCreateView.
        this.loadFromSource();
    }

    @Override
    public boolean onBackPressed() {
        // No local Back handling. The base class alone decides whether Back is consumed.
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String prop, PropertyManager.PropertyListener listener, String ticket){
        // A null key still answers the listener, with null under the same ticket. The false return
        // reports it as unhandled.
        if(prop == null){
            listener.onPropertyReady(ticket, null);
            return false;
        }
        // replace removes every "@element." occurrence, so "@element.lottieojoe.speed" matches
        // below as "lottieojoe.speed". Unmatched keys reach the base class already stripped.
        prop = prop.replace("@element.", "");
        // Each of the four Lottie views answers progress (float), play (isAnimating) and speed
        // (float). Any other key goes on to the base class.
        switch (prop){
            // Each matched case answers the listener at once with the view's current value and
            // returns true, so the base class never sees these twelve keys.
            case "platubelottite.progress":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.platubelottite)).getProgress());
                return true;
            }
            case "platubelottite.play":{ //boolean
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.platubelottite)).isAnimating());
                return true;
            }
            case "platubelottite.speed":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.platubelottite)).getSpeed());
                return true;
            }
            case "lottieojoe.progress":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.lottieojoe)).getProgress());
                return true;
            }
            case "lottieojoe.play":{ //boolean
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.lottieojoe)).isAnimating());
                return true;
            }
            case "lottieojoe.speed":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.lottieojoe)).getSpeed());
                return true;
            }
            // Example: "recompensaaaa.play" reports isAnimating, so it answers true only while
            // that animation is running.
            case "recompensaaaa.progress":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.recompensaaaa)).getProgress());
                return true;
            }
            case "recompensaaaa.play":{ //boolean
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.recompensaaaa)).isAnimating());
                return true;
            }
            case "recompensaaaa.speed":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.recompensaaaa)).getSpeed());
                return true;
            }
            case "lottieelegirrr.progress":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.lottieelegirrr)).getProgress());
                return true;
            }
            case "lottieelegirrr.play":{ //boolean
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.lottieelegirrr)).isAnimating());
                return true;
            }
            case "lottieelegirrr.speed":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.lottieelegirrr)).getSpeed());
                return true;
            }
        }

        return super.getElementProperty(prop, listener, ticket);
    }



    @Override
    public void setElementProperty(String prop, Object value){
        String sValue = value == null ? null : value.toString();
        // prop must be non-null and already bare. Switching on a null String throws
        // NullPointerException, and a key still carrying "@element." falls to the default case.
        switch (prop){
            // progress and speed cast value to Double, so an Integer or Float throws
            // ClassCastException and null fails at floatValue. For example, 0.5 sets the
            // platubelottite animation halfway through.
            case "platubelottite.progress":{
                ((LottieAnimationView)v.findViewById(R.id.platubelottite)).setProgress(((Double) value).floatValue());
                break;
            }
            case "platubelottite.play":{
                LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.platubelottite);
                // Only a Boolean acts: true plays and false pauses. Null or any other type is
                // ignored without error.
                if(value instanceof Boolean){
                    if((Boolean) value)
                        lottie.playAnimation();
                    else
                        lottie.pauseAnimation();
                }
                break;
            }
            case "platubelottite.speed":{
                ((LottieAnimationView)v.findViewById(R.id.platubelottite)).setSpeed(((Double) value).floatValue());
                break;
            }
            case "lottieojoe.progress":{
                ((LottieAnimationView)v.findViewById(R.id.lottieojoe)).setProgress(((Double) value).floatValue());
                break;
            }
            case "lottieojoe.play":{
                LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.lottieojoe);
                if(value instanceof Boolean){
                    if((Boolean) value)
                        lottie.playAnimation();
                    else
                        lottie.pauseAnimation();
                }
                break;
            }
            case "lottieojoe.speed":{
                ((LottieAnimationView)v.findViewById(R.id.lottieojoe)).setSpeed(((Double) value).floatValue());
                break;
            }
            case "recompensaaaa.progress":{
                ((LottieAnimationView)v.findViewById(R.id.recompensaaaa)).setProgress(((Double) value).floatValue());
                break;
            }
            case "recompensaaaa.play":{
                LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.recompensaaaa);
                if(value instanceof Boolean){
                    if((Boolean) value)
                        lottie.playAnimation();
                    else
                        lottie.pauseAnimation();
                }
                break;
            }
            case "recompensaaaa.speed":{
                ((LottieAnimationView)v.findViewById(R.id.recompensaaaa)).setSpeed(((Double) value).floatValue());
                break;
            }
            case "lottieelegirrr.progress":{
                ((LottieAnimationView)v.findViewById(R.id.lottieelegirrr)).setProgress(((Double) value).floatValue());
                break;
            }
            case "lottieelegirrr.play":{
                LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.lottieelegirrr);
                if(value instanceof Boolean){
                    if((Boolean) value)
                        lottie.playAnimation();
                    else
                        lottie.pauseAnimation();
                }
                break;
            }
            case "lottieelegirrr.speed":{
                ((LottieAnimationView)v.findViewById(R.id.lottieelegirrr)).setSpeed(((Double) value).floatValue());
                break;
            }
            // Unknown keys go to the base class. The twelve animation cases above do not forward,
            // so the base class never receives their values.
            default:{
                super.setElementProperty(prop, value);
            }
        }
    }
    

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards. No request code is handled locally.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }





}
