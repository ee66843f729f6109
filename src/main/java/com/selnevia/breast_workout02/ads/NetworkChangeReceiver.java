/*
 * Listens for connectivity broadcasts and, when a connected network is available, requests ad
 * settings from the server through volley. On success it stores the returned ad ids, switches the
 * ad mode to Google ads, starts ads, loads an interstitial and shows a native ad chosen by the
 * class of the current activity held in Const.activity. On failure, and only when ads are disabled
 * or blocked, it calls lock() on the main activity if that is the current one. Exceptions raised
 * while starting the request are printed and swallowed.
 */
package com.selnevia.breast_workout02.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.selnevia.breast_workout02.Activity_Program.Activity_Main;
import com.selnevia.breast_workout02.Activity_Program.Activity_Play_Motion;
import com.selnevia.breast_workout02.Activity_Program.Activity_ShowMailFood;
import com.selnevia.breast_workout02.Activity_Program.Activity_end_exercise;
import com.selnevia.breast_workout02.Activity_Program.Activity_menu_Exercise;
import com.selnevia.breast_workout02.Activity_Program.Activity_remember;
import com.selnevia.breast_workout02.Activity_Program.Activity_settings;
import com.selnevia.breast_workout02.Activity_Program.activitymenuMyProgram_AddEdit;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import java.util.List;
import java.util.Objects;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Created lazily by instancecls_Prefs on the first successful response and reused for the rest
     * of this receiver instance.
     */
    private cls_Prefs pr;


    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            if (isOnline(context)) {
                // request ads settings from the server
                volley volley = new volley();
                volley.Get_Ads(context, new volley.VolleyCallbackAds() {
                    @Override
                    public void onSuccess(List<cls_varAds> result) {
                        // The ids are parsed and stored before ads are started and loaded, so the
                        // calls that follow see the new values.
                        getvalues_responce.parseValue(result, instancecls_Prefs(context));

                        Const.typeAds = Const.TypeAds.googleAds;
                        App.StartAds();
                        App.loads_ads_mInterstitialAd(context);
                        setNative(Const.activity);


                    }

                    @Override
                    public void onFail(String error) {

                        // Any other ad mode ignores the failure.
                        if (Const.typeAds == Const.TypeAds.ads_disable || Const.typeAds == Const.TypeAds.AdsBlock) {
                            if (Const.activity == null)
                                return;
                            // Exact class comparison, so a subclass of Activity_Main would not
                            // match.
                            if (Const.activity.getClass() == Activity_Main.class)
                                Objects.requireNonNull((Activity_Main) Const.activity).lock();
                        }

                    }

                });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses by exact class: the main activity calls lock(), settings and reminder screens get a
     * big native ad, five workout and food screens get a small one, and any other activity gets
     * nothing; exceptions are ignored.
     */
    private void setNative(Activity act) {
        if (act == null)
            return;
        try {
            if (act.getClass() == Activity_Main.class)
                Objects.requireNonNull((Activity_Main) act).lock();
            else if (act.getClass() == Activity_settings.class || act.getClass() == Activity_remember.class) {
                App.ADGoolge(act, "", App.typeAdGoogle.native_big, null);

            } else if (act.getClass() == Activity_Play_Motion.class ||
                    act.getClass() == Activity_menu_Exercise.class ||
                    act.getClass() == Activity_ShowMailFood.class ||
                    act.getClass() == activitymenuMyProgram_AddEdit.class ||
                    act.getClass() == Activity_end_exercise.class) {
                App.ADGoolge(act, "", App.typeAdGoogle.native_small, null);
            }

        } catch (Exception e) {
        }
    }

    private cls_Prefs instancecls_Prefs(Context con) {
        if (pr == null)
            pr = new cls_Prefs(con);
        return pr;
    }

    /**
     * Returns false when there is no active network; the null check comes first so the later calls
     * on the network info are only reached when it exists.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }
}
