/*
 * Shows one day's meal list in a vertical RecyclerView, read from a JSON asset chosen by the saved
 * language and vegan preference. onCreate reads the "day" extra and calls cast() to bind the
 * collapsing header and the diet toggle button. get_path() then builds the asset path, and
 * Const.getJsonConvertToListMail reads entry day - 1 into arr for the adapter. Because get_path()
 * also writes btn_top's label, cast() has to run before it. Tapping btn_top flips the stored vegan
 * flag and reloads the same day from the other file.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Adapter_Program.cls_adapter_foodResult;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var_mail;
import com.google.android.material.appbar.AppBarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_ShowMailFood extends AppCompatActivity implements View.OnClickListener {
    /**
     * Meal entries the adapter shows; onCreate replaces this list with the loaded one, while the
     * diet toggle clears and refills that same list object in place.
     */
    private List<cls_var_mail> arr = new ArrayList<cls_var_mail>();
    private RecyclerView rec;
    private cls_adapter_foodResult adapter;
    private LinearLayout linTopTitle;
    private ImageView img_back_toolbar, img_top;
    private TextView txt_title_toolbar;
    /**
     * One-based day number from the "day" extra; with no extras it stays 0, so the index passed to
     * the loader becomes -1.
     */
    private int day;
    private Button btn_top;
    private AppBarLayout appBarLayout;
    /**
     * True while btn_top is shrunk, so the scale animation starts only when the scroll crosses the
     * threshold and is not restarted on every offset callback.
     */
    private boolean mIsImageHidden;
    /**
     * Total scroll range of the app bar, cached on the first offset callback and used as the
     * divisor for the scroll percentage.
     */
    private int mMaxScrollSize;
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
    private cls_Prefs pr;

    @Override
    protected void attachBaseContext(Context newBase) {
        if (pr == null) {
            pr = new cls_Prefs(newBase);
        }
        Const.RTL_SET(pr);
        Const.set_Font();
        Const.setLocale(newBase,pr.Get_Lan());
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        else
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.ADGoolge(this,"",App.typeAdGoogle.Interstitial,null);
        setContentView(R.layout.activity_mail_foodd);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            day = extras.getInt("day");
        }

        cast();
        rec = findViewById(R.id.my_recycler_view);
        adapter = new cls_adapter_foodResult(this);
        rec.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rec.setLayoutManager(layoutManager);
        arr.clear();
        // day - 1 turns the one-based day into a list index; for example, day 3 reads entry 2 of
        // the chosen file.
        arr = Const.getJsonConvertToListMail(getApplicationContext(), get_path(), day - 1);
        adapter.updateData(arr);
        adapter.notifyDataSetChanged();
        App.loads_ads_mInterstitialAd(this);
    }

    private void cast() {
        // pr is normally already set by attachBaseContext; this only covers the case where it is
        // still null.
        if (pr == null)
            pr = new cls_Prefs(this);

        App.ADGoolge(this, "", App.typeAdGoogle.native_small, null);
        linTopTitle = findViewById(R.id.linTopTitle);
        img_top = findViewById(R.id.img_topMenu);
        img_back_toolbar = findViewById(R.id.img_back_toolbar);
        img_back_toolbar.setOnClickListener(this);
        ///////////////////////barlayout
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarmenu);

        TextView txtOne = (TextView) findViewById(R.id.txtTopOne);
        TextView txtTwo = (TextView) findViewById(R.id.txtTopTwo);
        TextView txtThree = (TextView) findViewById(R.id.txtTopThree);

        ////set typeface
        txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        Typeface countDownFont = Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf");
        Typeface aria = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        txt_title_toolbar.setTypeface(countDownFont);

        txt_title_toolbar.setText(getString(R.string.txt_title_title_mail)+" "+day);


        txtOne.setText(getString(R.string.txt_Healthy));
        txtTwo.setText(getString(R.string.txt_Eating));
        txtThree.setText(getString(R.string.infoTitle3Food));



        txtOne.setTypeface(aria);
        txtTwo.setTypeface(aria);
        txtThree.setTypeface(aria);
        txt_title_toolbar.setTypeface(aria);
        ///////////////diet switch button
        btn_top = findViewById(R.id.btn_top);
        btn_top.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Header fade: getY() is 0 when expanded and minus the scroll range when fully
                // collapsed, so the ratio runs from 0 to -1 and the alpha 1 + ratio runs from 1 to
                // 0. For example, a range of 400 and y of -100 give -0.25 and an alpha of 0.75.
                // This local pr shadows the preferences field.
                float x=appBarLayout.getY();
                float y=appBarLayout.getTotalScrollRange();
                float pr=x/y;
                linTopTitle.setAlpha(1f -(-1*pr));
                img_top.setAlpha(1f -(-1*pr));
                if (mMaxScrollSize == 0)
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();

                // Integer percent of the collapse; for example, an offset of -120 with a max of
                // 400 gives 30, which is at least 20, so the button shrinks.
                int currentScrollPercentage = (Math.abs(verticalOffset)) * 100
                        / mMaxScrollSize;

                if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE) {
                    if (!mIsImageHidden) {
                        mIsImageHidden = true;
                        ViewCompat.animate(btn_top).scaleY(0).scaleX(0).start();

                    }
                }

                if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE) {
                    if (mIsImageHidden) {
                        mIsImageHidden = false;
                        // Visibility is set again before scaling back up, so the button shows even
                        // if it was hidden elsewhere.
                        btn_top.setVisibility(View.VISIBLE);
                        ViewCompat.animate(btn_top).scaleY(1).scaleX(1).start();
                    }
                }
            }
        });
    }

    private String get_path() {
        // Fallback path returned if the try block throws; otherwise lan is the language code plus
        // ".json", e.g. "en" gives diet_en.json or diet_vegans_en.json.
        String jj_json = "plan_slim/diet_vegans_en.json";
        String lan = pr.Get_Lan() + ".json";

        try {
            if (pr.Get_Vegan()) {
                jj_json = "plan_slim/diet_vegans_" + lan;
                // The label names the other diet, the one a tap switches to.
                btn_top.setText(getString(R.string.strNormalDiet));
            } else {
                jj_json = "plan_slim/diet_" + lan;
                btn_top.setText(getString(R.string.strVganDiet));
            }
        } catch (Exception err) {

        }
        return jj_json;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_toolbar:
                finish();
                break;

            case R.id.btn_top:
                // Flip the stored flag first so get_path() below picks the other file and relabels
                // the button.
                if (pr.Get_Vegan()) {
                    pr.Set_Vegan(false);
                } else {
                    pr.Set_Vegan(true);
                }
                arr.clear();
                // Refilling arr rather than reassigning it keeps the same list object that was
                // handed to the adapter.
                arr.addAll(Const.getJsonConvertToListMail(getApplicationContext(), get_path(), day - 1));
                adapter.updateData(arr);
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        App.resumeAds(App.typeAdGoogle.native_small, this);
        // Const.activity points at this screen only while it is resumed; onPause clears it.
        Const.activity = this;
    }

    @Override
    protected void onPause() {
        App.pauseAds(App.typeAdGoogle.native_small, this);
        Const.activity = null;
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.destroyAds(App.typeAdGoogle.native_small, this);
    }
}
