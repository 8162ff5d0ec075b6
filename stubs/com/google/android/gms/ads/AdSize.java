/*
 * Stand-in for AdSize of the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), because
 * that SDK and its ad servers are not served here. It plays the part of a test ad. Only the members
 * the app's ad classes call are here.
 */
package com.google.android.gms.ads;

/** A banner's size in dp; a width of FULL_WIDTH takes the width of its parent. */
public final class AdSize {

    public static final int FULL_WIDTH = -1;
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
