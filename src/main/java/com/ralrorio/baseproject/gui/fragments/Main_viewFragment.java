/*
 * Builds the app's main screen as a fragment. onCreateView inflates the layout, styles and labels
 * its views, marks the tappable ones and starts a banner, then calls loadFromSource to bind live
 * data. loadFromSource subscribes the fragment to the policy flag and the points value through
 * PropertyManager, and queues text sources with ContentLoader, each under a string tag that
 * onDetach must remove or cancel with the same string. Property values come back through
 * onPropertyReady, which updates views on the UI thread, while taps reach onClick, which runs a
 * named event per view. getElementProperty and setElementProperty expose progress, play, speed and
 * target of four Lottie animations under string paths.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.gui.customviews.SwitchView;
import com.ralrorio.baseproject.util.ObjectUtil;

/**
 * Implementing PropertyListener lets loadFromSource pass this fragment itself to PropertyManager,
 * so every subscribed value arrives in onPropertyReady keyed by the tag given at registration.
 */
public class Main_viewFragment     extends BaseFragment implements PropertyManager.PropertyListener  {
    View element;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Every later findViewById in this class searches the root v, so v must
        // be set before loadFromSource, onPropertyReady or any element property call runs.
        v = inflater.inflate(R.layout.fragment_main_view, container, false);
        View element = v.findViewById(R.id.fondomain_view);
        element = v.findViewById(R.id.lootiemensajecontestado);
        // Every view passed to setAsButton in this method has a matching case in onClick. A new
        // tappable view needs both, or its tap reaches onClick and matches nothing.
        setAsButton(element);
        element = v.findViewById(R.id.grupoversionapp1659520813392);
        // The casts to CustomView, CustomTextView, SwitchView and BannerLayout require the layout
        // to declare these ids with those view classes; a different type in the XML throws
        // ClassCastException while the screen is being built.
        CustomView ele = (CustomView)element;
        ele.setCustomBackground(10,10,10,10); 
        CustomTextView textEle = (CustomTextView)v.findViewById(R.id.versiontext1659520813392);
        // This view is also registered with ContentLoader in loadFromSource, under a key equal to
        // its id name, alongside the resource id set here.
        textEle.setResID(R.string.versiontext1659520813392);
        textEle = (CustomTextView)v.findViewById(R.id.versiontexttt1659520813392);
        textEle.setResID(R.string.versiontexttt1659520813392);
        element = v.findViewById(R.id.grupopoliticaaaa);
        ele = (CustomView)element;
        ele.setCustomBackground(10,10,10,10); 
        setAsButton(element);
        element = v.findViewById(R.id.nopolitica1654544381385);
        setAsButton(element);
        element = v.findViewById(R.id.opcionespoliticavvaa);
        ele = (CustomView)element;
        ele.setCustomBackground(10,10,10,10); 
        setAsButton(element);
        element = v.findViewById(R.id.sipolitica1654544381385);
        setAsButton(element);
        // sipolitica1654544381385 is both a tappable view and a SwitchView. init runs before
        // setSource, and the source given here is the same property that loadFromSource subscribes
        // to with this view's id name as tag, so later values reach the switch through
        // onPropertyReady and onSourceChanged.
        SwitchView switchELE = (SwitchView)element;
        switchELE.init();
        switchELE.setSource("@cookie.policyAccepted");
        textEle = (CustomTextView)v.findViewById(R.id.testopoliticahh);
        textEle.setResID(R.string.testopoliticahh);
        element = v.findViewById(R.id.testopolitic);
        textEle = (CustomTextView)element;
        // The cast reference and element are the same object, so styling, click marking and the
        // string resource all land on testopolitic.
        textEle.setCustomBackground(10,10,10,10); 
        setAsButton(element);
        textEle.setResID(R.string.testopolitic);
        BannerLayout adComponent =(BannerLayout)v.findViewById(R.id.bancompbannerintro);
        // load is called with the name banner1 each time onCreateView runs, so a recreated view
        // asks for its banner again.
        adComponent.load("banner1");
        element = v.findViewById(R.id.bancompbannerintro);
        element = v.findViewById(R.id.grupomainview);
        element = v.findViewById(R.id.gBarraDebajok);
        element = v.findViewById(R.id.gBarraDebajoDentro);
        element = v.findViewById(R.id.botonImagenesGuardadasmain_view);
        ele = (CustomView)element;
        ele.setCustomBackground(0,0,0,0); 
        setAsButton(element);
        element = v.findViewById(R.id.botonCatnubebarramain_view);
        setAsButton(element);
        element = v.findViewById(R.id.botonFavbarramain_view);
        setAsButton(element);
        element = v.findViewById(R.id.botonuserbarramain_view);
        setAsButton(element);
        element = v.findViewById(R.id.botonBlogbarramain_view);
        setAsButton(element);
        element = v.findViewById(R.id.imagenGrandeBarramainview);
        setAsButton(element);
        element = v.findViewById(R.id.botonAcercagbarramain_view);
        ele = (CustomView)element;
        ele.setCustomBackground(10,0,0,0); 
        setAsButton(element);
        element = v.findViewById(R.id.botonDescargabarramain_view);
        setAsButton(element);
        element = v.findViewById(R.id.videosdeejemplogruk);
        ele = (CustomView)element;
        ele.setCustomBackground(40,40,40,40); 
        setAsButton(element);
        textEle = (CustomTextView)v.findViewById(R.id.defectotexk);
        textEle.setResID(R.string.defectotexk);
        element = v.findViewById(R.id.pordefecimgk);
        element = v.findViewById(R.id.imagenejemplok);
        ele = (CustomView)element;
        ele.setCustomBackground(40,40,40,40); 
        setAsButton(element);
        textEle = (CustomTextView)v.findViewById(R.id.defecotexk);
        textEle.setResID(R.string.defecotexk);
        element = v.findViewById(R.id.pordefecigk);
        element = v.findViewById(R.id.compdesdeweb);
        ele = (CustomView)element;
        ele.setCustomBackground(40,40,40,40); 
        setAsButton(element);
        textEle = (CustomTextView)v.findViewById(R.id.texcamfjdfj1661087364039);
        textEle.setResID(R.string.texcamfjdfj1661087364039);
        element = v.findViewById(R.id.grupoiracalca1661087364039);
        element = v.findViewById(R.id.siimgseleclistdf1661087364039);
        element = v.findViewById(R.id.siimgseleclistdsfg1661087364039);
        element = v.findViewById(R.id.compdesdecam);
        ele = (CustomView)element;
        ele.setCustomBackground(40,40,40,40); 
        setAsButton(element);
        textEle = (CustomTextView)v.findViewById(R.id.texcamfjdfj);
        textEle.setResID(R.string.texcamfjdfj);
        element = v.findViewById(R.id.grupoiracalca1660204612734);
        element = v.findViewById(R.id.siimgseleclistdf1660204612734);
        element = v.findViewById(R.id.siimgseleclistdsfg1660204612734);
        element = v.findViewById(R.id.compdesdedis);
        ele = (CustomView)element;
        ele.setCustomBackground(40,40,40,40); 
        setAsButton(element);
        textEle = (CustomTextView)v.findViewById(R.id.txtdesdedispkk);
        textEle.setResID(R.string.txtdesdedispkk);
        element = v.findViewById(R.id.grupoiracalca1660204482499);
        element = v.findViewById(R.id.siimgseleclistdf1660204482499);
        element = v.findViewById(R.id.siimgseleclistdsfg1660204482499);
        element = v.findViewById(R.id.boton_registrarse_en_meinview);
        textEle = (CustomTextView)element;
        textEle.setCustomBackground(10,10,10,10); 
        setAsButton(element);
        textEle.setResID(R.string.boton_registrarse_en_meinview);
        element = v.findViewById(R.id.grupomenosdeunpunto);
        setAsButton(element);
        element = v.findViewById(R.id.lootieestrellaquellora);
        // Both points texts get a resource string here, but onPropertyReady overwrites them with
        // the number whenever PropertyManager reports @cookie.puntos.
        textEle = (CustomTextView)v.findViewById(R.id.textopuntosgrande);
        textEle.setCustomBackground(10,10,10,10); 
        textEle.setResID(R.string.textopuntosgrande);
        textEle = (CustomTextView)v.findViewById(R.id.textoconsiguemaspuntos);
        textEle.setCustomBackground(20,20,20,20); 
        textEle.setResID(R.string.textoconsiguemaspuntos);
        element = v.findViewById(R.id.grupomasdeunpuntos);
        setAsButton(element);
        textEle = (CustomTextView)v.findViewById(R.id.textoconsiguemaspuntos1661790216164);
        textEle.setCustomBackground(20,20,20,20); 
        textEle.setResID(R.string.textoconsiguemaspuntos1661790216164);
        element = v.findViewById(R.id.recomfpensaaaa);
        textEle = (CustomTextView)v.findViewById(R.id.textopuntospequeno);
        textEle.setCustomBackground(10,10,10,10); 
        textEle.setResID(R.string.textopuntospequeno);
        element = v.findViewById(R.id.manopfondomenu1691169432822);
        element = v.findViewById(R.id.manopfondomenu1691003301482);
        element = v.findViewById(R.id.manopfondomenu);

        // Called last because ContentLoader.add receives views looked up from v; run before
        // inflation, those lookups would have no root to search.
        loadFromSource();

        return v;
    }

    /**
     * Each subscription is registered first and then its current value is requested, so the view
     * gets the present value and also later changes. The tags are the view id names that
     * onPropertyReady checks and onDetach removes by. refresh runs this method again, so
     * everything here is requested anew on each refresh.
     */
    private void loadFromSource() {
                    PropertyManager.addPropertyListener("@cookie.policyAccepted", this, "sipolitica1654544381385");
                    PropertyManager.get("@cookie.policyAccepted", getContext(), this, "sipolitica1654544381385");
                        PropertyManager.addPropertyListener("@cookie.puntos", this, "textopuntosgrande");
                    PropertyManager.get("@cookie.puntos", getContext(), this, "textopuntosgrande");
                        // @cookie.puntos is subscribed twice under different tags so one change
                        // reaches both the large and the small points text; onDetach has to remove
                        // both tags.
                        PropertyManager.addPropertyListener("@cookie.puntos", this, "textopuntospequeno");
                    PropertyManager.get("@cookie.puntos", getContext(), this, "textopuntospequeno");
                        // Each ContentLoader entry pairs a key, a source path and the target view.
                        // The key is the view's id name, and it is the exact string onDetach
                        // cancels.
                        ContentLoader.add("versiontext1659520813392", "@app.version", false, true, v.findViewById(R.id.versiontext1659520813392));
                        ContentLoader.add("versiontexttt1659520813392", "@cookie.idioma.Version", false, true, v.findViewById(R.id.versiontexttt1659520813392));
                        ContentLoader.add("testopoliticahh", "@cookie.idioma.aceptolaspoliti", false, true, v.findViewById(R.id.testopoliticahh));
                        ContentLoader.add("testopolitic", "@cookie.idioma.leerpoliticas", false, true, v.findViewById(R.id.testopolitic));
                        ContentLoader.add("defectotexk", "@cookie.idioma.videosdejemplo", false, true, v.findViewById(R.id.defectotexk));
                        ContentLoader.add("defecotexk", "@cookie.idioma.imagendejemplo", false, true, v.findViewById(R.id.defecotexk));
                        ContentLoader.add("texcamfjdfj1661087364039", "@cookie.idioma.desdelaweb", false, true, v.findViewById(R.id.texcamfjdfj1661087364039));
                        ContentLoader.add("texcamfjdfj", "@cookie.idioma.desdelacamara", false, true, v.findViewById(R.id.texcamfjdfj));
                        ContentLoader.add("txtdesdedispkk", "@cookie.idioma.desdemidispositivo", false, true, v.findViewById(R.id.txtdesdedispkk));
                        ContentLoader.add("textoconsiguemaspuntos", "@cookie.idioma.conseguirmas", false, true, v.findViewById(R.id.textoconsiguemaspuntos));
                        // Two views share the source @cookie.idioma.conseguirmas but keep separate
                        // keys, so each is cancelled on its own in onDetach.
                        ContentLoader.add("textoconsiguemaspuntos1661790216164", "@cookie.idioma.conseguirmas", false, true, v.findViewById(R.id.textoconsiguemaspuntos1661790216164));
        }

    /**
     * Undoes loadFromSource tag for tag: three property listeners, identified by property and tag,
     * and eleven ContentLoader keys. Any subscription added there needs a matching line here, or
     * callbacks keep arriving after the fragment has left its activity. onPropertyReady returns
     * early when getActivity is null to cover late callbacks.
     */
    @Override
    public void onDetach() {
    super.onDetach();
                PropertyManager.removeListener("@cookie.policyAccepted", "sipolitica1654544381385");
                PropertyManager.removeListener("@cookie.puntos", "textopuntosgrande");
                PropertyManager.removeListener("@cookie.puntos", "textopuntospequeno");
                ContentLoader.cancel("versiontext1659520813392");
                ContentLoader.cancel("versiontexttt1659520813392");
                ContentLoader.cancel("testopoliticahh");
                ContentLoader.cancel("testopolitic");
                ContentLoader.cancel("defectotexk");
                ContentLoader.cancel("defecotexk");
                ContentLoader.cancel("texcamfjdfj1661087364039");
                ContentLoader.cancel("texcamfjdfj");
                ContentLoader.cancel("txtdesdedispkk");
                ContentLoader.cancel("textoconsiguemaspuntos");
                ContentLoader.cancel("textoconsiguemaspuntos1661790216164");
    }

    /**
     * Each case appends .onclick to the tapped view's id name, looks up that event with
     * Event.getEvent and the view's context, wraps it with the application's current activity, and
     * executes it with a null argument. For example, tapping compdesdecam runs
     * compdesdecam.onclick. Ids without a case fall through the switch and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.botonAcercagbarramain_view:
                new  Event(Event.getEvent("botonAcercagbarramain_view.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonBlogbarramain_view:
                new  Event(Event.getEvent("botonBlogbarramain_view.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonCatnubebarramain_view:
                new  Event(Event.getEvent("botonCatnubebarramain_view.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonDescargabarramain_view:
                new  Event(Event.getEvent("botonDescargabarramain_view.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonFavbarramain_view:
                new  Event(Event.getEvent("botonFavbarramain_view.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonImagenesGuardadasmain_view:
                new  Event(Event.getEvent("botonImagenesGuardadasmain_view.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.boton_registrarse_en_meinview:
                new  Event(Event.getEvent("boton_registrarse_en_meinview.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonuserbarramain_view:
                new  Event(Event.getEvent("botonuserbarramain_view.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.compdesdecam:
                new  Event(Event.getEvent("compdesdecam.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.compdesdedis:
                new  Event(Event.getEvent("compdesdedis.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.compdesdeweb:
                new  Event(Event.getEvent("compdesdeweb.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.grupomasdeunpuntos:
                new  Event(Event.getEvent("grupomasdeunpuntos.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.grupomenosdeunpunto:
                new  Event(Event.getEvent("grupomenosdeunpunto.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.grupopoliticaaaa:
                new  Event(Event.getEvent("grupopoliticaaaa.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.imagenGrandeBarramainview:
                new  Event(Event.getEvent("imagenGrandeBarramainview.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.imagenejemplok:
                new  Event(Event.getEvent("imagenejemplok.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.lootiemensajecontestado:
                new  Event(Event.getEvent("lootiemensajecontestado.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.nopolitica1654544381385:
                new  Event(Event.getEvent("nopolitica1654544381385.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.opcionespoliticavvaa:
                new  Event(Event.getEvent("opcionespoliticavvaa.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.sipolitica1654544381385:
                new  Event(Event.getEvent("sipolitica1654544381385.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.testopolitic:
                new  Event(Event.getEvent("testopolitic.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.videosdeejemplogruk:
                new  Event(Event.getEvent("videosdeejemplogruk.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
        }
    }

    /**
     * The source argument is not examined. Any refresh re-runs loadFromSource, which registers
     * every listener and requests every value and content entry again.
     */
    @Override
    public void refresh(String source) {
        loadFromSource();       
    }

    /**
     * Delegates to BaseFragment; this screen adds no back handling of its own.
     */
    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String path, PropertyManager.PropertyListener listener, String listenerTag) {
        if (path != null) {
            String prop = path.replace("@element.", "");
            switch (prop) {
                // progress and speed report floats and play reports whether the animation is
                // running. Each lookup casts to LottieAnimationView, so the layout must declare
                // these four ids as Lottie views.
                case "lootiemensajecontestado.progress": {
                        LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootiemensajecontestado);
                        listener.onPropertyReady(listenerTag, ele.getProgress());
                        return true;
                    }
                case "lootiemensajecontestado.play": {
                        LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootiemensajecontestado);
                        listener.onPropertyReady(listenerTag, ele.isAnimating());
                        return true;
                    }
                case "lootiemensajecontestado.speed": {
                        LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootiemensajecontestado);
                        listener.onPropertyReady(listenerTag, ele.getSpeed());
                        return true;
                    }
                        case "lootieestrellaquellora.progress": {
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootieestrellaquellora);
                                listener.onPropertyReady(listenerTag, ele.getProgress());
                                return true;
                            }
                        case "lootieestrellaquellora.play": {
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootieestrellaquellora);
                                listener.onPropertyReady(listenerTag, ele.isAnimating());
                                return true;
                            }
                        case "lootieestrellaquellora.speed": {
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootieestrellaquellora);
                                listener.onPropertyReady(listenerTag, ele.getSpeed());
                                return true;
                            }
                        case "recomfpensaaaa.progress": {
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.recomfpensaaaa);
                                listener.onPropertyReady(listenerTag, ele.getProgress());
                                return true;
                            }
                        case "recomfpensaaaa.play": {
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.recomfpensaaaa);
                                listener.onPropertyReady(listenerTag, ele.isAnimating());
                                return true;
                            }
                        case "recomfpensaaaa.speed": {
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.recomfpensaaaa);
                                listener.onPropertyReady(listenerTag, ele.getSpeed());
                                return true;
                            }
                        case "manopfondomenu1691003301482.progress": {
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.manopfondomenu1691003301482);
                                listener.onPropertyReady(listenerTag, ele.getProgress());
                                return true;
                            }
                        case "manopfondomenu1691003301482.play": {
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.manopfondomenu1691003301482);
                                listener.onPropertyReady(listenerTag, ele.isAnimating());
                                return true;
                            }
                        case "manopfondomenu1691003301482.speed": {
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.manopfondomenu1691003301482);
                                listener.onPropertyReady(listenerTag, ele.getSpeed());
                                return true;
                            }
                default:
                    return super.getElementProperty(prop, listener, listenerTag);
            }
        } else {
            listener.onPropertyReady(listenerTag, null); //without a path there is no element, so report null
            return false;
        }
    }

    @Override
    public void setElementProperty(String path, Object value) {
        String valString = value!=null?value.toString():"";
            switch (path) {
                // Clamps to 0..1, so 1.7 becomes 1 and -0.2 becomes 0. The play range is reset to
                // the whole animation first, so a range narrowed by an earlier target call does
                // not limit where the progress can be set.
                case "lootiemensajecontestado.progress": {
                        if (value == null) return;
                        LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootiemensajecontestado);
                        float fvalue = ((Number) value).floatValue();
                        if (fvalue<0) {
                        fvalue = 0; } else if (fvalue>1) { fvalue = 1;}
                        ele.setMinAndMaxProgress(0f, 1f);
                        ele.setProgress(fvalue);
                        break;
                    }
                // Only Boolean values act. true restores the full 0..1 range and plays, false
                // pauses, and any other type is ignored.
                case "lootiemensajecontestado.play": {
                        if (value == null) return;
                        LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootiemensajecontestado);
                        if (value instanceof Boolean) {
                        if ((Boolean) value) {
                        ele.setMinAndMaxProgress(0f, 1f);
                        ele.playAnimation(); } else { ele.pauseAnimation();}
                        }
                        break;
                }
                // The speed is passed through unchanged, so a negative value makes the next
                // playback run backward.
                case "lootiemensajecontestado.speed": {
                        if (value == null) return;
                        LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootiemensajecontestado);
                        float fvalue = ((Number) value).floatValue();
                        ele.setSpeed(fvalue);
                        break;
                    }
                // Animates from the current progress to a target clamped to 0..1 by narrowing the
                // play range to the span between them and choosing the sign of speed for the
                // direction. Example: progress 0.8, speed 1.5 and target 0.3 give range 0.3..0.8
                // and speed -1.5, so it plays down from 0.8 to 0.3. Progress 0.2, speed -2 and
                // target 0.6 give range 0.2..0.6 and speed 2. An equal start and target returns
                // without playing.
                case "lootiemensajecontestado.target": {
                        if (value == null) return;
                        LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootiemensajecontestado);
                        float target = ((Number) value).floatValue();
                        if (target<0) {
                        target = 0; } else if (target>1) { target = 1;} 
float start = ele.getProgress();
float speed = ele.getSpeed();
// Only the magnitude of the current speed is kept and its sign is chosen below, so a rate set
// through the speed case carries over into target animations.
if (speed<0) {
speed = -speed;
}
if (start==target) {
   return;
} else if(start<target) {
ele.setMinAndMaxProgress(start, target);
ele.setSpeed(speed);
} else {
// In this branch the target is below the start, so the target goes first as the minimum of the
// range.
ele.setMinAndMaxProgress(target, start);
ele.setSpeed(-speed);
}
// The narrowed range stays in place after this playback until a progress call or a play call with
// true restores 0..1.
ele.playAnimation();

                        break;
                    }
                        // The same four cases as for lootiemensajecontestado, applied to
                        // lootieestrellaquellora; a change to how one animation is driven has to
                        // be repeated in each of the four blocks.
                        case "lootieestrellaquellora.progress": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootieestrellaquellora);
                                float fvalue = ((Number) value).floatValue();
                                if (fvalue<0) {
                                fvalue = 0; } else if (fvalue>1) { fvalue = 1;}
                                ele.setMinAndMaxProgress(0f, 1f);
                                ele.setProgress(fvalue);
                                break;
                            }
                        case "lootieestrellaquellora.play": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootieestrellaquellora);
                                if (value instanceof Boolean) {
                                if ((Boolean) value) {
                                ele.setMinAndMaxProgress(0f, 1f);
                                ele.playAnimation(); } else { ele.pauseAnimation();}
                                }
                                break;
                        }
                        case "lootieestrellaquellora.speed": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootieestrellaquellora);
                                float fvalue = ((Number) value).floatValue();
                                ele.setSpeed(fvalue);
                                break;
                            }
                        // As with the first animation: the range spans the current progress and
                        // the clamped target, and the sign of the speed picks the direction.
                        case "lootieestrellaquellora.target": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.lootieestrellaquellora);
                                float target = ((Number) value).floatValue();
                                if (target<0) {
                                target = 0; } else if (target>1) { target = 1;} 
                    float start = ele.getProgress();
                    float speed = ele.getSpeed();
                    if (speed<0) {
                    speed = -speed;
                    }
                    if (start==target) {
                       return;
                    } else if(start<target) {
                    ele.setMinAndMaxProgress(start, target);
                    ele.setSpeed(speed);
                    } else {
                    ele.setMinAndMaxProgress(target, start);
                    ele.setSpeed(-speed);
                    }
                    ele.playAnimation();

                                break;
                            }
                        // The same progress, play, speed and target handling, applied to
                        // recomfpensaaaa.
                        case "recomfpensaaaa.progress": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.recomfpensaaaa);
                                float fvalue = ((Number) value).floatValue();
                                if (fvalue<0) {
                                fvalue = 0; } else if (fvalue>1) { fvalue = 1;}
                                ele.setMinAndMaxProgress(0f, 1f);
                                ele.setProgress(fvalue);
                                break;
                            }
                        case "recomfpensaaaa.play": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.recomfpensaaaa);
                                if (value instanceof Boolean) {
                                if ((Boolean) value) {
                                ele.setMinAndMaxProgress(0f, 1f);
                                ele.playAnimation(); } else { ele.pauseAnimation();}
                                }
                                break;
                        }
                        case "recomfpensaaaa.speed": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.recomfpensaaaa);
                                float fvalue = ((Number) value).floatValue();
                                ele.setSpeed(fvalue);
                                break;
                            }
                        case "recomfpensaaaa.target": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.recomfpensaaaa);
                                float target = ((Number) value).floatValue();
                                if (target<0) {
                                target = 0; } else if (target>1) { target = 1;} 
                    float start = ele.getProgress();
                    float speed = ele.getSpeed();
                    if (speed<0) {
                    speed = -speed;
                    }
                    if (start==target) {
                       return;
                    } else if(start<target) {
                    ele.setMinAndMaxProgress(start, target);
                    ele.setSpeed(speed);
                    } else {
                    ele.setMinAndMaxProgress(target, start);
                    ele.setSpeed(-speed);
                    }
                    ele.playAnimation();

                                break;
                            }
                        // The same handling for manopfondomenu1691003301482. Paths naming the
                        // other manopfondomenu ids looked up in onCreateView have no case here and
                        // fall to the superclass.
                        case "manopfondomenu1691003301482.progress": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.manopfondomenu1691003301482);
                                float fvalue = ((Number) value).floatValue();
                                if (fvalue<0) {
                                fvalue = 0; } else if (fvalue>1) { fvalue = 1;}
                                ele.setMinAndMaxProgress(0f, 1f);
                                ele.setProgress(fvalue);
                                break;
                            }
                        case "manopfondomenu1691003301482.play": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.manopfondomenu1691003301482);
                                if (value instanceof Boolean) {
                                if ((Boolean) value) {
                                ele.setMinAndMaxProgress(0f, 1f);
                                ele.playAnimation(); } else { ele.pauseAnimation();}
                                }
                                break;
                        }
                        case "manopfondomenu1691003301482.speed": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.manopfondomenu1691003301482);
                                float fvalue = ((Number) value).floatValue();
                                ele.setSpeed(fvalue);
                                break;
                            }
                        // As in the other target cases, clamping happens before the comparison, so
                        // a target of 1.4 with progress already at 1 returns without playing.
                        case "manopfondomenu1691003301482.target": {
                                if (value == null) return;
                                LottieAnimationView ele = (LottieAnimationView) v.findViewById(R.id.manopfondomenu1691003301482);
                                float target = ((Number) value).floatValue();
                                if (target<0) {
                                target = 0; } else if (target>1) { target = 1;} 
                    float start = ele.getProgress();
                    float speed = ele.getSpeed();
                    if (speed<0) {
                    speed = -speed;
                    }
                    if (start==target) {
                       return;
                    } else if(start<target) {
                    ele.setMinAndMaxProgress(start, target);
                    ele.setSpeed(speed);
                    } else {
                    ele.setMinAndMaxProgress(target, start);
                    ele.setSpeed(-speed);
                    }
                    ele.playAnimation();

                                break;
                            }
                default:
                    super.setElementProperty(path, value);
            }
    }

    /**
     * Delegates permission results to BaseFragment unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Receives values for the tags registered in loadFromSource. The view work is posted with
     * runOnUiThread because views may only be changed on the UI thread; if the call already
     * arrives there, it runs at once. Without an activity the value is dropped.
     */
    @Override
    public void onPropertyReady(String tag, Object object) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) return;
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Any exception inside, such as a failed cast or conversion on an
                        // unexpected value, is caught and printed, so one bad value does not crash
                        // the screen and the view keeps its previous content.
                        try {
                            if (tag.equals("textopuntospequeno")) {
                                // A null points value leaves the text as it is, while the switch
                                // branch below passes null on unchanged.
                                if (object == null) {
                                    return;
                                } else {
                                    TextView ele = ((TextView) v.findViewById(R.id.textopuntospequeno));
                                    // The value is turned into text through its toString and
                                    // ObjectUtil.objectToDouble, the same conversion used for the
                                    // large points text.
                                    ele.setText(ObjectUtil.objectToDouble(object.toString(), 0, 0));

                                }
                            } else   if (tag.equals("textopuntosgrande")) {
                                if (object == null) {
                                    return;
                                } else {
                                    TextView ele = ((TextView) v.findViewById(R.id.textopuntosgrande));
                                    ele.setText(ObjectUtil.objectToDouble(object.toString(), 0, 0));

                                }
                            } else   if (tag.equals("sipolitica1654544381385")) {
                                // The policy switch receives every value, null included, through
                                // onSourceChanged, matching the source it was given in
                                // onCreateView.
                                SwitchView comp = ((SwitchView) v.findViewById(R.id.sipolitica1654544381385));
                                comp.onSourceChanged(object);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Empty, so results of activities started from this screen are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
