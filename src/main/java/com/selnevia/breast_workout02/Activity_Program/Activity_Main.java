/*
 * Runs the app's main screen. attachBaseContext applies the saved language, layout direction and
 * font wrapping before any view exists, onCreate builds every view and listener through cast(),
 * and onResume refreshes the ad list, store button and lock state through rec_create and lock. The
 * top pager selects a workout level and writes it into the shared static Const.typeSteps, which
 * checkLockVisible and rec_create read to decide whether the lower pager, the plus button and the
 * ad list are shown. The lower pager and the BottomBar mirror each other's selection. Button
 * actions run 500 ms after a flash animation, and the preferences object pr is created on demand
 * and shared by every callback.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selnevia.breast_workout02.Adapter_Program.MyPagerAdapter;
import com.selnevia.breast_workout02.BuildConfig;
import com.selnevia.breast_workout02.Adapter_Program.ViewPagerAdapter_top_main_media_items;
import com.selnevia.breast_workout02.Adapter_Program.cls_adapter_ads;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.ads.getvalues_responce;
import com.selnevia.breast_workout02.cls.clickFab;
import com.selnevia.breast_workout02.custom_dialog.CustomDialog_BigAds;
import com.selnevia.breast_workout02.custom_dialog.CustomDialog_Exit;
import com.selnevia.breast_workout02.custom_dialog.dialog_blockApp;
import com.selnevia.breast_workout02.fragment.fragment_Four;
import com.selnevia.breast_workout02.fragment.fragment_one;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.flyco.animation.BaseAnimatorSet;
import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implementing View.OnClickListener lets a single onClick dispatch, by view id, every toolbar,
 * day/night, store and plus button that cast() registers.
 */
public class Activity_Main extends AppCompatActivity implements View.OnClickListener {
    private BottomBar bottomBar;
    private ViewPagerAdapter_top_main_media_items pagerAdapterTop;
    private PageIndicatorView pageIndicatorView;
    /**
     * Preferences wrapper shared by all methods; attachBaseContext creates it before onCreate, and
     * most later methods create it again only if it is still null.
     */
    private cls_Prefs pr;
    private ViewPager viewPager;
    private RelativeLayout lin_top_night_day;
    private ViewPager viewpager_top;
    /**
     * True while the day/night strip is slid out, so each slide animation plays once per crossing
     * of the threshold rather than on every scroll offset.
     */
    private boolean mIsImageHidden;
    private ImageView img_toolbar_Rewarded;
    /**
     * Total collapse range of the app bar, captured on the first offset callback and reused
     * afterwards; it stays 0 until that callback runs.
     */
    private int mMaxScrollSize;
    /**
     * While set, rec_create counts resumes in counter and hides the ad list for that window;
     * checkLockVisible reads both fields without changing them.
     */
    private boolean flagetapselInter = false;
    private int counter = 0;
    private RecyclerView rec_ads;
    /**
     * Collapse percentage at which the day/night strip hides: below 20 it is shown, at 20 or more
     * it is hidden.
     */
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
    private ImageView img_fab_plus;
    private RelativeLayout rel_stor;
    private ImageView img_fab_stor;
    private TextView str_myStor;
    /**
     * Static, so it outlives this activity instance; lock() reuses it to avoid rebuilding the ad
     * list, and rec_create sets it to null to force a rebuild.
     */
    public static cls_adapter_ads adapterAds;
    private boolean in;
    private BaseAnimatorSet mBasIn;

    @Override
    protected void attachBaseContext(Context newBase) {
        if (pr == null)
            pr = new cls_Prefs(newBase);
        Const.RTL_SET(pr);
        Const.set_Font();

        Const.setLocale(newBase, pr.Get_Lan());
        // Above API 28 the font wrapper is ViewPump; otherwise the Calligraphy wrapper is used.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
    }

    @Override
    public void recreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            super.recreate();
        } else {
            startActivity(getIntent());
            finish();
        }
        Const.set_Font();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Close right away when started with the exit flag
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getBoolean("Exit_me")) {
                // finish() only schedules the close, so cast() below still runs and fully builds
                // the screen for this instance.
                finish();
            }
        }
        cast();
    }

    /**
     * Clears the tutorial flag first, so the tour is offered only once even if the user leaves
     * part way. It then chains three popups (toolbar area, sun icon, moon icon), each shown from
     * the previous popup's callback, and ends with the top pager hint animation.
     */
    private void helpeMe() {
        pr.Set_tutorShow(false);

        Const.tutor(this,
                findViewById(R.id.relMain_ToolbarTools),
                Activity_Main.this.getString(R.string.str_title_help_one),
                Activity_Main.this.getString(R.string.str_content_help_one),
                new Const.Inter_tutor() {
                    @Override
                    public void messageReplay(View view) {
                        // The next step is shown only when the replayed view is not already the
                        // sun icon; if it is, the chain stops here.
                        if (view.getId() != R.id.img_sun) {
                            Const.tutor(Activity_Main.this,
                                    findViewById(R.id.img_sun),
                                    Activity_Main.this.getString(R.string.str_title_help_two),
                                    Activity_Main.this.getString(R.string.str_content_help_two),
                                    new Const.Inter_tutor() {
                                        @Override
                                        public void messageReplay(View view) {
                                            if (view.getId() != R.id.img_moon) {
                                                Const.tutor(Activity_Main.this,
                                                        findViewById(R.id.img_moon),
                                                        Activity_Main.this.getString(R.string.str_title_help_three),
                                                        Activity_Main.this.getString(R.string.str_content_help_three),
                                                        new Const.Inter_tutor() {
                                                            @Override
                                                            public void messageReplay(View view) {
                                                                anim_topPageView();
                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Hints that the top pager can be swiped: after 500 ms it scrolls to one page width minus 10
     * pixels over 900 ms, then a second timer returns it to 0. For example, a width of 1080
     * animates scrollX to 1070 and back to 0.
     */
    private void anim_topPageView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int weightPage = Const.getweightPage();
                ObjectAnimator anim = ObjectAnimator.ofInt(viewpager_top, "scrollX", weightPage - 10);
                anim.setDuration(900);
                anim.start();

                // This 900 ms delay matches the first animation's duration, so the scroll back
                // starts as the forward scroll ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator anim = ObjectAnimator.ofInt(viewpager_top, "scrollX", 0);
                        anim.setDuration(900);
                        anim.start();
                    }
                }, 900);
            }
        }, 500);
    }

    /**
     * Converts the 0-based position into the 1-based day the exercise menu expects, so position 0
     * opens day 1.
     */
    public void GoToMenue(int position) {
        Intent intent = new Intent(this, Activity_menu_Exercise.class);
        intent.putExtra("day", position + 1);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (bottomBar.getCurrentTabPosition() == 1 || bottomBar.getCurrentTabPosition() == 2) {
                bottomBar.selectTabAtPosition(0);
            } else {
                GetAnimation();
            }
        }
        return false;
    }

    /**
     * Builds the exit dialog with a random entrance animation. Const.getArray(true) supplies
     * animation classes; nextInt(size) picks one index uniformly (five classes give 0 to 4), and
     * it is instantiated reflectively.
     */
    private void GetAnimation() {
        in = true;
        CustomDialog_Exit dox = new CustomDialog_Exit(Activity_Main.this);
        Class[] strAnim = Const.getArray(in);
        int sizeAnim = strAnim.length;
        List<String> listArray = new ArrayList<>();
        for (Class aAnim : strAnim) listArray.add(aAnim.getSimpleName());
        String[] str = listArray.toArray(new String[listArray.size()]);

        final Random rand = new Random();
        int randomNum = rand.nextInt(sizeAnim);
        try {
            // If instantiation fails, the exception is printed and mBasIn keeps its previous
            // value, which is null on the first call.
            if (in) setBasIn((BaseAnimatorSet) strAnim[randomNum].newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        dox.showAnim(mBasIn).show();
    }

    public void setBasIn(BaseAnimatorSet mBasIn) {
        try {
            this.mBasIn = mBasIn;
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onClick(final View view) {
        YoYo.with(Techniques.Flash).playOn(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (view.getId()) {
                    case R.id.img_fab_plus:
                        // Both the intent extra and the static Const.typeSteps are set, so the
                        // next screen and this screen's later visibility checks see the same
                        // program type.
                        Intent intent = new Intent(getApplicationContext(), activityListDayMyProgram.class);
                        intent.putExtra("gettypeSteps", Const.type_step.MyPrograms.toString());
                        Const.typeSteps = Const.type_step.MyPrograms;
                        startActivity(intent);
                        break;
                    case R.id.img_clock_toolbar:
                        Intent intent2 = new Intent(Activity_Main.this, Activity_remember.class);
                        startActivity(intent2);
                        break;
                    case R.id.img_share_top:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        share.setType("text/plain");
                        startActivity(Intent.createChooser(share, "Share : Lose belly Fat Workout"));
                        break;
                    case R.id.img_toolbar_Settings:
                        startActivity(new Intent(Activity_Main.this, Activity_settings.class));
                        break;
                    case R.id.img_toolbar_Rewarded:
                        // After a successful language change, recreate() rebuilds the activity so
                        // attachBaseContext applies the new locale.
                        Const.showLanguageChangePopup(Activity_Main.this, new Const.result() {
                            @Override
                            public void res_succ() {
                                recreate();
                            }
                        });
                        break;
                    case R.id.lin_itemsDay:
                        // Day opens menu day 1 and night opens day 2, each with its type string,
                        // after setting the shared step type.
                        Const.typeSteps = Const.type_step.morning;
                        openmenuItems(1, Const.type_step.morning.toString());
                        break;
                    case R.id.lin_itemsNight:
                        Const.typeSteps = Const.type_step.night;
                        openmenuItems(2, Const.type_step.night.toString());
                        break;
                    case R.id.rel_stor:
                        // Link priority is store, then Instagram, then YouTube, the same order
                        // check_stor uses for the icon and label; with none enabled, url stays
                        // empty. Any exception here is swallowed.
                        String url = "";
                        try {
                            if (pr == null) {
                                pr = new cls_Prefs(getApplicationContext());
                            }
                            if (pr.Get_stor_state()) {
                                url = pr.Get_StorLink();
                            } else if (pr.Get_instagramLink_state()) {
                                url = pr.Get_instagramlink();
                            } else if (pr.Get_youtubeLink_state()) {
                                url = pr.Get_youtube_link();
                            }
                            Const.openSite(Activity_Main.this, url);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }, 500);
    }

    /**
     * Starts the exercise menu with the given day number and step type as extras.
     */
    private void openmenuItems(int day, String type) {
        Intent intent = new Intent(this, Activity_menu_Exercise.class);
        intent.putExtra("day", day);
        intent.putExtra("type", type);

        startActivity(intent);
    }

    /**
     * Looks up and wires every view. pr must already exist, because the UI runnable below reads
     * it; attachBaseContext guarantees that.
     */
    private void cast() {
        lin_top_night_day = findViewById(R.id.lin_top_night_day);
        img_toolbar_Rewarded = findViewById(R.id.img_toolbar_Rewarded);
        ImageView img_toolbar_clock = findViewById(R.id.img_clock_toolbar);
        ImageView img_toolbar_Share = findViewById(R.id.img_share_top);
        ImageView img_toolbar_Settings = findViewById(R.id.img_toolbar_Settings);
        TextView txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        img_fab_plus = findViewById(R.id.img_fab_plus);
        LinearLayout lin_itemsDay = findViewById(R.id.lin_itemsDay);
        LinearLayout lin_itemsNight = findViewById(R.id.lin_itemsNight);
        lin_itemsDay.setOnClickListener(this);
        lin_itemsNight.setOnClickListener(this);
        img_fab_stor = findViewById(R.id.img_fab_stor);
        rel_stor = findViewById(R.id.rel_stor);
        rel_stor.setOnClickListener(this);
        str_myStor = findViewById(R.id.str_myStor);

        img_fab_plus.setOnClickListener(this);
        // Title shows the app name string followed by the build's version name.
        txt_title_toolbar.setText(getString(R.string.app_nameByVersion) + " " + BuildConfig.VERSION_NAME);
        img_toolbar_Rewarded.setOnClickListener(this);
        // The language button keeps shaking until the preference records that the user has clicked
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!pr.Get_click_lang())
                    img_toolbar_Rewarded.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
            }
        });

        img_toolbar_clock.setOnClickListener(this);
        img_toolbar_Share.setOnClickListener(this);
        img_toolbar_Settings.setOnClickListener(this);

        // Single-column grid for the ad list
        rec_ads = findViewById(R.id.rec_ads);
        // Single-column grid, so ad items stack vertically one per row.
        rec_ads.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        viewPager = findViewById(R.id.viewpager);
        viewpager_top = findViewById(R.id.viewpager_top);

        bottomBar = findViewById(R.id.bottomBar);

        // A limit of 5 keeps the neighbouring pages of all five tabs alive, so the fragments
        // looked up by tag in the top pager callback stay attached.
        viewPager.setOffscreenPageLimit(5);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapterTop = new ViewPagerAdapter_top_main_media_items(Activity_Main.this);
        pageIndicatorView = findViewById(R.id.pageIndicatorView);

        viewPager.setAdapter(adapter);
        AppBarLayout appbarLayout = findViewById(R.id.appbarmenu);
        // Progress is computed before the adapter is attached, so the first pages drawn already
        // show it.
        pagerAdapterTop.setProgress();
        // Restores the last selected top page from preferences into both the indicator and the
        // pager.
        pageIndicatorView.setSelection(pr.Get_postion_selectTopPageView());

        pageIndicatorView.setAnimationType(AnimationType.THIN_WORM);
        Const.getCurentItemTop_pageview(viewpager_top);

        viewpager_top.setAdapter(pagerAdapterTop);
        viewpager_top.setOffscreenPageLimit(3);
        viewpager_top.setCurrentItem(pr.Get_postion_selectTopPageView());
        viewpager_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saves the selected page and maps it to a level: 0 beginner, 1 intermediate, 2
                // advanced, 3 my programs. Any other position leaves Const.typeSteps unchanged.
                pageIndicatorView.setSelection(position);
                if (pr == null) {
                    pr = new cls_Prefs(getApplicationContext());
                }
                pr.Set_postion_selectTopPageView(position);

                switch (position) {
                    case 0: {
                        Const.typeSteps = Const.type_step.BEGINNER;
                        break;
                    }
                    case 1: {
                        Const.typeSteps = Const.type_step.INTERMEDIATE;
                        break;
                    }
                    case 2: {
                        Const.typeSteps = Const.type_step.ADVANCED;
                        break;
                    }
                    case 3: {
                        Const.typeSteps = Const.type_step.MyPrograms;
                        break;
                    }
                }
                // Find the fragments
                String tag = fragment_one.makeFragmentName(viewPager.getId(), 0);
                final fragment_one fragmentOne = (fragment_one) getSupportFragmentManager().findFragmentByTag(tag);

                tag = fragment_Four.makeFragmentName(viewPager.getId(), 3);
                final fragment_Four fragmentFour = (fragment_Four) getSupportFragmentManager().findFragmentByTag(tag);

                // run on ui thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Objects.requireNonNull(fragmentOne).initRecyclerView(fragmentFour);
                        } catch (Exception e) {
                        }
                    }
                });

                // Runs after typeSteps changes so the plus button, lower pager and ad list match
                // the new level.
                checkLockVisible();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Percentage uses integer division: with a range of 400, an offset of -60 gives 15
                // (strip shown), and -100 gives 25 (strip hidden).
                if (mMaxScrollSize == 0) {
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();
                }
                int currentScrollPercentage = (Math.abs(i)) * 100/ mMaxScrollSize;

                if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE) {
                    if (mIsImageHidden) {
                        mIsImageHidden = false;
                        YoYo.with(Techniques.SlideInLeft).duration(200).playOn(lin_top_night_day);
                    }
                }
                if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE) {
                    if (!mIsImageHidden) {
                        mIsImageHidden = true;
                        YoYo.with(Techniques.SlideOutLeft).duration(200).playOn(lin_top_night_day);
                    }
                }
            }
        });

        bottomBar.setDefaultTabPosition(0);
        // The array serves only for its length. When the top pager is on item 3 (my programs),
        // selecting any tab moves it back to item 0.
        int[] list = new int[]{
                R.drawable.bac_top_one,
                R.drawable.bac_top_two,
                R.drawable.bac_top_three
        };

        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                String idName = getResources().getResourceEntryName(tabId);
                if (viewpager_top.getCurrentItem() == list.length)
                    viewpager_top.setCurrentItem(0);
                // Maps the tab's resource entry name to a lower pager index from 0 to 4; unknown
                // names change nothing.
                switch (idName) {
                    case "tab_main":
                        viewPager.setCurrentItem(0);
                        break;
                    case "tab_facialYoga":
                        viewPager.setCurrentItem(1);
                        break;
                    case "tab_mail":
                        viewPager.setCurrentItem(2);
                        break;
                    case "tab_chart":
                        viewPager.setCurrentItem(3);
                        break;
                    case "tab_settings":
                        viewPager.setCurrentItem(4);
                        break;
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the lower pager selects the matching tab, and tab selection sets the
                // pager, so the two stay in step.
                bottomBar.selectTabAtPosition(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (pr == null) {
            pr = new cls_Prefs(this);
        }
        // The tour runs only while the flag is set; helpeMe clears it on its first line.
        if (pr.Get_tutorShow()) {
            helpeMe();
        }
    }

    /**
     * Recomputes progress and forces the top pager to redraw its pages with the new values.
     */
    public void progress_top() {
        pagerAdapterTop.setProgress();
        pagerAdapterTop.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pr == null) {
            pr = new cls_Prefs(Activity_Main.this);
        }
        // The flag is cleared before recreating, so the new instance's onResume does not recreate
        // again.
        if (pr.Get_lang_Setting()) {
            pr.Set_lang_Setting(false);
            Activity_Main.this.recreate();
        }

        if (viewpager_top != null)
            Const.getCurentItemTop_pageview(viewpager_top);

        rec_create();
    }

    /**
     * Shows the ad list by default, then hides it for these cases: Google ads with the video flag
     * set (which also drops the cached adapter), the Tapsel resume window, or any level other than
     * advanced. With the flag set, counter goes 0→1→2→3 across three resumes, each hiding the
     * list, and the fourth resume resets it. Unless the app is blocked, lock then reaches
     * checkLockVisible, which sets the visibility again; the counter and adapter changes made here
     * still remain.
     */
    private void rec_create() {
        // get List Ads
        rec_ads.setVisibility(View.VISIBLE);

        if (Const.typeAds.equals(Const.TypeAds.googleAds)) {
            if (pr == null) {
                pr = new cls_Prefs(Activity_Main.this);
            }
            if (pr.Get_openAdsVideo()) {
                rec_ads.setVisibility(View.INVISIBLE);
                adapterAds = null;
            }
        } else if (Const.typeAds.equals(Const.TypeAds.tapselAds)) {
            if (flagetapselInter) {
                if (counter <= 2) {
                    counter += 1;
                    rec_ads.setVisibility(View.INVISIBLE);
                } else {
                    counter = 0;
                    flagetapselInter = false;
                }
            } else {
                counter = 0;
                flagetapselInter = false;
            }
        }
        if (Const.typeSteps != Const.type_step.ADVANCED) {
            rec_ads.setVisibility(View.INVISIBLE);
        }

        lock();
    }

    /**
     * A blocked app shows the block dialog and stops all further work. Otherwise this refreshes
     * the big-ad icon, the store button and visibility, then builds the ad list only when ads are
     * enabled and the rewarder state is on.
     */
    public void lock() {
        if (pr == null) {
            pr = new cls_Prefs(this);
        }
        if (pr.Get_blockApp()) {
            dialog_blockApp dBlockApp = new dialog_blockApp(this);
            dBlockApp.show();
            return;
        }
        check_MyBigAds();
        check_stor();
        checkLockVisible();

        if (!Const.typeAds.equals(Const.TypeAds.ads_disable)) {
            if (pr.Get_RewarderState()) {

                // Native ad already shown for this ad type
                if (adapterAds != null && pr.Get_catch_type().equals(String.valueOf(Const.typeAds))) {
                    FrameLayout frm_native = findViewById(R.id.frm_native);
                    if (frm_native != null && frm_native.getHeight() > 10)
                        return;
                }

                adapterAds = new cls_adapter_ads(this, new clickFab() {
                    @Override
                    public void clickMyFab(activityListDayMyProgram gifItem) {
                    }

                    @Override
                    public void click_main(Boolean isReapet) {
                    }
                }, new cls_adapter_ads.result() {
                    @Override
                    public void succses(boolean succses) {
                        // Once the adapter reports a result, visibility is re-evaluated.
                        checkLockVisible();
                    }
                });
                rec_ads.setAdapter(adapterAds);

                // After the next layout pass, a native frame under 10 px high means nothing filled
                // it, so a big native ad is requested.
                rec_ads.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        FrameLayout frm_native = findViewById(R.id.frm_native);
                        // Removed at once, so the check runs only once per adapter build.
                        rec_ads.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (frm_native.getHeight() < 10) {
                            App.ADGoolge(Activity_Main.this, "", App.typeAdGoogle.native_big, null);
                        }
                    }
                });

                // Records the current ad type, so the reuse check above can compare against it on
                // the next resume.
                pr.Set_catch_type(String.valueOf(Const.typeAds));
            } else {
                rec_ads.setVisibility(View.INVISIBLE);
            }
        } else {
            rec_ads.setVisibility(View.INVISIBLE);
        }
    }

    private void check_MyBigAds() {
        // Does nothing unless big ads were reported present.
        if (!getvalues_responce.ExistBigAds()) return;

        if (pr == null) {
            pr = new cls_Prefs(this);
        }

        ImageView img_newsAdsBig = findViewById(R.id.img_newsAdsBig);

        String path = pr.Get_small_path_icon();
        Object path_select = Const.get_pathImageAds(pr.Get_small_path_icon());
        // A stored path of the literal "null" or empty is replaced by the bundled small heart
        // drawable; otherwise Glide loads the resolved path.
        if (path.equals("null") || path.equals("")) {
            path_select = R.drawable.heart_ads_small;
        }
        Glide.with(this)
                .load(path_select)
                .into(img_newsAdsBig);
        img_newsAdsBig.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse));
        img_newsAdsBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the pulsing icon opens the big-ads dialog, whose success callback does
                // nothing.
                new CustomDialog_BigAds(Activity_Main.this, new CustomDialog_BigAds.result() { @Override public void success() { } }).show();
            }
        });
    }

    /**
     * The store button is hidden when store, Instagram and YouTube are all disabled. Otherwise its
     * icon and label follow the same priority as the click handler; with none enabled, the icon
     * and label are left as they were.
     */
    private void check_stor() {
        if (pr == null) {
            pr = new cls_Prefs(this);
        }
        if (!pr.Get_stor_state() && !pr.Get_instagramLink_state() && !pr.Get_youtubeLink_state()) {
            rel_stor.setVisibility(View.INVISIBLE);
        } else {
            rel_stor.setVisibility(View.VISIBLE);
        }

        if (pr.Get_stor_state()) {
            img_fab_stor.setImageResource(R.drawable.shop);
            str_myStor.setText("My Stor");
        } else if (pr.Get_instagramLink_state()) {
            img_fab_stor.setImageResource(R.drawable.instagran_icon);
            str_myStor.setText("Instagram Page");
        } else if (pr.Get_youtubeLink_state()) {
            img_fab_stor.setImageResource(R.drawable.youtube_icon);
            str_myStor.setText("YouTube Channel");
        }
    }

    /**
     * My programs shows the plus button and hides the lower pager, and every other level does the
     * reverse. The ad list is visible only when the rewarder state is on, ads are not disabled and
     * the level is advanced.
     */
    private void checkLockVisible() {
        if (pr == null) {
            pr = new cls_Prefs(this);
        }
        if (Const.typeSteps == Const.type_step.MyPrograms) {
            img_fab_plus.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
        } else {
            img_fab_plus.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }


        if (pr.Get_RewarderState() && !Const.typeAds.equals(Const.TypeAds.ads_disable)) {
            if (!Const.typeSteps.equals(Const.type_step.ADVANCED)) {
                rec_ads.setVisibility(View.INVISIBLE);
            } else {
                rec_ads.setVisibility(View.VISIBLE);

                // Within that case, Google ads with the video flag hide the list. Other ad types
                // hide it while the Tapsel flag is set and counter is 2 or less; counter is only
                // read here.
                if (Const.typeAds.equals(Const.TypeAds.googleAds)) {
                    if (pr == null) {
                        pr = new cls_Prefs(Activity_Main.this);
                    }
                    if (pr.Get_openAdsVideo()) {
                        rec_ads.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (flagetapselInter) {
                        if (counter <= 2) {
                            rec_ads.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

        } else {
            rec_ads.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Publishes this instance through the static Const.activity while started, and resumes
        // rewarded ads only when the ad list is visible.
        Const.activity = this;
        if (rec_ads != null && rec_ads.getVisibility() == View.VISIBLE)
            App.resumeAds(App.typeAdGoogle.Rewarded, Activity_Main.this);
    }

    @Override
    protected void onStop() {
        // The static reference is cleared before the activity stops, so code reading
        // Const.activity does not see this instance after onStop.
        Const.activity = null;
        super.onStop();
        App.pauseAds(App.typeAdGoogle.Rewarded, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the big native ad and the rewarded ad for this activity.
        App.destroyAds(App.typeAdGoogle.native_big, this);
        App.destroyAds(App.typeAdGoogle.Rewarded, this);

    }
}
