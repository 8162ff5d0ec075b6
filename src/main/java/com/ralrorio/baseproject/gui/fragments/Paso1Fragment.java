/*
 * Builds a step screen of styled text buttons and image panels, and lets named events and element
 * properties drive its two Lottie animations and its scroll group. onCreateView inflates the
 * layout and binds the end of desplazadedolottiepaso1 to the "desplazadedolottiepaso1.onfinished"
 * event. It then styles the views, gives text views their string resources and calls
 * loadFromSource, which registers seven text views with ContentLoader under "@cookie.idioma."
 * sources. onDetach cancels those seven keys, and refresh re-registers them. getElementProperty
 * and setElementProperty read or set the play state, progress, speed and target of each animation,
 * and the scroll position.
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

public class Paso1Fragment extends BaseFragment {
    View element;

    @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The inflated root goes into the inherited field v, and every view lookup in this
            // class goes through it.
            v = inflater.inflate(R.layout.fragment_paso1, container, false);
        v.findViewById(R.id.gesturearribaPaso1);
        View  desplazadedolottiepaso1 = v.findViewById(R.id.desplazadedolottiepaso1);
        // The event is resolved once, when the view is created, and the same Event object runs
        // each time the animation ends.
        final Event onfinished = new Event(Event.getEvent("desplazadedolottiepaso1.onfinished",v.getContext()),CustomApplication.instance.currentActivity,v.getContext());
        ((LottieAnimationView) desplazadedolottiepaso1).addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {  }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs with a null argument, as the click events do.
                onfinished.execute(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        
            v.findViewById(R.id.grupasopaaaa);
            v.findViewById(R.id.grupobotonesbajopaso1659137444160);
            CustomTextView textosiguientepaso1659137444160 = v.findViewById(R.id.textosiguientepaso1659137444160);
            // Each of the two text buttons gets the same four-value background, click handling
            // through setAsButton and a string resource; their ids match the cases in onClick.
            textosiguientepaso1659137444160.setCustomBackground(50, 50, 50, 50);
            setAsButton(v.findViewById(R.id.textosiguientepaso1659137444160));
            textosiguientepaso1659137444160.setResID(R.string.textosiguientepaso1659137444160);
            CustomTextView textopaso3atras1659137444160 = v.findViewById(R.id.textopaso3atras1659137444160);
            textopaso3atras1659137444160.setCustomBackground(50, 50, 50, 50);
            setAsButton(v.findViewById(R.id.textopaso3atras1659137444160));
            textopaso3atras1659137444160.setResID(R.string.textopaso3atras1659137444160);
            v.findViewById(R.id.puntospasos1659137444160);
            v.findViewById(R.id.puntopasoddd);
            v.findViewById(R.id.puntopasoccc);
            v.findViewById(R.id.lottiepuntospasosbbb);
            v.findViewById(R.id.puntopasobbb);
            v.findViewById(R.id.puntopasoaaa);
            ((CustomView) v.findViewById(R.id.grupoconqueimagen1659137444160)).setCustomBackground(20, 20, 20, 20);
            CustomTextView textopasooo1659137444160 = v.findViewById(R.id.textopasooo1659137444160);
            textopasooo1659137444160.setCustomBackground(20, 20, 20, 20);
            textopasooo1659137444160.setResID(R.string.textopasooo1659137444160);
            ((CustomView) v.findViewById(R.id.imgpaso1659137444160)).setCustomBackground(10, 10, 10, 10);
            ((CustomView) v.findViewById(R.id.grupobotonesprinci1659719167697)).setCustomBackground(10, 10, 10, 10);
            ((CustomView) v.findViewById(R.id.imagenejemplok1659719167697)).setCustomBackground(15, 15, 15, 15);
            ((CustomTextView) v.findViewById(R.id.defecotexk1659719167697)).setResID(R.string.defecotexk1659719167697);
            v.findViewById(R.id.pordefecigk1659719167697);
            ((CustomView) v.findViewById(R.id.compdesdecam1659719167697)).setCustomBackground(15, 15, 15, 15);
            ((CustomTextView) v.findViewById(R.id.texcamfjdfj1659719167697)).setResID(R.string.texcamfjdfj1659719167697);
            ((CustomView) v.findViewById(R.id.camimafdfhj1659719167697)).setCustomBackground(9, 9, 9, 9);
            ((CustomView) v.findViewById(R.id.compdesdedis1659719167697)).setCustomBackground(15, 15, 15, 15);
            ((CustomTextView) v.findViewById(R.id.txtdesdedispkk1659719167697)).setResID(R.string.txtdesdedispkk1659719167697);
            ((CustomView) v.findViewById(R.id.imagdesdearchivo1659719167697)).setCustomBackground(9, 9, 9, 9);
            CustomTextView conqueimagen1659137444160 = v.findViewById(R.id.conqueimagen1659137444160);
            conqueimagen1659137444160.setCustomBackground(10, 10, 10, 10);
            conqueimagen1659137444160.setResID(R.string.conqueimagen1659137444160);
            // Runs after every setResID call, so the text views that ContentLoader receives
            // already hold their resource strings.
            loadFromSource();
        return v;
    }

    private void loadFromSource() {
            ContentLoader.add("textosiguientepaso1659137444160","@cookie.idioma.siguiente",false,true,v.findViewById(R.id.textosiguientepaso1659137444160));
            ContentLoader.add("textopaso3atras1659137444160","@cookie.idioma.atras",false,true,v.findViewById(R.id.textopaso3atras1659137444160));
            ContentLoader.add("textopasooo1659137444160","@cookie.idioma.desdelacamarao",false,true,v.findViewById(R.id.textopasooo1659137444160));
            ContentLoader.add("defecotexk1659719167697","@cookie.idioma.imagendejemplo",false,true,v.findViewById(R.id.defecotexk1659719167697));
            ContentLoader.add("texcamfjdfj1659719167697","@cookie.idioma.desdelacamara",false,true,v.findViewById(R.id.texcamfjdfj1659719167697));
            ContentLoader.add("txtdesdedispkk1659719167697","@cookie.idioma.desdemidispositivo",false,true,v.findViewById(R.id.txtdesdedispkk1659719167697));
            ContentLoader.add("conqueimagen1659137444160","@cookie.idioma.elijasupropiaimage",false,true,v.findViewById(R.id.conqueimagen1659137444160));
    }


    @Override
    public void onDetach() {
        super.onDetach();
            // Cancels by the same keys used in loadFromSource, key for key, so an entry added
            // there needs a matching cancel here.
            ContentLoader.cancel("textosiguientepaso1659137444160");
            ContentLoader.cancel("textopaso3atras1659137444160");
            ContentLoader.cancel("textopasooo1659137444160");
            ContentLoader.cancel("defecotexk1659719167697");
            ContentLoader.cancel("texcamfjdfj1659719167697");
            ContentLoader.cancel("txtdesdedispkk1659719167697");
            ContentLoader.cancel("conqueimagen1659137444160");
    }

    @Override
    public void onClick(View view) {
            // Only the two text buttons are handled, and each runs its own "<id>.onclick" event
            // against the current activity; other ids do nothing.
            switch (view.getId()) {
            case R.id.textopaso3atras1659137444160:
                new Event(Event.getEvent("textopaso3atras1659137444160.onclick",view.getContext()),CustomApplication.instance.currentActivity,view.getContext()).execute(null);
                break;
            case R.id.textosiguientepaso1659137444160:
                new Event(Event.getEvent("textosiguientepaso1659137444160.onclick",view.getContext()),CustomApplication.instance.currentActivity,view.getContext()).execute(null);
                break;
        }
    }

    @Override
    public void refresh(String property) {
            // Whatever property changed, every ContentLoader entry is added again.
            loadFromSource();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String id) {
        // A null name yields a null value and false. Otherwise the "@element." prefix is removed
        // before matching, so "@element.lottiepuntospasosbbb.speed" finds its case.
        if (property == null) {
            listener.onPropertyReady(id, null);
            return false;
        }
        property = property.replace("@element.", "");
        switch (property) {
            // Each read answers the listener at once from the Lottie view: play gives whether it
            // is animating, progress a value from 0 to 1, and speed the signed speed. Other names
            // go to super already stripped.
            case "desplazadedolottiepaso1.play": listener.onPropertyReady(id,((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso1)).isAnimating());  return true;
            case "desplazadedolottiepaso1.progress": listener.onPropertyReady(id,((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso1)).getProgress());  return true;
            case "desplazadedolottiepaso1.speed": listener.onPropertyReady(id,((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso1)).getSpeed());  return true;
            case "lottiepuntospasosbbb.play": listener.onPropertyReady(id,((LottieAnimationView) v.findViewById(R.id.lottiepuntospasosbbb)).isAnimating());  return true;
            case "lottiepuntospasosbbb.progress": listener.onPropertyReady(id,((LottieAnimationView) v.findViewById(R.id.lottiepuntospasosbbb)).getProgress());  return true;
            case "lottiepuntospasosbbb.speed": listener.onPropertyReady(id,((LottieAnimationView) v.findViewById(R.id.lottiepuntospasosbbb)).getSpeed());  return true;
            default: return super.getElementProperty(property, listener, id);
        }
    }

    @Override
    public void setElementProperty(String property, Object value) {
        // sValue is used only by the scroll case. The animation cases cast value to Boolean or
        // Number themselves, so a numeric value must arrive as a Number, and a String would fail
        // the cast.
        String sValue = value == null ? null : value.toString();
        switch(property){
            // Only a Boolean acts. True resets the range to 0..1, which clears any clip from a
            // target run, and then plays. False pauses at the current frame, and null or other
            // types change nothing.
            case "desplazadedolottiepaso1.play": if (value == null) return;
                LottieAnimationView desplazadedolottiepaso11 = (LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso1);
                if (value instanceof Boolean)
                    if ((Boolean) value) { desplazadedolottiepaso11.setMinAndMaxProgress(0f, 1f); desplazadedolottiepaso11.playAnimation(); }
                    else desplazadedolottiepaso11.pauseAnimation();
                return;
            case "desplazadedolottiepaso1.progress": if (value == null) return;
                LottieAnimationView desplazadedolottiepaso12 = (LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso1);
                // The value is clamped into 0..1, so 1.7 becomes 1 and -0.4 becomes 0; the full
                // range is restored first so the new progress is not confined to an earlier target
                // clip.
                float percent3 = ((Number) value).floatValue();
                if (percent3 < 0) percent3 = 0;
                else if (percent3 > 1) percent3 = 1;
                desplazadedolottiepaso12.setMinAndMaxProgress(0f, 1f);
                desplazadedolottiepaso12.setProgress(percent3);
                return;
            // Speed is applied as given, so a negative number makes later playback run backward.
            case "desplazadedolottiepaso1.speed": if (value == null) return;
                ((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso1)).setSpeed( ((Number)value).floatValue());
                return;
            // Animates from where the view is to the clamped target. For progress 0.6, speed 2 and
            // target 0.1, the range becomes 0.1..0.6 at speed -2, so it plays backward and stops
            // at 0.1. A target of 0.9 would instead give the range 0.6..0.9 at speed 2.
            case "desplazadedolottiepaso1.target": if (value == null) return;
                LottieAnimationView desplazadedolottiepaso13 = (LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso1);
                float percent4 = ((Number) value).floatValue();
                if (percent4 < 0) percent4 = 0;
                else if (percent4 > 1) percent4 = 1;
                float currentPosition3 = desplazadedolottiepaso13.getProgress();
                float speed3 = desplazadedolottiepaso13.getSpeed();
                // Only the magnitude of the current speed is kept, and the branch below picks its
                // sign.
                if (speed3 < 0) speed3 = -speed3;
                // When the view is already at the target, nothing plays, which also avoids a
                // zero-width range.
                if (currentPosition3 == percent4) return;
                if (currentPosition3 < percent4) {
                    desplazadedolottiepaso13.setMinAndMaxProgress(currentPosition3, percent4);
                    desplazadedolottiepaso13.setSpeed(speed3);
                } else {
                    desplazadedolottiepaso13.setMinAndMaxProgress(percent4, currentPosition3);
                    desplazadedolottiepaso13.setSpeed(-speed3);
                }
                desplazadedolottiepaso13.playAnimation();
                return;
            // Acts only when the view is a ScrollView: "start" goes to the top, and any other
            // string is parsed as a pixel offset and truncated, so "120.9" scrolls to 120. The
            // case ends with break, so the name also reaches super.setElementProperty.
            case "grupasopaaaa.scroll":
                View grupasopaaaa = v.findViewById(R.id.grupasopaaaa);
                if (grupasopaaaa instanceof ScrollView) {
                            // "end" aims at the content's height. ScrollView clamps a
                            // smooth scroll to its content, so it stops at the bottom.
                            if (sValue.equals("start")) ((ScrollView) grupasopaaaa).smoothScrollTo(0, 0);
                                else if (sValue.equals("end")) ((ScrollView) grupasopaaaa).smoothScrollTo(0, ((ScrollView) grupasopaaaa).getChildAt(0).getHeight());
                                else
                                ((ScrollView) grupasopaaaa).smoothScrollTo(0, (int) Double.parseDouble(sValue));
                            }
                break;
            // The four lottiepuntospasosbbb cases repeat the desplazadedolottiepaso1 handling:
            // Boolean play, clamped progress, raw speed and target.
            case "lottiepuntospasosbbb.play": if (value == null) return;
                LottieAnimationView lottiepuntospasosbbb1 = (LottieAnimationView) v.findViewById(R.id.lottiepuntospasosbbb);
                if (value instanceof Boolean)
                    if ((Boolean) value) { lottiepuntospasosbbb1.setMinAndMaxProgress(0f, 1f); lottiepuntospasosbbb1.playAnimation(); }
                    else lottiepuntospasosbbb1.pauseAnimation();
                return;
            case "lottiepuntospasosbbb.progress": if (value == null) return;
                LottieAnimationView lottiepuntospasosbbb2 = (LottieAnimationView) v.findViewById(R.id.lottiepuntospasosbbb);
                float percent6 = ((Number) value).floatValue();
                if (percent6 < 0) percent6 = 0;
                else if (percent6 > 1) percent6 = 1;
                lottiepuntospasosbbb2.setMinAndMaxProgress(0f, 1f);
                lottiepuntospasosbbb2.setProgress(percent6);
                return;
            case "lottiepuntospasosbbb.speed": if (value == null) return;
                ((LottieAnimationView) v.findViewById(R.id.lottiepuntospasosbbb)).setSpeed( ((Number)value).floatValue());
                return;
            // For progress 0.25, speed -1 and target 0.75, the range becomes 0.25..0.75 at speed
            // 1, playing forward to 0.75.
            case "lottiepuntospasosbbb.target": if (value == null) return;
                LottieAnimationView lottiepuntospasosbbb3 = (LottieAnimationView) v.findViewById(R.id.lottiepuntospasosbbb);
                float percent7 = ((Number) value).floatValue();
                if (percent7 < 0) percent7 = 0;
                else if (percent7 > 1) percent7 = 1;
                float currentPosition6 = lottiepuntospasosbbb3.getProgress();
                float speed6 = lottiepuntospasosbbb3.getSpeed();
                if (speed6 < 0) speed6 = -speed6;
                if (currentPosition6 == percent7) return;
                if (currentPosition6 < percent7) {
                    lottiepuntospasosbbb3.setMinAndMaxProgress(currentPosition6, percent7);
                    lottiepuntospasosbbb3.setSpeed(speed6);
                } else {
                    lottiepuntospasosbbb3.setMinAndMaxProgress(percent7, currentPosition6);
                    lottiepuntospasosbbb3.setSpeed(-speed6);
                }
                lottiepuntospasosbbb3.playAnimation();
                return;
        }
        // Reached by the scroll case and by any name with no case here.
        super.setElementProperty(property, value);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
