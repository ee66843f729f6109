// Stand-in for Google Mobile Ads: never fills an ad and never grants a reward, unless a test calls RewardedAd.grantRewardForTest().
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
