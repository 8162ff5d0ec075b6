/*
 * Stand-in for InitializationStatus of the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), because
 * that SDK and its ad servers are not served here. It plays the part of a test ad. Only the members
 * the app's ad classes call are here.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
