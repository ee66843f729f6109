/*
 * Shows one row offering a rewarded video ad, with a progress bar and a status text that follow
 * the ad's load state. Binding starts a silent load through App.show_RewardedVideo when
 * App.mRewardedVideoAd is null. Tapping the text while nothing is loading either starts a load and
 * waits, or asks App to show the ad. The LoadsAds callbacks update the text, retry failed loads,
 * reload after the ad closes and report an opened ad through result.succses(true). When a load the
 * user asked for fails for good, they call clickFab.click_main(true).
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.cls.clickFab;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

public class cls_adapter_ads extends RecyclerView.Adapter<cls_adapter_ads.Holder>
{
    private Activity activity;
    /**
     * Progress bar of the most recently created holder; its visibility doubles as the loading flag
     * checked on each tap.
     */
    private ProgressBar progess_ad;
    /**
     * Position of the rewarded-ad row; with a single item this is always 0.
     */
    private int adsRewarder = 0;
    private clickFab clickFab;
    /**
     * Set when the user tapped while no ad was loaded and cleared on each bind; FailedLoadRewarded
     * uses it to decide whether to call clickFab.
     */
    private boolean click =false;
    //-----------------
    public result res;

    public interface result
    {
        void succses(boolean succses);
    }
    //-----------------
    public cls_adapter_ads(Activity activity, clickFab clickFab,result res)
    {
        this.activity = activity;
        this.clickFab = clickFab;
        this.res=res;
    }


    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public int getItemViewType(int i)
    {
        return i;
    }


    @Override
    public cls_adapter_ads.Holder onCreateViewHolder(@NonNull ViewGroup parent, int i)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_screen_lock, null, false);
        return new cls_adapter_ads.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position)
    {
        if (position == adsRewarder)
        {
            click=false;
            if (App.mRewardedVideoAd==null)
                holder.loadsAds_Rewarded(false);
            else//Ad is loaded
                holder.successLoadsAds();

            holder.txt_adsRewarded.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Taps do nothing unless the ad type is googleAds; a visible progress bar
                    // means a load is already running, so the tap is ignored.
                    if (Const.typeAds.equals(Const.TypeAds.googleAds))
                    {
                        holder.left=false;
                        if (progess_ad.getVisibility()==View.VISIBLE)
                            return;

                        // When no ad is loaded, the tap shows the wait text, starts a silent load
                        // and records click. Otherwise, for example when an ad is already loaded,
                        // the load call asks App to show it.
                        if (App.mRewardedVideoAd==null && progess_ad.getVisibility()== View.INVISIBLE)//Ad not loaded and user asks to show it
                        {
                            holder.PleaseWaitLoadsAds();
                            holder.loadsAds_Rewarded(false);
                            click=true;
                        }else//Ad is loaded, show it
                            holder.loadsAds_Rewarded(true);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return 1;
    }
    //=================================================================================
    public class Holder extends RecyclerView.ViewHolder
    {
        private TextView txt_adsRewarded;
        /**
         * Retries after failed loads. Trace: failures with the count at 0, 1 and 2 each retry and
         * increment it; the failure at 3 shows the failure text and resets it to 0. So one request
         * makes at most four load attempts.
         */
        private int indexTry = 0;
        /**
         * True once the user left a video; a later final failure then shows the left message
         * instead of the failure one. The next tap clears it.
         */
        private boolean left=false;

        Holder(@NonNull View itemView)
        {
            super(itemView);
            progess_ad = (ProgressBar) itemView.findViewById(R.id.progess_ad);
            txt_adsRewarded = (TextView) itemView.findViewById(R.id.txt_adsRewarded);
        }

        //----------------------------------------------------------------------
        private void loadsAds_Rewarded(boolean show)
        {
            App.show_RewardedVideo(activity, show, new App.LoadsAds()
            {
                @Override
                public void success()
                {
                    successLoadsAds();
                }

                @Override
                public void waitAds()
                {
                    PleaseWaitLoadsAds();
                }

                @Override
                public void failedAds()
                {
                    if (indexTry < 3) {
                        loadsAds_Rewarded(false);
                        indexTry++;
                    } else {
                        FailedLoadRewarded();
                        indexTry = 0;
                    }
                }

                @Override
                public void closeLoadsAds()
                {
                    closeAds();
                }

                @Override
                public void openSection()
                {
                    // An opened ad is reported to the result callback as success.
                    res.succses(true);
                }

                @Override
                public void left()
                {
                    leftVideoAds();
                }
            });
        }
        //-------------------------------------------------------------------
        //-------------------------------------------------------------------
        public void PleaseWaitLoadsAds() {
            progess_ad.setVisibility(View.VISIBLE);
            txt_adsRewarded.setText(activity.getString(R.string.str_please_wait));
        }

        //-------------------------------------------------------------------
        public void successLoadsAds()
        {
            progess_ad.setVisibility(View.INVISIBLE);
            txt_adsRewarded.setText(activity.getString(R.string.str_message_succes));
        }
        //-------------------------------------------------------------------
        public void leftVideoAds() {
            progess_ad.setVisibility(View.INVISIBLE);
            this.left=true;
            txt_adsRewarded.setText(activity.getString(R.string.str_lefrAds));
        }
        //-------------------------------------------------------------------
        public void FailedLoadRewarded()
        {
            // After the user left a video, the left message is kept instead of the generic failure
            // text.
            if (this.left) {
                leftVideoAds();
                return;
            }

            progess_ad.setVisibility(View.INVISIBLE);
            txt_adsRewarded.setText(activity.getString(R.string.str_failedAds));

            // Only a load the user asked for hands control to clickFab after the final failure;
            // silent loads just show the failure text.
            if (click)
                clickFab.click_main(true);
        }

        //-------------------------------------------------------------------
        public void closeAds()
        {
            cls_Prefs pref = new cls_Prefs(activity);
            // When cls_Prefs reports false for Get_openAdsVideo, the close is treated like leaving
            // the video. In either case a new ad is loaded silently so the next tap can show it.
            if (!pref.Get_openAdsVideo())
            {
                progess_ad.setVisibility(View.VISIBLE);
                this.left=true;
                txt_adsRewarded.setText(activity.getString(R.string.str_lefrAds));
            }
            loadsAds_Rewarded(false);
        }
        //-----------------------------------------------------------
    }

}
