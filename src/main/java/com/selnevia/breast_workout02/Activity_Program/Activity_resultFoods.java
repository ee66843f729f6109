/*
 * Shows one diet food item passed in the launching Intent under the key "values": its name, its
 * info text and an image built from its image name, with an app-bar header that fades as it
 * collapses. attachBaseContext applies direction, font and locale from cls_Prefs before the window
 * exists. onCreate inflates the layout and then cast binds it; a missing extra closes the screen.
 * Ads are requested from cast, and the lifecycle methods pass the smart banner's resume, pause and
 * destroy to App while setting and clearing Const.activity.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.cls.cls_bestDiet;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.resultAds;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.AppBarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_resultFoods extends AppCompatActivity {


    private LinearLayout linTopTitle;
    private cls_Prefs pr;


    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the prefs object is built here from newBase
        // and the saved language can be read before any view is inflated.
        if(pr==null)
            pr=new cls_Prefs(newBase);
        Const.RTL_SET(pr);
        Const.set_Font();
        Const.setLocale(newBase,pr.Get_Lan());
        // Only API levels above P (28) use the ViewPump wrapper; 28 and below use the Calligraphy
        // wrapper.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        else
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_best_diet_foods);

        // cast looks views up by id, so it must run after setContentView.
        this.cast();
    }

    private void cast() {

        // This interstitial request runs before the extra is checked, so it is made even when the
        // screen then finishes.
        App.ADGoolge(this, "", App.typeAdGoogle.Interstitial, null);
        //bind
        TextView txt_Name = (TextView) findViewById(R.id.txt_title);
        TextView txt_Info = (TextView) findViewById(R.id.txt_content);
        final ImageView img_top = (ImageView) findViewById(R.id.img_top);
        final ImageView img_topMenu = (ImageView) findViewById(R.id.img_topMenu);
        linTopTitle = (LinearLayout) findViewById(R.id.linTopTitle);
        AppBarLayout applayout = (AppBarLayout) findViewById(R.id.appbarmenu);

        // The extra must be a Parcelable cls_bestDiet under "values"; if it is absent, nothing is
        // bound and no further ads or listeners are set up.
        cls_bestDiet objClsBestDiet = getIntent().getParcelableExtra("values");
        if (null == objClsBestDiet) {
            finish();
        } else {
            //set Value
            txt_Name.setText(objClsBestDiet.getName());
            txt_Info.setText(objClsBestDiet.getInfo());
            // The image name is wrapped in a folder and extension, e.g. "apple" becomes
            // "img_foods/apple.png".
            Bitmap bmp = Const.GetBitmapFoods(this, "img_foods/" + objClsBestDiet.getImageName() + ".png");
            img_top.setImageBitmap(bmp);
            // The banner size is stored before the ad call so that the banner requested from
            // ShowBanner uses the width from getAdSize.
            App.setSizeBanner(getAdSize());
            // Of the three callbacks, only ShowBanner acts: it requests the smart banner.
            App.ADGoolge(this, null, App.typeAdGoogle.Interstitial, new resultAds() {
                @Override
                public void ShowInter(boolean showInter) {

                }

                @Override
                public void ShowBanner(boolean showBanner) {
                    App.ADGoolge(Activity_resultFoods.this, "", App.typeAdGoogle.smartBanner, null);
                }

                @Override
                public void closeInter(boolean closeInter) {

                }
            });

            applayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // As the bar collapses, getY runs from 0 down to minus the scroll range, so
                    // value runs from 0 to -1. The alpha 1 - (value * -1) then fades from 1 to 0;
                    // e.g. a range of 300 with y = -150 gives 0.5. Float division means a zero
                    // scroll range gives NaN or infinity instead of throwing.
                    float value = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
                    linTopTitle.setAlpha(1 - (value * -1));
                    img_top.setAlpha(1 - (value * -1));
                    img_topMenu.setAlpha(1 - (value * -1));


                }
            });

        }


    }
    /**
     * The width in dp is pixels divided by density, truncated; e.g. 1080 px at density 2.75 gives
     * 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        int x = Const.ConvertDpToPixle(getApplicationContext(), 100);
        AdSize.getInlineAdaptiveBannerAdSize(adWidth, x);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The shared Const.activity points at this screen only while it is in the foreground.
        Const.activity = this;
        App.resumeAds(App.typeAdGoogle.smartBanner, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Const.activity = null;
        App.pauseAds(App.typeAdGoogle.smartBanner, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.destroyAds(App.typeAdGoogle.smartBanner,this);
    }

}
