/*
 * Builds and drives one screen. onCreateView inflates fragment_paso2 and styles its text views and
 * boxes. It also wires two Lottie views so that reaching the end of their animation runs a named
 * Event, and marks two text views as buttons whose clicks onClick turns into named Events. Text
 * for four views is registered with ContentLoader under keys equal to their id names: refresh
 * registers them again and onDetach cancels the same keys. getElementProperty and
 * setElementProperty give string-named access to seven Lottie views (position, play state, speed
 * and, for writes, a target to animate toward) and to scrolling of one container, passing any
 * other name to BaseFragment. Their view lookups go through the root v, so onCreateView must have
 * run first.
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
 * Inherits the root view field v and setAsButton, since neither is declared in this class.
 */
public class Paso2Fragment extends BaseFragment {

    View element;

    /**
     * Inflates without attaching to the container, because the fragment machinery attaches the
     * returned view itself. The root is stored in v before any lookup, since every findViewById
     * below and every later property call reads it. Styling, listeners and content registration
     * all happen before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_paso2, container, false);

            v.findViewById(R.id.gesturearribaPaso2);
                    View element = v.findViewById(R.id.desplazadedolottiepaso2);
                    // The Event for desplazadedolottiepaso2.onfinished is looked up and built
                    // once, here, so it holds whichever activity
                    // CustomApplication.instance.currentActivity had at inflation time, not when
                    // the animation ends. The cast below throws ClassCastException if the layout's
                    // view is not a LottieAnimationView.
                    Event newEvent = new Event(Event.getEvent("desplazadedolottiepaso2.onfinished",v.getContext()),CustomApplication.instance.currentActivity,v.getContext());
                    ((LottieAnimationView)element).addAnimatorListener(new Animator.AnimatorListener() {
                        // Only the end callback does anything: start, cancel and repeat are left
                        // empty, so the repeats of a looping animation fire no event.
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Runs the event with a null argument each time the animation reaches
                            // its end. Nothing in this file removes the listener, so this includes
                            // runs started later by the play or target properties.
                            newEvent.execute(null);

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
            v.findViewById(R.id.grupaso2aaaa);
            v.findViewById(R.id.grupobotonesbajopaso1659137408356);
            ((CustomTextView)v.findViewById(R.id.textosiguientepaso1659137408356)).setCustomBackground(50,50,50,50);

            // onClick below has a case for this id, which runs the
            // textosiguientepaso1659137408356.onclick event.
            setAsButton(v.findViewById(R.id.textosiguientepaso1659137408356));
           ((CustomTextView)v.findViewById(R.id.textosiguientepaso1659137408356)).setResID(R.string.textosiguientepaso1659137408356);
            ((CustomTextView)v.findViewById(R.id.textopaso3atras1659137408356)).setCustomBackground(50,50,50,50);

            // onClick below has a case for this id too, running
            // textopaso3atras1659137408356.onclick.
            setAsButton(v.findViewById(R.id.textopaso3atras1659137408356));
           ((CustomTextView)v.findViewById(R.id.textopaso3atras1659137408356)).setResID(R.string.textopaso3atras1659137408356);
            v.findViewById(R.id.puntospasosggg);
            v.findViewById(R.id.puntopasodddd);
            v.findViewById(R.id.lottiepasoscccc);
            v.findViewById(R.id.puntopasocccc);
            v.findViewById(R.id.puntopasobbbb);
            v.findViewById(R.id.puntopasoagaa);
            ((CustomView)v.findViewById(R.id.grupoeltamanoderecorte1659137408356)).setCustomBackground(20,20,20,20);
            v.findViewById(R.id.giralotieparaegasgfasdg);
            v.findViewById(R.id.giralotieparaegemplo);
            ((CustomTextView)v.findViewById(R.id.textopasooddd)).setCustomBackground(20,20,20,20);

            ((CustomTextView)v.findViewById(R.id.textopasooddd)).setResID(R.string.textopasooddd);
            ((CustomView)v.findViewById(R.id.imgpaso1659137408356)).setCustomBackground(15,15,15,15);
            ((CustomView)v.findViewById(R.id.grupomenosunpunto)).setCustomBackground(10,10,10,10);
            v.findViewById(R.id.lotiestrellamenosunpuntanuncios);
            v.findViewById(R.id.lotiestrellamenosunpuntoestre);
            ((CustomTextView)v.findViewById(R.id.txtcantidadpuntoscero)).setResID(R.string.txtcantidadpuntoscero);
                    // Second Lottie view with an end listener, built the same way as the first:
                    // the Event for lotiestrellamenosunpunto.onfinished is resolved now and reused
                    // on every end.
                    View starElement = v.findViewById(R.id.lotiestrellamenosunpunto);
                    Event starFinishedEvent = new Event(Event.getEvent("lotiestrellamenosunpunto.onfinished",v.getContext()),CustomApplication.instance.currentActivity,v.getContext());
                    ((LottieAnimationView)starElement).addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Runs with null like the first event. The other five Lottie views get
                            // no listener in this file, so their ends fire nothing from here.
                            starFinishedEvent.execute(null);

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
            ((CustomTextView)v.findViewById(R.id.restarunocuandouse)).setCustomBackground(10,10,10,10);

            ((CustomTextView)v.findViewById(R.id.restarunocuandouse)).setResID(R.string.restarunocuandouse);

        // Registers content only once the views exist and have their resource ids set. refresh
        // reruns this same method, so the four registrations live in loadFromSource rather than
        // inline here.
        loadFromSource();

        return v;
    }
    private void loadFromSource()
    {
                ContentLoader.add("textosiguientepaso1659137408356","@cookie.idioma.siguiente",false,true,v.findViewById(R.id.textosiguientepaso1659137408356));
            ContentLoader.add("textopaso3atras1659137408356","@cookie.idioma.atras",false,true,v.findViewById(R.id.textopaso3atras1659137408356));
            ContentLoader.add("textopasooddd","@cookie.idioma.giradispo",false,true,v.findViewById(R.id.textopasooddd));
            ContentLoader.add("restarunocuandouse","@cookie.idioma.cuandollegue",false,false,v.findViewById(R.id.restarunocuandouse));

    }

    /**
     * Cancels the same four keys loadFromSource registered, after the base class detaches. The key
     * strings are written out in both places, so a renamed or added entry must change in both.
     */
    @Override
    public void onDetach() {
        super.onDetach();
                ContentLoader.cancel("textosiguientepaso1659137408356");
            ContentLoader.cancel("textopaso3atras1659137408356");
            ContentLoader.cancel("textopasooddd");
            ContentLoader.cancel("restarunocuandouse");
        }


    /**
     * The parameter v shadows the root field, so getContext here comes from the clicked view. A
     * new Event is looked up and built on every click, reading currentActivity at click time, and
     * executed with null. Ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
                                    case R.id.textopaso3atras1659137408356:
                    new Event(Event.getEvent("textopaso3atras1659137408356.onclick",v.getContext()),CustomApplication.instance.currentActivity,v.getContext()).execute(null);
                    break;
                                                case R.id.textosiguientepaso1659137408356:
                    new Event(Event.getEvent("textosiguientepaso1659137408356.onclick",v.getContext()),CustomApplication.instance.currentActivity,v.getContext()).execute(null);
                    break;
                    }
    }

    /**
     * Ignores key and registers all four ContentLoader entries again with the same keys and
     * sources, so any refresh reloads every one, whatever it names.
     */
    @Override
     public void refresh(String key) {
        loadFromSource();
            }

    /**
     * Adds nothing to the base behaviour: the result of BaseFragment.onBackPressed is returned as
     * is.
     */
    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Answers a property read by name through the listener, in two stages. A string switch turns
     * the name into a code from 0 to 20, then a switch on that code reads the matching Lottie
     * view. Seven views each expose progress, play and speed in that order, so code = 3 × view
     * index + property index. For example, lotiestrellamenosunpunto.speed is view 6, property 2,
     * code 20. The method returns true when it answers here; names ending in .target or .scroll
     * have no case and go to super.
     */
    @Override
    public boolean getElementProperty(String element, PropertyManager.PropertyListener listener, String reference)
    {
        // A null name still gets an answer. The listener receives null for the reference and the
        // method returns false, before any string call could throw.
        if (element==null)
        {
            listener.onPropertyReady(reference, null);
            return false;
        }

        // String.replace removes every occurrence, not just a leading one, and a name without the
        // prefix passes unchanged. For example, @element.lottiepasoscccc.play becomes
        // lottiepasoscccc.play, code 4. The stripped name is also what super receives below.
        element = element.replace("@element.", "");

        // -1 marks a name with no case; it matches nothing in the second switch, so control falls
        // to super.
        int code =-1;
        switch (element)
        {
                            case "desplazadedolottiepaso2.progress":
                    code=0;
                    break;

                            case "desplazadedolottiepaso2.play":
                    code=1;
                    break;

                            case "desplazadedolottiepaso2.speed":
                    code=2;
                    break;

                            case "lottiepasoscccc.progress":
                    code=3;
                    break;

                            case "lottiepasoscccc.play":
                    code=4;
                    break;

                            case "lottiepasoscccc.speed":
                    code=5;
                    break;

                            case "giralotieparaegasgfasdg.progress":
                    code=6;
                    break;

                            case "giralotieparaegasgfasdg.play":
                    code=7;
                    break;

                            case "giralotieparaegasgfasdg.speed":
                    code=8;
                    break;

                            case "giralotieparaegemplo.progress":
                    code=9;
                    break;

                            case "giralotieparaegemplo.play":
                    code=10;
                    break;

                            case "giralotieparaegemplo.speed":
                    code=11;
                    break;

                            case "lotiestrellamenosunpuntanuncios.progress":
                    code=12;
                    break;

                            case "lotiestrellamenosunpuntanuncios.play":
                    code=13;
                    break;

                            case "lotiestrellamenosunpuntanuncios.speed":
                    code=14;
                    break;

                            case "lotiestrellamenosunpuntoestre.progress":
                    code=15;
                    break;

                            case "lotiestrellamenosunpuntoestre.play":
                    code=16;
                    break;

                            case "lotiestrellamenosunpuntoestre.speed":
                    code=17;
                    break;

                            case "lotiestrellamenosunpunto.progress":
                    code=18;
                    break;

                            case "lotiestrellamenosunpunto.play":
                    code=19;
                    break;

                            case "lotiestrellamenosunpunto.speed":
                    code=20;
                    break;

                        }

        // Each case looks the view up again through v and hands the value to the listener
        // synchronously: getProgress and getSpeed give a boxed Float, and isAnimating gives a
        // Boolean.
        switch (code)
            {
                                                case 0:
                        // Reports the position as a fraction of the whole animation, the same 0 to
                        // 1 scale that setElementProperty clamps progress and target values to.
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso2)).getProgress());
                        return true;
                                        case 1:
                        // Reports whether the view is running at this moment, so once a target run
                        // has ended this reads false.
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso2)).isAnimating());
                        return true;
                                        case 2:
                        // Speed comes back signed. After a backward target run it is negative, for
                        // example -2 after a run from 0.8 down to 0.3 at speed 2.
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso2)).getSpeed());
                        return true;
                                                case 3:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lottiepasoscccc)).getProgress());
                        return true;
                                        case 4:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lottiepasoscccc)).isAnimating());
                        return true;
                                        case 5:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lottiepasoscccc)).getSpeed());
                        return true;
                                                case 6:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.giralotieparaegasgfasdg)).getProgress());
                        return true;
                                        case 7:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.giralotieparaegasgfasdg)).isAnimating());
                        return true;
                                        case 8:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.giralotieparaegasgfasdg)).getSpeed());
                        return true;
                                                case 9:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.giralotieparaegemplo)).getProgress());
                        return true;
                                        case 10:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.giralotieparaegemplo)).isAnimating());
                        return true;
                                        case 11:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.giralotieparaegemplo)).getSpeed());
                        return true;
                                                case 12:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpuntanuncios)).getProgress());
                        return true;
                                        case 13:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpuntanuncios)).isAnimating());
                        return true;
                                        case 14:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpuntanuncios)).getSpeed());
                        return true;
                                                case 15:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpuntoestre)).getProgress());
                        return true;
                                        case 16:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpuntoestre)).isAnimating());
                        return true;
                                        case 17:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpuntoestre)).getSpeed());
                        return true;
                                                case 18:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpunto)).getProgress());
                        return true;
                                        case 19:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpunto)).isAnimating());
                        return true;
                                        case 20:
                        listener.onPropertyReady(reference, ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpunto)).getSpeed());
                        return true;
                                    }

        // Names not handled above, including any that got code -1, are passed on already stripped
        // of @element..
        return super.getElementProperty(element, listener, reference);
    }

    /**
     * Applies a value to a named element. For each of the seven Lottie views, progress and target
     * take a Number clamped to 0..1, speed takes any Number, and play takes a Boolean;
     * grupaso2aaaa.scroll takes text. Every Lottie case returns, so only unmatched names and the
     * scroll case reach super.setElementProperty. A non-Number where a Number is expected throws
     * ClassCastException at the cast.
     */
    @Override
    public void setElementProperty(String element, Object value)
    {
        // sr is computed on every call, but only the scroll case reads it; a null value gives null
        // here.
        String sr =  value==null?null:value.toString();
        // fr is shared by all progress and target cases and holds the clamped value.
        float fr;


        switch (element)
        {

                                        // A null value is ignored. The number is clamped, so 1.4
                                        // becomes 1 and -0.3 becomes 0. The full 0..1 range is
                                        // restored before setProgress, so a range left narrowed by
                                        // a target call does not confine the new position.
                                        case "desplazadedolottiepaso2.progress": {
                    if (value==null) return;
                                        fr = ((Number) value).floatValue();
                    if (fr<0) fr=0;
                    if (fr>1) fr=1;
                    LottieAnimationView lav = ((LottieAnimationView)v.findViewById(R.id.desplazadedolottiepaso2));
                    lav.setMinAndMaxProgress(0f, 1f);
                    lav.setProgress(fr);
                                            return;
                }

                                // A null or non-Boolean value does nothing. true widens the range
                                // back to 0..1 and then plays, so an animation narrowed by an
                                // earlier target runs across the whole span again. false pauses
                                // and keeps the current position. This view's end listener fires
                                // when such a play reaches its end.
                                case "desplazadedolottiepaso2.play":
                    if (value==null) return;
                                        if (value instanceof Boolean) {
                        if ((Boolean) value) {
                            ((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso2)).setMinAndMaxProgress(0f, 1f);
                            ((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso2)).playAnimation();
                        }
                        else {
                            ((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso2)).pauseAnimation();
                        }
                    }

                                            return;

                                // The speed is set as given, with no clamp. A negative value runs
                                // the animation backward, and its size is what later target calls
                                // reuse.
                                case "desplazadedolottiepaso2.speed":
                if (value==null) return;
                                    ((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso2)).setSpeed(((Number) value).floatValue());
                                            return;

                                // Animates from the current position to the clamped target instead
                                // of jumping. It narrows the play range to the span between the
                                // two points and uses the sign of the speed for the direction. The
                                // size of the current speed is kept, so a speed set earlier still
                                // sets the pace.
                                case "desplazadedolottiepaso2.target": {
                if (value==null) return;
                                    fr = ((Number) value).floatValue();
                                    if (fr<0) fr=0;
                                    if (fr>1) fr=1;
                                    LottieAnimationView lav = ((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso2));


                                    float lastProgress = lav.getProgress();
                                    float ospeed = lav.getSpeed();
                                    // Only the size of the speed is kept; the direction comes from
                                    // the comparison below. A view left at -2 by a backward run
                                    // therefore moves forward at 2 the next time.
                                    if (ospeed<0) ospeed*=-1;


                                    // Equal positions return before anything changes, so no
                                    // animation starts and no end event fires, for example target
                                    // 0.5 while already at 0.5.
                                    if (lastProgress==fr) return;

                                    // Forward case. With progress 0.2, target 0.6 and speed -1.5,
                                    // the range becomes 0.2..0.6 and the speed becomes 1.5.
                                    if (lastProgress<fr) {
                                        ((LottieAnimationView) v.findViewById(R.id.desplazadedolottiepaso2)).setMinAndMaxProgress(lastProgress,fr);
                                        lav.setSpeed(ospeed);
                                    }
                                    else {
                                        // Backward case. With progress 0.8 and target 0.3, the
                                        // range becomes 0.3..0.8 with a negative speed, so
                                        // playAnimation starts at 0.8 and runs down to 0.3.
                                        lav.setMinAndMaxProgress(fr,lastProgress);
                                        lav.setSpeed(-ospeed);
                                    }

                                    // The range stays narrowed after the run until a progress,
                                    // play or target call sets it.
                                    // This view has an end listener, so reaching the target also
                                    // fires its onfinished event.
                                    lav.playAnimation();
                                            return;
                }

                                // The value is read as text and must be non-null. "start" scrolls
                                // to the top. "end" scrolls to the content's height, and
                                // ScrollView clamps any y past its content. Any other text is
                                // parsed as a number of pixels and truncated, so "120.7" scrolls
                                // to 120. Text that is not a number throws NumberFormatException.
                                // If the view is not a ScrollView, nothing scrolls.
                                case "grupaso2aaaa.scroll":
                    View mv = v.findViewById(R.id.grupaso2aaaa);
                    if (mv instanceof ScrollView) {

                            if (sr.equals("start")) {
                                ((ScrollView) mv).smoothScrollTo(0,0);
                            }
                            else if (sr.equals("end")) {
                                ((ScrollView) mv).smoothScrollTo(0,((ScrollView) mv).getChildAt(0).getHeight());
                            }
                            else {
                                ((ScrollView) mv).smoothScrollTo(0, (int) Double.parseDouble(sr));
                            }

                    }
                                            // This case breaks instead of returning, so after
                                            // scrolling, the call also reaches
                                            // super.setElementProperty with the same name and
                                            // value.
                                            break;

                                // Same clamp-and-reset steps as the first view; a value of 2 is
                                // clamped to 1 and puts this view at its end.
                                case "lottiepasoscccc.progress": {
                    if (value==null) return;
                                        fr = ((Number) value).floatValue();
                    if (fr<0) fr=0;
                    if (fr>1) fr=1;
                    LottieAnimationView lav = ((LottieAnimationView)v.findViewById(R.id.lottiepasoscccc));
                    lav.setMinAndMaxProgress(0f, 1f);
                    lav.setProgress(fr);
                                            return;
                }

                                // Same as the first view's play case, but no end listener is
                                // attached to lottiepasoscccc in this file, so finishing fires no
                                // event from here.
                                case "lottiepasoscccc.play":
                    if (value==null) return;
                                        if (value instanceof Boolean) {
                        if ((Boolean) value) {
                            ((LottieAnimationView) v.findViewById(R.id.lottiepasoscccc)).setMinAndMaxProgress(0f, 1f);
                            ((LottieAnimationView) v.findViewById(R.id.lottiepasoscccc)).playAnimation();
                        }
                        else {
                            ((LottieAnimationView) v.findViewById(R.id.lottiepasoscccc)).pauseAnimation();
                        }
                    }

                                            return;

                                // Unclamped: 0.5 runs at half speed, and -1 runs backward at
                                // normal speed.
                                case "lottiepasoscccc.speed":
                if (value==null) return;
                                    ((LottieAnimationView) v.findViewById(R.id.lottiepasoscccc)).setSpeed(((Number) value).floatValue());
                                            return;

                                // Same two-way run as the first target case. From 0.9 to target
                                // 0.1 at speed 3, it plays 0.9 down to 0.1 at -3, and the range
                                // stays 0.1..0.9 afterwards.
                                case "lottiepasoscccc.target": {
                if (value==null) return;
                                    fr = ((Number) value).floatValue();
                                    if (fr<0) fr=0;
                                    if (fr>1) fr=1;
                                    LottieAnimationView lav = ((LottieAnimationView) v.findViewById(R.id.lottiepasoscccc));


                                    float lastProgress = lav.getProgress();
                                    float ospeed = lav.getSpeed();
                                    if (ospeed<0) ospeed*=-1;


                                    if (lastProgress==fr) return;

                                    if (lastProgress<fr) {
                                        ((LottieAnimationView) v.findViewById(R.id.lottiepasoscccc)).setMinAndMaxProgress(lastProgress,fr);
                                        lav.setSpeed(ospeed);
                                    }
                                    else {
                                        lav.setMinAndMaxProgress(fr,lastProgress);
                                        lav.setSpeed(-ospeed);
                                    }

                                    lav.playAnimation();
                                            return;
                }

                                // Clamped like the others; -5 becomes 0, the start of the
                                // animation.
                                case "giralotieparaegasgfasdg.progress": {
                    if (value==null) return;
                                        fr = ((Number) value).floatValue();
                    if (fr<0) fr=0;
                    if (fr>1) fr=1;
                    LottieAnimationView lav = ((LottieAnimationView)v.findViewById(R.id.giralotieparaegasgfasdg));
                    lav.setMinAndMaxProgress(0f, 1f);
                    lav.setProgress(fr);
                                            return;
                }

                                // Only a Boolean acts here; a String such as "true" is not a
                                // Boolean and is ignored.
                                case "giralotieparaegasgfasdg.play":
                    if (value==null) return;
                                        if (value instanceof Boolean) {
                        if ((Boolean) value) {
                            ((LottieAnimationView) v.findViewById(R.id.giralotieparaegasgfasdg)).setMinAndMaxProgress(0f, 1f);
                            ((LottieAnimationView) v.findViewById(R.id.giralotieparaegasgfasdg)).playAnimation();
                        }
                        else {
                            ((LottieAnimationView) v.findViewById(R.id.giralotieparaegasgfasdg)).pauseAnimation();
                        }
                    }

                                            return;

                                // Any Number type is accepted, since floatValue converts it; an
                                // Integer 2 becomes 2.0f.
                                case "giralotieparaegasgfasdg.speed":
                if (value==null) return;
                                    ((LottieAnimationView) v.findViewById(R.id.giralotieparaegasgfasdg)).setSpeed(((Number) value).floatValue());
                                            return;

                                // Target run for this view: forward when the target is above the
                                // current progress, backward when it is below, at the size of the
                                // current speed.
                                case "giralotieparaegasgfasdg.target": {
                if (value==null) return;
                                    fr = ((Number) value).floatValue();
                                    if (fr<0) fr=0;
                                    if (fr>1) fr=1;
                                    LottieAnimationView lav = ((LottieAnimationView) v.findViewById(R.id.giralotieparaegasgfasdg));


                                    float lastProgress = lav.getProgress();
                                    float ospeed = lav.getSpeed();
                                    if (ospeed<0) ospeed*=-1;


                                    // The comparison is exact float equality, so 0.5 against
                                    // 0.50001 still starts a very short run.
                                    if (lastProgress==fr) return;

                                    if (lastProgress<fr) {
                                        ((LottieAnimationView) v.findViewById(R.id.giralotieparaegasgfasdg)).setMinAndMaxProgress(lastProgress,fr);
                                        lav.setSpeed(ospeed);
                                    }
                                    else {
                                        lav.setMinAndMaxProgress(fr,lastProgress);
                                        lav.setSpeed(-ospeed);
                                    }

                                    lav.playAnimation();
                                            return;
                }

                                // Resets the range to 0..1 first. After a target run that left it
                                // at 0.2..0.6, setting 0.9 therefore moves the view to 0.9 rather
                                // than being held inside that span.
                                case "giralotieparaegemplo.progress": {
                    if (value==null) return;
                                        fr = ((Number) value).floatValue();
                    if (fr<0) fr=0;
                    if (fr>1) fr=1;
                    LottieAnimationView lav = ((LottieAnimationView)v.findViewById(R.id.giralotieparaegemplo));
                    lav.setMinAndMaxProgress(0f, 1f);
                    lav.setProgress(fr);
                                            return;
                }

                                // Pausing with false keeps whatever range is set; only true resets
                                // it to 0..1.
                                case "giralotieparaegemplo.play":
                    if (value==null) return;
                                        if (value instanceof Boolean) {
                        if ((Boolean) value) {
                            ((LottieAnimationView) v.findViewById(R.id.giralotieparaegemplo)).setMinAndMaxProgress(0f, 1f);
                            ((LottieAnimationView) v.findViewById(R.id.giralotieparaegemplo)).playAnimation();
                        }
                        else {
                            ((LottieAnimationView) v.findViewById(R.id.giralotieparaegemplo)).pauseAnimation();
                        }
                    }

                                            return;

                                // Sets the speed this view plays at from now on, sign included.
                                case "giralotieparaegemplo.speed":
                if (value==null) return;
                                    ((LottieAnimationView) v.findViewById(R.id.giralotieparaegemplo)).setSpeed(((Number) value).floatValue());
                                            return;

                                // Target run. The speed keeps its size but takes the sign of the
                                // direction, replacing any sign set through the speed property.
                                case "giralotieparaegemplo.target": {
                if (value==null) return;
                                    fr = ((Number) value).floatValue();
                                    if (fr<0) fr=0;
                                    if (fr>1) fr=1;
                                    LottieAnimationView lav = ((LottieAnimationView) v.findViewById(R.id.giralotieparaegemplo));


                                    float lastProgress = lav.getProgress();
                                    float ospeed = lav.getSpeed();
                                    if (ospeed<0) ospeed*=-1;


                                    if (lastProgress==fr) return;

                                    if (lastProgress<fr) {
                                        ((LottieAnimationView) v.findViewById(R.id.giralotieparaegemplo)).setMinAndMaxProgress(lastProgress,fr);
                                        lav.setSpeed(ospeed);
                                    }
                                    else {
                                        lav.setMinAndMaxProgress(fr,lastProgress);
                                        lav.setSpeed(-ospeed);
                                    }

                                    lav.playAnimation();
                                            return;
                }

                                // Sets the position directly: 0.25 puts the view a quarter of the
                                // way through.
                                case "lotiestrellamenosunpuntanuncios.progress": {
                    if (value==null) return;
                                        fr = ((Number) value).floatValue();
                    if (fr<0) fr=0;
                    if (fr>1) fr=1;
                    LottieAnimationView lav = ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpuntanuncios));
                    lav.setMinAndMaxProgress(0f, 1f);
                    lav.setProgress(fr);
                                            return;
                }

                                // true plays from the start of the reset range, or from its end
                                // when the speed is negative, because playAnimation begins at the
                                // edge the direction calls for.
                                case "lotiestrellamenosunpuntanuncios.play":
                    if (value==null) return;
                                        if (value instanceof Boolean) {
                        if ((Boolean) value) {
                            ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntanuncios)).setMinAndMaxProgress(0f, 1f);
                            ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntanuncios)).playAnimation();
                        }
                        else {
                            ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntanuncios)).pauseAnimation();
                        }
                    }

                                            return;

                                // Set unclamped; a later target call reuses only its size.
                                case "lotiestrellamenosunpuntanuncios.speed":
                if (value==null) return;
                                    ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntanuncios)).setSpeed(((Number) value).floatValue());
                                            return;

                                // Same target logic as the first view. No end listener is attached
                                // to this view in this file, so the run ends without an event from
                                // here.
                                case "lotiestrellamenosunpuntanuncios.target": {
                if (value==null) return;
                                    fr = ((Number) value).floatValue();
                                    if (fr<0) fr=0;
                                    if (fr>1) fr=1;
                                    LottieAnimationView lav = ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntanuncios));


                                    float lastProgress = lav.getProgress();
                                    float ospeed = lav.getSpeed();
                                    if (ospeed<0) ospeed*=-1;


                                    if (lastProgress==fr) return;

                                    if (lastProgress<fr) {
                                        ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntanuncios)).setMinAndMaxProgress(lastProgress,fr);
                                        lav.setSpeed(ospeed);
                                    }
                                    else {
                                        lav.setMinAndMaxProgress(fr,lastProgress);
                                        lav.setSpeed(-ospeed);
                                    }

                                    lav.playAnimation();
                                            return;
                }

                                // Sets the position without playing: 0.75 shows the frame three
                                // quarters through.
                                case "lotiestrellamenosunpuntoestre.progress": {
                    if (value==null) return;
                                        fr = ((Number) value).floatValue();
                    if (fr<0) fr=0;
                    if (fr>1) fr=1;
                    LottieAnimationView lav = ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpuntoestre));
                    lav.setMinAndMaxProgress(0f, 1f);
                    lav.setProgress(fr);
                                            return;
                }

                                // A null value returns before the Boolean check; values of any
                                // other non-Boolean type pass the check without effect and also
                                // return.
                                case "lotiestrellamenosunpuntoestre.play":
                    if (value==null) return;
                                        if (value instanceof Boolean) {
                        if ((Boolean) value) {
                            ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntoestre)).setMinAndMaxProgress(0f, 1f);
                            ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntoestre)).playAnimation();
                        }
                        else {
                            ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntoestre)).pauseAnimation();
                        }
                    }

                                            return;

                                // A later read through getElementProperty returns this value, or
                                // its signed replacement after a target run.
                                case "lotiestrellamenosunpuntoestre.speed":
                if (value==null) return;
                                    ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntoestre)).setSpeed(((Number) value).floatValue());
                                            return;

                                // Example: with progress 0.4 and speed 1, target 1.3 is clamped to
                                // 1, and the view plays from 0.4 to 1 at speed 1.
                                case "lotiestrellamenosunpuntoestre.target": {
                if (value==null) return;
                                    fr = ((Number) value).floatValue();
                                    if (fr<0) fr=0;
                                    if (fr>1) fr=1;
                                    LottieAnimationView lav = ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntoestre));


                                    float lastProgress = lav.getProgress();
                                    float ospeed = lav.getSpeed();
                                    if (ospeed<0) ospeed*=-1;


                                    if (lastProgress==fr) return;

                                    if (lastProgress<fr) {
                                        ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpuntoestre)).setMinAndMaxProgress(lastProgress,fr);
                                        lav.setSpeed(ospeed);
                                    }
                                    else {
                                        lav.setMinAndMaxProgress(fr,lastProgress);
                                        lav.setSpeed(-ospeed);
                                    }

                                    lav.playAnimation();
                                            return;
                }

                                // Setting progress does not start playback, so no run started here
                                // reaches the end listener attached in onCreateView.
                                case "lotiestrellamenosunpunto.progress": {
                    if (value==null) return;
                                        fr = ((Number) value).floatValue();
                    if (fr<0) fr=0;
                    if (fr>1) fr=1;
                    LottieAnimationView lav = ((LottieAnimationView)v.findViewById(R.id.lotiestrellamenosunpunto));
                    lav.setMinAndMaxProgress(0f, 1f);
                    lav.setProgress(fr);
                                            return;
                }

                                // true plays the full range, so the end listener runs
                                // lotiestrellamenosunpunto.onfinished when the run reaches
                                // progress 1, or 0 when the speed is negative.
                                case "lotiestrellamenosunpunto.play":
                    if (value==null) return;
                                        if (value instanceof Boolean) {
                        if ((Boolean) value) {
                            ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto)).setMinAndMaxProgress(0f, 1f);
                            ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto)).playAnimation();
                        }
                        else {
                            ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto)).pauseAnimation();
                        }
                    }

                                            return;

                                // Speed also sets when the end event fires: at 2, a full play
                                // finishes in half the time it takes at 1.
                                case "lotiestrellamenosunpunto.speed":
                if (value==null) return;
                                    ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto)).setSpeed(((Number) value).floatValue());
                                            return;

                                // Like the first view, this one has an end listener, so a target
                                // run that reaches its target fires
                                // lotiestrellamenosunpunto.onfinished.
                                case "lotiestrellamenosunpunto.target": {
                if (value==null) return;
                                    fr = ((Number) value).floatValue();
                                    if (fr<0) fr=0;
                                    if (fr>1) fr=1;
                                    LottieAnimationView lav = ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto));


                                    float lastProgress = lav.getProgress();
                                    float ospeed = lav.getSpeed();
                                    if (ospeed<0) ospeed*=-1;


                                    if (lastProgress==fr) return;

                                    if (lastProgress<fr) {
                                        ((LottieAnimationView) v.findViewById(R.id.lotiestrellamenosunpunto)).setMinAndMaxProgress(lastProgress,fr);
                                        lav.setSpeed(ospeed);
                                    }
                                    else {
                                        lav.setMinAndMaxProgress(fr,lastProgress);
                                        lav.setSpeed(-ospeed);
                                    }

                                    lav.playAnimation();
                                            return;
                }

                        }

        // Reached only by names with no case above, and by the scroll case after its break.
        super.setElementProperty(element,value);
    }

    /**
     * Passes the permission result to the base class unchanged; nothing in this file requests
     * permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
