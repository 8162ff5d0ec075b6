/*
 * Stand-in for OnUserEarnedRewardListener of the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), because
 * that SDK and its ad servers are not served here. It plays the part of a test ad. Only the members
 * the app's ad classes call are here.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    /** The rewarded ad was watched to its end. */
    void onUserEarnedReward(RewardItem reward);
}
