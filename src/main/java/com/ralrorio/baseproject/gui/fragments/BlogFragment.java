package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;

import java.util.HashMap;

public class BlogFragment extends BaseFragment {

    View element;
    HashMap<String,String> relativeURL = new HashMap<>();
    /**
     * Per WebView key, the last source or location recorded by the load listener or by link
     * navigation; the .url property reads from here.
     */
    HashMap<String,String> componentsURL = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_blog, container, false);

        ((BannerLayout) v.findViewById(R.id.bannerproximamente)).load("banner1");

        View bannerproximamente = v.findViewById(R.id.bannerproximamente);
        View component1624271687849 = v.findViewById(R.id.component1624271687849);

        View info = v.findViewById(R.id.infoimg);
        setAsButton(v.findViewById(R.id.infoimg));

        View ojoimageproxi = v.findViewById(R.id.ojoimageproxi);
        setAsButton(v.findViewById(R.id.ojoimageproxi));

        // No asset folder, zoom or events are passed. With no onLocationChanged, ordinary links load
        // inside the WebView itself.
        prepareWebView("webproximamente", v.findViewById(R.id.webproximamente),null, "https://blog.example", false, null,null, null);

        WebView webproximamente = v.findViewById(R.id.webproximamente);

        loadFromSource();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.infoimg:
                new Event(Event.getEvent("infoimg.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            case R.id.ojoimageproxi:
                new Event(Event.getEvent("ojoimageproxi.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh(String elementId) {
        loadFromSource();
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press while the WebView has history, so the fragment is left only once
        // the page stack is empty.
        if (((WebView) v.findViewById(R.id.webproximamente)).canGoBack()) {
            ((WebView) v.findViewById(R.id.webproximamente)).goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String key, PropertyManager.PropertyListener listener, String requestId)  {
        if (key == null) {
            listener.onPropertyReady(requestId, null);
            return false;
        }

        key = key.replace("@element.", "");

        switch (key) {
            case "webproximamente.url":
                // Yields null until the asynchronous load listener has stored an entry; for
                // @assets sources it holds the path without the @assets/ prefix.
                listener.onPropertyReady(requestId, componentsURL.get("webproximamente"));
                return true;
            default:
                return super.getElementProperty(key, listener, requestId);
        }
    }

    @Override
    public void setElementProperty(String key, Object value) {
        Object originValue = value;
        if (value instanceof String) {
            value = (value == null ? null : value.toString());
        }

        switch (key) {
            default : {
                super.setElementProperty(key, originValue);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void prepareWebView(final String key, final WebView webView, final String assetId, String url, boolean zoom, final Event onLoadFinished, final Event onError, final Event onLocationChanged) {
        // JavaScript, script-opened windows and DOM storage are enabled before any content loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        PropertyManager.PropertyListener listener  = new PropertyManager.PropertyListener() {
            @Override
            public void onPropertyReady(String requestId, Object value) {
                // value must be non-null, since toString is called on it directly.
                String url = value.toString();
                final String startUrl = url;
                if (url.startsWith("http")) {
                    webView.loadUrl(url);
                    componentsURL.put(key,url);
                } else if (url.startsWith("@assets")) {
                    url = url.substring("@assets/".length());
                    webView.loadUrl("file:///android_asset/" + url);
                    componentsURL.put(key,url);
                    int lastSlash = url.lastIndexOf('/');
                    lastSlash += 1;
                    String folderPath = url.substring(0, lastSlash);
                    relativeURL.put(key,"file:///android_asset/" + folderPath);
                } else if (url.endsWith(".html")) {
                    // Bare .html names are resolved under cdz/web/<assetId>/, and that folder
                    // becomes the relative base.
                    webView.loadUrl("file:///android_asset/cdz/web/" + assetId + "/" + url);
                    componentsURL.put(key,url);
                    relativeURL.put(key,"file:///android_asset/cdz/web/" + assetId + "/");
                } else {
                    // Any other string is treated as HTML markup and rendered inline.
                    webView.loadData(url, "text/html; charset=utf-8", "UTF-8");
                    componentsURL.put(key,url);
                }

                // A fresh client is installed each time the listener fires, replacing any earlier
                // one, and it captures this load's startUrl for the JSON check.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Fires for every page that finishes, including later navigations, not
                        // only the first load.
                        if (onLoadFinished != null)
                            onLoadFinished.execute(null);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // super hands a main-frame error to the older overload, which runs onError
                        if (onError != null && !request.isForMainFrame())
                            onError.execute(null);
                    }

                    // Older error callback, with no @Override. Main-frame errors run onError here.
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        if (onError != null)
                            onError.execute(null);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading (WebView view, String url) {
                        if (url.startsWith("{") || url.startsWith("[")) {
                            // It's not a regular URL, is a JSON to process
                            if (isAppContent(view.getUrl(), startUrl)) {
                                // Runs only when the current page counts as app content according
                                // to isAppContent, and with no target object.
                                new Event(url, null, view.getContext()).execute(null);
                            }
                            // Returned whether or not the event ran, so a JSON link never
                            // navigates.
                            return true;
                        } else if (url.startsWith("external://")) {
                            CustomApplication.instance.openBrowser(url.substring("external://".length()));
                            return true;
                        }

                        if (onLocationChanged != null) {
                            String location = url;
                            if (url.startsWith("file:")) {
                                location = url.substring(relativeURL.get(key).length());
                            }
                            componentsURL.put(key, location);

                            // The load waits until the event succeeds and is skipped if the event
                            // asks to prevent web navigation; returning true below stops the
                            // WebView from loading on its own in the meantime.
                            onLocationChanged.execute(new Event.EventListener() {

                                @Override
                                public void onSuccess() {
                                    if (!onLocationChanged.shouldPreventWebNavigation()) {
                                        webView.loadUrl(url);
                                    }
                                }

                                @Override
                                public void onFailed() {

                                }

                            });

                            return true;
                        }

                        // Without onLocationChanged, the WebView follows the link itself.
                        return false;
                    }
                });


            }
        };

        // Strings starting with @asset are resolved with PropertyManager.getKey and all others
        // with PropertyManager.get; both report to the same listener under the request id
        // componentweb.
        if (url.startsWith("@asset")) {
            PropertyManager.getKey(url, webView.getContext(), listener, "componentweb");
        } else {
            PropertyManager.get(url, webView.getContext(), listener, "componentweb");
        }

        if (zoom) {
            // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }
    }

    private static boolean isAppContent(String pageUrl, String startUrl) {
        if (pageUrl == null || pageUrl.startsWith("file:///android_asset/")
                || pageUrl.startsWith("data:") || pageUrl.startsWith("about:")) {
            return true;
        }
        if (startUrl == null || !startUrl.startsWith("http")) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri start = Uri.parse(startUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(start.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(start.getHost())
                && page.getPort() == start.getPort();
    }
    private void loadFromSource() {



    }
}
