/*
 * Stand-in for AdView of the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), because
 * that SDK and its ad servers are not served here. It plays the part of a test ad: once loaded it shows a plain "Test Ad" placeholder of its size. Only the members
 * the app's ad classes call are here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdSize adSize = AdSize.BANNER;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Every ad unit serves the test ad here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        TestAdScreen.afterLoading(() -> {
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Test Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.DKGRAY);
            placeholder.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(placeholder, new LayoutParams(
                    adSize.width == AdSize.FULL_WIDTH ? LayoutParams.MATCH_PARENT : Math.round(adSize.width * density),
                    Math.round(adSize.height * density), Gravity.CENTER));
        });
    }
}
