/*
 * Hosts a page with a WebView, two tappable button groups and a Lottie animation, turning taps and
 * web activity into named events run against the current activity. onCreateView inflates the
 * layout into v, styles and registers the buttons, and calls prepareWebView, which configures the
 * WebView and asks PropertyManager to resolve the component's location string. When that value
 * arrives, the listener loads it as a remote URL, an asset path, an HTML file name or inline HTML,
 * and records it in componentsURL. It then installs a WebViewClient that maps page loads, errors
 * and special link schemes to events. onBackPressed walks the WebView history first, and the
 * property methods expose the animation state and the current URL by name.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomView;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;

public class Acercade_blogFragment extends BaseFragment {

    View element;
    HashMap<String, String> relativeURL = new HashMap<>();
    /**
     * Maps each component key to the location last loaded or navigated to; this is read back
     * through the 'component1640112403820.url' property.
     */
    HashMap<String, String> componentsURL = new HashMap<>();

    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_acercade_blog, container, false);
        v.findViewById(R.id.cuantatrasweb);
        v.findViewById(R.id.manopulsando2);
        v.findViewById(R.id.manopulsando);
        ((CustomView) v.findViewById(R.id.casabotonescalca1639328294960)).setCustomBackground(20, 20, 20, 20);
        setAsButton(v.findViewById(R.id.casabotonescalca1639328294960));
        
        ((CustomView) v.findViewById(R.id.casabotonescalca1639930517831)).setCustomBackground(20, 20, 20, 20);
        setAsButton(v.findViewById(R.id.casabotonescalca1639930517831));
        v.findViewById(R.id.component1640112352468);

        // Both events target CustomApplication.instance.currentActivity as it is at the time this
        // view is built, not this fragment.
        Event componentonloadevent = new Event(Event.getEvent("component1640112403820.onloaded", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
        Event componentonerrorevent = new Event(Event.getEvent("component1640112403820.onerror", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
        // matchScreenSize is false and onLocationChanged is null, so zoom stays off and ordinary
        // links fall through to the WebView's own loading.
        prepareWebView("component1640112403820", (WebView) v.findViewById(R.id.component1640112403820), null, "https://app-blog.example/", false, componentonloadevent,componentonerrorevent, null);

        v.findViewById(R.id.component1640112403820);
        // loadFromSource has no body, so neither this call nor refresh reloads anything.
        loadFromSource();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        Event event;
        // Each registered button id maps to an event named '<id>.onclick'; views with other ids
        // are ignored.
        switch (v.getId()) {
            case R.id.casabotonescalca1639328294960:
			event = new Event(Event.getEvent("casabotonescalca1639328294960.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
        event.execute(null);
				break;
            case R.id.casabotonescalca1639930517831:
			event = new Event(Event.getEvent("casabotonescalca1639930517831.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
        event.execute(null);
				break;
        }
    }

	@Override
	public void refresh(String componentId) {
        loadFromSource();
    }

    private void loadFromSource() {
    }

    @Override
    public boolean onBackPressed() {
        // The WebView consumes back presses while it has history; the base class decides only when
        // it cannot go back.
        if (((WebView) v.findViewById(R.id.component1640112403820)).canGoBack()) {
            ((WebView) v.findViewById(R.id.component1640112403820)).goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public boolean getElementProperty(String element, PropertyManager.PropertyListener listener, String listenerId) {
        // A null name answers the listener with null and returns false without asking the base
        // class.
        if (element == null) {
            listener.onPropertyReady(listenerId, null);
            return false;
        }
        element = element.replace("@element.", "");
        // Each match returns true at once, so the base class is consulted only for names not
        // handled here.
        switch (element) {
            case "cuantatrasweb.progress":
                listener.onPropertyReady(listenerId, ((LottieAnimationView)v.findViewById(R.id.cuantatrasweb)).getProgress());
                return true;
            case "cuantatrasweb.play":
                listener.onPropertyReady(listenerId, ((LottieAnimationView)v.findViewById(R.id.cuantatrasweb)).isAnimating());
                return true;
            case "cuantatrasweb.speed":
                listener.onPropertyReady(listenerId, ((LottieAnimationView)v.findViewById(R.id.cuantatrasweb)).getSpeed());
                return true;
            case "component1640112403820.url":
                // Returns the last recorded location, which is null until the listener in
                // prepareWebView has fired.
                listener.onPropertyReady(listenerId, componentsURL.get("component1640112403820"));
                return true;
        }
        return super.getElementProperty(element, listener, listenerId);
    }

    @Override
    public void setElementProperty(String element, Object value) {
        String valueAsString = null;
        if (value != null) {
            valueAsString = value.toString();
        }
        // Progress and speed cast the raw value to Double, so callers must pass a Double: 0.25
        // becomes 0.25f. An Integer or String throws ClassCastException, and a null value throws
        // NullPointerException on unboxing.
        switch (element) {
            case "cuantatrasweb.progress":
                ((LottieAnimationView)v.findViewById(R.id.cuantatrasweb)).setProgress(((Double) value).floatValue());
                break;
            case "cuantatrasweb.speed":
                ((LottieAnimationView)v.findViewById(R.id.cuantatrasweb)).setSpeed(((Double) value).floatValue());
                break;
            case "cuantatrasweb.play":
                LottieAnimationView celement = (LottieAnimationView) v.findViewById(R.id.cuantatrasweb);
                // Only a Boolean starts or pauses the animation; other types are ignored.
                if (value instanceof Boolean) {
                    if ((boolean)value) {
                        celement.playAnimation();
                    } else {
                        celement.pauseAnimation();
                    }
                }
                break;
            default:
                // Other names go to the base class with the original object, not its string form.
                super.setElementProperty(element, value);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Configures the WebView and starts resolving its location. All loading happens later in the
     * PropertyManager callback, so nothing is shown until that listener fires.
     */
    private void prepareWebView(final String key, final WebView webView, final String assetId, final String url, final boolean matchScreenSize, final Event onReady, final Event onError, final Event onLocationChanged) {
        // JavaScript, script-opened windows and DOM storage are enabled before any content is
        // loaded, so the first page already runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        PropertyManager.PropertyListener listener = new PropertyManager.PropertyListener() {
            @Override
            public void onPropertyReady(String listenerId, Object value) {
                String location = value.toString();
                // The prefix checks run in order and the first match wins. Remote pages load
                // directly and keep their full URL, and no relative base is stored for them.
                if (location.startsWith("http")) {
                    webView.loadUrl(location);
                    componentsURL.put(key, location);
                } else if (location.startsWith("@assets")) {
                    String assetUrl = location.substring(8);
                    webView.loadUrl("file:///android_asset/"+ assetUrl);
                    componentsURL.put(key, location.substring(8));
                    assetUrl = assetUrl.substring(0,assetUrl.lastIndexOf('/')+1);
                    relativeURL.put(key, "file:///android_asset/"+assetUrl);
                } else if (location.endsWith(".html")) {
                    // A bare name ending in .html is read from the cdz/web folder named by
                    // assetId, and that folder becomes the relative base.
                    webView.loadUrl("file:///android_asset/cdz/web/"+assetId+"/"+location);
                    componentsURL.put(key, location);
                    relativeURL.put(key, "file:///android_asset/cdz/web/"+assetId+"/");
                } else {
                    // Any other string is treated as inline HTML and loaded as UTF-8 text.
                    webView.loadData(location, "text/html; charset=utf-8", "UTF-8");
                    componentsURL.put(key, location);
                }
                // A new client is installed every time the location resolves, replacing any
                // earlier one.
                webView.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageFinished(WebView view, String url) {

                        // onReady runs after every finished page, including later navigations, not
                        // only the first load.
                        if (onReady != null) {
                            onReady.execute(null);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // super hands a main-frame error to the older overload, which runs onError
                        if (onError != null && !request.isForMainFrame()) {
                            onError.execute(null);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        if (onError != null) {
                            onError.execute(null);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, final String urlString) {

                        // A URL starting with '{' or '[' is itself taken as an event definition
                        // and run with no target; returning true stops the WebView from loading
                        // it.
                        if (urlString.startsWith("{") || urlString.startsWith("[")) {
                            new Event(urlString, null, view.getContext()).execute(null);
                            return true;
                        } else if (!urlString.startsWith("https://codoozer.functions/")) {
                            if (urlString.startsWith("external://")) {
                                CustomApplication.instance.openBrowser(urlString.substring(11));
                                return true;
                            } else {

                                if (onLocationChanged != null) {
                                    String currentAssetUrl;
                                    if (urlString.startsWith("file:")) {
                                        currentAssetUrl = urlString.substring(relativeURL.get(key).length());
                                    } else {
                                        currentAssetUrl = urlString;
                                    }
                                    componentsURL.put(key, currentAssetUrl);
                                    // Returning true cancels this load. The page is loaded again
                                    // with loadUrl only after the event succeeds and does not ask
                                    // to prevent web navigation; a failed event leaves the page
                                    // where it was.
                                    onLocationChanged.execute(new Event.EventListener() {
                                        @Override
                                        public void onSuccess() {
                                            if (!onLocationChanged.shouldPreventWebNavigation()) {
                                                webView.loadUrl(urlString);
                                            }
                                        }

                                        @Override
                                        public void onFailed() {

                                        }
                                    });
                                    return true;
                                }
                            }

                            return false;
                        } else {
                            try {
                                new Event(new JSONArray(URLDecoder.decode(urlString.substring(27))), null, webView.getContext()).execute(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }

                });
            }
        };
        // Locations starting with '@asset' are resolved with getKey and all others with get; both
        // answer the same listener under the id componentweb.
        if (url.startsWith("@asset")) {
            PropertyManager.getKey(url, webView.getContext(), listener,"componentweb");
        } else {
            PropertyManager.get(url, webView.getContext(), listener, "componentweb");
        }
        // Zoom is enabled only on request, with built-in pinch zoom on and the on-screen zoom
        // buttons hidden.
        if (matchScreenSize) {
            // Enable zoom
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }
    }
}
