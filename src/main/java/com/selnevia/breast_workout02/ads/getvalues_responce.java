/*
 * Turns server responses into shared app state through static methods. parseValue copies the ad
 * unit ids of the first record into preferences and into static fields of parse_responce.
 * list_Music and list_myAds each replace a static list and set an enable flag, and ExistBigAds
 * scans the own-ads list for the first enabled big ad and saves its small icon path.
 */
package com.selnevia.breast_workout02.ads;

import android.util.Log;

import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import java.util.ArrayList;
import java.util.List;

public class getvalues_responce {
    /**
     * Replaced by a new list on each list_myAds call; null until the first call.
     */
    public static List<cls_varAds> myAdslist;
    public static List<cls_varAds> myMusiclist;


    public static void parseValue(List<cls_varAds> value, cls_Prefs pr) {
        // A null or empty response leaves the previously stored ids untouched.
        if (value == null || value.size() <= 0)
            return;

        // Only the first record is read; any further records are ignored.
        String MobilId = value.get(0).getMobilId();
        String banner_ad_unit_idMe = value.get(0).getBanner_ad_unit_idMe();
        String Interstitial_ad_unit_idMe = value.get(0).getInterstitial_ad_unit_idMe();
        String Rewarded_ad_unit_idMe = value.get(0).getRewarded_ad_unit_idMe();
        String Native_advanced = value.get(0).getNative_advanced();
        String backInter = value.get(0).getBackInter();

        pr.Set_AppID(MobilId);
        pr.Set_Banner(banner_ad_unit_idMe);
        pr.Set_Inter(Interstitial_ad_unit_idMe);
        pr.Set_Rewarder(Rewarded_ad_unit_idMe);
        pr.Set_Native(Native_advanced);
        pr.Set_InterBack(backInter);

        parse_responce.MobilId = MobilId;
        parse_responce.banner_ad_unit_idMe = banner_ad_unit_idMe;
        parse_responce.Interstitial_ad_unit_idMe = Interstitial_ad_unit_idMe;
        parse_responce.Rewarded_ad_unit_idMe = Rewarded_ad_unit_idMe;
        parse_responce.Native_advanced = Native_advanced;
        parse_responce.Interstitial_BackState = backInter;

    }

    public static void list_Music(List<cls_varAds> xxx) {
        myMusiclist = new ArrayList<>();
        // A null or empty input sets the flag to "false" and leaves an empty list, not null.
        if (xxx == null || xxx.size() == 0) {
            parse_responce.enable_myMusic = "false";
            myMusiclist.clear();
            return;
        }

        myMusiclist.addAll(xxx);
        if (myMusiclist.size() > 0) {
            // Reached only when at least one record was copied.
            parse_responce.enable_myMusic = "true";
        } else {
            parse_responce.enable_myMusic = "false";
        }

    }

    public static void list_myAds(List<cls_varAds> xxx) {
        myAdslist = new ArrayList<>();
        // Unlike list_Music, a non-empty input does not set enable_myads to "true"; the flag keeps
        // its previous value.
        if (xxx == null || xxx.size() == 0) {
            parse_responce.enable_myads = "false";
            myAdslist.clear();
            return;
        }
        myAdslist.addAll(xxx);
        Log.d("kkkkkkkkkk_MyAdsxxx---", "" + myAdslist.size());
    }

    /**
     * Returns false when the list is empty or allMyads_state is not "true"; otherwise the first
     * record with both enable_ads and Enable_myAds_Big equal to "true" wins. Example: for records
     * with flags (true, false) then (true, true), the second is chosen and its small path is
     * stored.
     */
    public static Boolean ExistBigAds() {     //exist icon Big for main page

        if (myAdslist == null || myAdslist.size() == 0)
            return false;
        if (!parse_responce.allMyads_state.equals("true")) {
            return false;
        }

        for (cls_varAds value : myAdslist) {
            if (value.getEnable_ads().equals("true")) {
                if (value.getEnable_myAds_Big().equals("true")) {
                    parse_responce.path_small = value.getPathSmall();

                    // The static method has no context of its own, so it uses the application
                    // context to reach preferences.
                    cls_Prefs pr = new cls_Prefs(App.getAppContext());
                    pr.Set_small_path_icon(parse_responce.path_small);

                    return true;
                }
            }
        }

        return false;
    }
}
