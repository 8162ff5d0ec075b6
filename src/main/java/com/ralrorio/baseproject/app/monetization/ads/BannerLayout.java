package com.ralrorio.baseproject.app.monetization.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The place of a banner ad in a layout. load puts an ad view in it and loads a banner of the size
 * setFormat chose ("smart": the full width; otherwise the standard 320x50 banner).
 */
public class BannerLayout extends FrameLayout {

    // Google's test banner unit: this app shows test ads only.
    private static final String BANNER_UNIT = "ca-app-pub-3940256099942544/6300978111";

    private AdSize adSize = AdSize.BANNER;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormat(String format) {
        adSize = "smart".equals(format) ? AdSize.SMART_BANNER : AdSize.BANNER;
    }

    /** Every placement (the layouts use "banner1") shows the test banner unit. */
    public void load(String placement) {
        removeAllViews();
        AdView adView = new AdView(getContext());
        adView.setAdSize(adSize);
        adView.setAdUnitId(BANNER_UNIT);
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
