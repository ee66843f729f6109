// Stand-in for Google Mobile Ads: never fills an ad and never grants a reward, unless a test calls RewardedAd.grantRewardForTest().
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

// load() never fills one; a test may build one with "new RewardedAd()" and hand it to the app.
public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private OnUserEarnedRewardListener rewardListener;

    // no ad is ever filled: the callback hears "no fill" later on the main looper
    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    // shows nothing; the ad stays "on screen" until grantRewardForTest()
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
    }

    // For tests only, never called by the app: after show(), the user closes the video before its end.
    public void closeForTest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }

    // For tests only, never called by the app: after show(), the user watches the video to the end
    // and closes it. The reward and the dismissal arrive on the main looper.
    public void grantRewardForTest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
