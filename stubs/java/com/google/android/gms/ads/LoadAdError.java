// Stand-in for Google Mobile Ads: never fills an ad and never grants a reward, unless a test calls RewardedAd.grantRewardForTest().
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    /**
     * Code dropped here; the real error returns it from getCode().
     */
    public LoadAdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
