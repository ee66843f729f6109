/*
 * Sets up app-wide state at start and serves the other screens as a static hub for Google ads and
 * text-to-speech. onCreate stores the application context, asks parse_responce for the ad unit ids
 * and registers a NetworkChangeReceiver for connectivity changes. Ads run only when Const.typeAds
 * is googleAds and the unit id is neither "" nor "null". One interstitial and one rewarded video
 * are cached in static fields and emptied when shown, while banners and native ads are tracked per
 * Activity for the pause, resume and destroy helpers. speechTextTestVoice keeps a single
 * TextToSpeech engine and shuts the old one down before creating the next.
 */
package com.selnevia.breast_workout02.modle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.ads.NetworkChangeReceiver;
import com.selnevia.breast_workout02.ads.parse_responce;

import java.util.Locale;
import java.util.WeakHashMap;

public class App extends Application {

    /**
     * Set in onCreate and read by static helpers such as StartAds and Const.Url, so those work
     * only after the Application has been created.
     */
    public static Context mContext;
    public static RewardedAd mRewardedVideoAd;
    /**
     * Holds at most one preloaded interstitial. showInterstitial takes it out and nulls the field,
     * and loads_ads_mInterstitialAd fills it only while it is null.
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * Size used for the smartBanner type, while the banner type always uses AdSize.BANNER.
     * setSizeBanner changes it for later loads.
     */
    private static AdSize sizeBanner = AdSize.BANNER;
    /**
     * Maps each Activity to its banner, and loadBanner checks it so a screen never gets a second
     * banner. Weak keys let a finished Activity be collected even if destroyAds is never called
     * for it.
     */
    private static final WeakHashMap<Activity, AdView> bannerAds = new WeakHashMap<>();
    /**
     * Keeps the native ad shown on each Activity, so that a newer ad or destroyAds can destroy it.
     */
    private static final WeakHashMap<Activity, NativeAd> nativeAds = new WeakHashMap<>();
    /**
     * The engine last created by speechTextTestVoice. It is kept so the next call can shut it
     * down.
     */
    private static TextToSpeech tts;

    public enum typeAdGoogle {native_big, native_small, Interstitial, banner, smartBanner, Rewarded}

    /**
     * Callbacks of show_RewardedVideo. success means an ad is ready, waitAds comes before a load
     * starts and failedAds reports that no ad could be loaded. openSection follows a granted
     * reward, left follows a close without reward, and closeLoadsAds follows every close.
     */
    public interface LoadsAds {
        void success();

        void waitAds();

        void failedAds();

        void closeLoadsAds();

        void openSection();

        void left();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        parse_responce.returnAdsCodeGoogle(this);
        // the only trigger of the remote configuration fetch
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Initialises the Mobile Ads SDK with the stored application context. It needs onCreate to
     * have run first.
     */
    public static void StartAds() {
        MobileAds.initialize(mContext);
    }

    /**
     * Gate used by every loader. It is false when ads are not the Google type, for example with
     * the default ads_disable, or when the id is "" or "null", and then no request is made. The id
     * itself must not be null, because equals is called on it.
     */
    private static boolean googleAds(String adUnitId) {
        return Const.typeAds == Const.TypeAds.googleAds && !adUnitId.equals("") && !adUnitId.equals("null");
    }

    private static AdRequest request() {
        return new AdRequest.Builder().build();
    }

    /**
     * Returns early when an interstitial is already cached. A failed load is only logged and
     * leaves the field null, so the next call tries again.
     */
    public static void loads_ads_mInterstitialAd(Context context) {
        if (mInterstitialAd != null || !googleAds(parse_responce.Interstitial_ad_unit_idMe))
            return;
        InterstitialAd.load(context, parse_responce.Interstitial_ad_unit_idMe, request(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("ads_Interstitial", error.getMessage());
            }
        });
    }

    /**
     * Dispatches on type. Rewarded has no case here and does nothing; rewarded videos go through
     * show_RewardedVideo instead.
     */
    public static void ADGoolge(Activity activity, String tag, typeAdGoogle type, resultAds callback) {
        switch (type) {
            case Interstitial:
                showInterstitial(activity, callback);
                break;
            case banner:
                loadBanner(activity, AdSize.BANNER);
                break;
            case smartBanner:
                loadBanner(activity, sizeBanner);
                break;
            case native_big:
            case native_small:
                loadNative(activity);
                break;
        }
    }

    // the callers show their banner once the interstitial is closed, or at once when there is none
    private static void showInterstitial(final Activity activity, final resultAds callback) {
        // With nothing cached or ads switched off, the callback gets ShowBanner(true) at once, so
        // the caller's flow goes on without waiting.
        if (mInterstitialAd == null || Const.typeAds != Const.TypeAds.googleAds) {
            if (callback != null)
                callback.ShowBanner(true);
            return;
        }
        // Takes the ad out of the shared field before showing it, so the same ad is never shown
        // twice.
        InterstitialAd interstitialAd = mInterstitialAd;
        mInterstitialAd = null;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (callback != null) {
                    callback.closeInter(true);
                    callback.ShowBanner(true);
                }
                // Preloads the next interstitial once this one is closed, ready for a later
                // showInterstitial.
                loads_ads_mInterstitialAd(activity);
            }
        });
        interstitialAd.show(activity);
        // ShowInter runs right after show is requested, before the user closes the ad; closeInter
        // and ShowBanner come only on dismissal.
        if (callback != null)
            callback.ShowInter(true);
    }

    /**
     * Returns early when this Activity already has a banner. Because the AdView goes into the map
     * before loadAd, a second call made while the first load is still running also returns early.
     */
    private static void loadBanner(final Activity activity, AdSize adSize) {
        if (bannerAds.containsKey(activity) || !googleAds(parse_responce.banner_ad_unit_idMe))
            return;
        final AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(parse_responce.banner_ad_unit_idMe);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // onAdLoaded can run again for later loads of the same view. The parent check adds
                // the view only the first time.
                if (adView.getParent() == null) {
                    // The banner is laid over the Activity's root content frame, anchored at
                    // bottom centre, so layouts need no slot for it.
                    FrameLayout content = activity.findViewById(android.R.id.content);
                    content.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("ads_banner", error.getMessage());
            }
        });
        bannerAds.put(activity, adView);
        adView.loadAd(request());
    }

    // native ads are shown in the FrameLayout frm_native of the screen
    private static void loadNative(final Activity activity) {
        // Unlike banners, there is no per-Activity check here: each call starts a new request, and
        // the handler below replaces the earlier ad.
        if (!googleAds(parse_responce.Native_advanced))
            return;
        new AdLoader.Builder(activity, parse_responce.Native_advanced)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        FrameLayout frm_native = activity.findViewById(R.id.frm_native);
                        // If the screen is closing or has no frm_native, the new ad is destroyed
                        // straight away instead of being kept.
                        if (activity.isFinishing() || frm_native == null) {
                            nativeAd.destroy();
                            return;
                        }
                        // Registers the new ad for this Activity and destroys the one it replaces.
                        NativeAd old = nativeAds.put(activity, nativeAd);
                        if (old != null)
                            old.destroy();
                        // Builds a minimal ad view that binds only the headline. setNativeAd links
                        // the view to the ad before it goes into frm_native, replacing whatever
                        // was there.
                        NativeAdView adView = new NativeAdView(activity);
                        TextView headline = new TextView(activity);
                        headline.setText(nativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(nativeAd);
                        frm_native.removeAllViews();
                        frm_native.addView(adView);
                    }
                })
                .build()
                .loadAd(request());
    }

    /**
     * Only banners are resumed; native ads have nothing to resume here.
     */
    public static void resumeAds(typeAdGoogle type, Activity activity) {
        AdView adView = bannerAds.get(activity);
        if (adView != null && (type == typeAdGoogle.banner || type == typeAdGoogle.smartBanner))
            adView.resume();
    }

    /**
     * Only banners are paused; nothing else is touched for the native types.
     */
    public static void pauseAds(typeAdGoogle type, Activity activity) {
        AdView adView = bannerAds.get(activity);
        if (adView != null && (type == typeAdGoogle.banner || type == typeAdGoogle.smartBanner))
            adView.pause();
    }

    /**
     * Removing the entry before destroying it lets a later loadBanner on the same Activity create
     * a fresh banner.
     */
    public static void destroyAds(typeAdGoogle type, Activity activity) {
        if (type == typeAdGoogle.banner || type == typeAdGoogle.smartBanner) {
            AdView adView = bannerAds.remove(activity);
            if (adView != null)
                adView.destroy();
        } else if (type == typeAdGoogle.native_big || type == typeAdGoogle.native_small) {
            NativeAd nativeAd = nativeAds.remove(activity);
            if (nativeAd != null)
                nativeAd.destroy();
        }
    }

    public static void setSizeBanner(AdSize adSize) {
        sizeBanner = adSize;
    }

    /**
     * show == false: load a rewarded video; show == true: show the loaded one.
     * The Advanced level is unlocked only when the ad service grants the reward.
     */
    public static void show_RewardedVideo(final Activity activity, boolean show, final LoadsAds callback) {
        // Show path, taken only when an ad is cached. rewarded is a one-element array so both
        // anonymous callbacks can share and change the flag. The flag records whether the reward
        // arrived before dismissal.
        if (show && mRewardedVideoAd != null) {
            final boolean[] rewarded = {false};
            mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Empties the cache, so the next call with show false loads a new ad.
                    mRewardedVideoAd = null;
                    if (!rewarded[0])
                        callback.left();
                    // Runs on every dismissal, whether or not a reward was granted.
                    callback.closeLoadsAds();
                }
            });
            mRewardedVideoAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewarded[0] = true;
                    // Saves the unlock in the preferences before openSection tells the caller.
                    new cls_Prefs(activity).Set_openAdsVideo(true);
                    callback.openSection();
                }
            });
            return;
        }
        // Load path. An already cached ad reports success at once with no new request. A call with
        // show true but no cached ad also ends up here and starts a load.
        if (mRewardedVideoAd != null) {
            callback.success();
            return;
        }
        callback.waitAds();
        // Posting to the main looper makes failedAds run after this call and waitAds have
        // returned, never inside them.
        if (!googleAds(parse_responce.Rewarded_ad_unit_idMe)) {
            // reported later, as the ad service does (the caller retries from failedAds)
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.failedAds();
                }
            });
            return;
        }
        // A loaded ad is stored for the next call with show true; a failed load is logged and
        // reported through failedAds.
        RewardedAd.load(activity, parse_responce.Rewarded_ad_unit_idMe, request(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedVideoAd = rewardedAd;
                callback.success();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("ads_Rewarded", error.getMessage());
                callback.failedAds();
            }
        });
    }

    // speaks with the engine chosen in the settings and in the app's language
    public static void speechTextTestVoice(Context context, final String text) {
        // Language and engine come from the saved settings. The locale is built from the stored
        // language code.
        cls_Prefs pr = new cls_Prefs(context);
        final Locale locale = new Locale(pr.Get_Lan());
        String engine = pr.Get_Package_nameEngine();
        // Shutting down the previous engine cuts off any speech still playing, so only one engine
        // is alive at a time.
        if (tts != null)
            tts.shutdown();
        TextToSpeech.OnInitListener listener = new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // If the engine fails to start, nothing is spoken and no error reaches the caller.
                if (status != TextToSpeech.SUCCESS)
                    return;
                tts.setLanguage(locale);
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        };
        // A saved engine name shorter than 3 characters, for example empty, falls back to the
        // system default engine. The application context is used so the engine does not hold on to
        // the calling Activity.
        if (engine != null && engine.length() >= 3)
            tts = new TextToSpeech(context.getApplicationContext(), listener, engine);
        else
            tts = new TextToSpeech(context.getApplicationContext(), listener);
    }
}
