/*
 * Loads an interstitial ad for the given activity only when the ad mode is Google ads; a disabled
 * mode and every other mode do nothing.
 */
package com.selnevia.breast_workout02.ads;

import android.app.Activity;

import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;

public class inter_ads {
    public static void request_Send(Activity activity) {

        if (!Const.typeAds.equals(Const.TypeAds.ads_disable))  //state request ADs
        {
            if (Const.typeAds.equals(Const.TypeAds.googleAds)) {
                //load interstitial ADs
                App.loads_ads_mInterstitialAd(activity);

            }
        }

    }
}
