/*
 * Shows the days of the user's own program as a vertical list under a collapsing app bar, with
 * buttons to add a day and to switch delete mode. onCreate copies the step type from the intent
 * extras into the shared Const.typeSteps, and cast() binds the views, requests ads and stores the
 * next free day number in Const.dayNumber. initRecyclerView then fills the list: day rows and rest
 * days first, progress data later. Scrolling the app bar fades the header and swaps the top button
 * pair for a bottom add button. When Const.coming_fromPlayMotion0 is set, which
 * activitymenuMyProgram_AddEdit does, onResume reloads the list.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Adapter_Program.cls_adapter_ListDays;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.cls.clickFab;
import com.selnevia.breast_workout02.data.database;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_var_progress;
import com.selnevia.breast_workout02.modle.resultAds;
import io.github.florent37.shapeofview.shapes.DiagonalView;
import com.google.android.material.appbar.AppBarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class activityListDayMyProgram extends AppCompatActivity implements View.OnClickListener, clickFab {
    /**
     * Created lazily in attachBaseContext, which runs before onCreate, so the saved language is
     * known before any view is inflated.
     */
    private cls_Prefs pr = null;
    private DiagonalView DiagonalViewShape;
    private ImageView img_fab, img_fabDelete, img_top, img_fab_bottom;
    private database database;
    /**
     * Total scroll range of the app bar, read once on the first offset callback and reused as the
     * divisor for the scroll percentage.
     */
    private int mMaxScrollSize;
    private RecyclerView recyclerView;
    private clickFab myclickFab;
    private cls_adapter_ListDays adapter;
    private List<cls_var_progress> list;
    private LinearLayout linTopTitle;
    /**
     * Records which button set is showing, so each animation runs once per crossing of the
     * threshold and not on every scroll event.
     */
    private boolean mIsImageHidden;
    private AppBarLayout appBarLayout;
    /**
     * Percent of the app bar's collapse at which the top buttons give way to the bottom one.
     */
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;

    /**
     * Required by clickFab; this screen does nothing with it.
     */
    @Override
    public void click_main(Boolean value) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Direction, font and locale are set in the shared Const before the context is wrapped, so
        // the wrapped context and every inflated view use them.
        if (pr == null) {
            pr = new cls_Prefs(newBase);
        }
        Const.RTL_SET(pr);// RTL & LTR set
        Const.set_Font();
        Const.ChangeLang(newBase, pr.Get_Lan());

        // Above Android P (API 28) fonts go through ViewPump; older versions use Calligraphy.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days_myprograms);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra must be the exact name of a type_step constant; a missing key or any other
            // text makes valueOf throw.
            Const.typeSteps = Const.type_step.valueOf(bundle.getString("gettypeSteps"));
        }
        // Must run before the listener is added, because appBarLayout and the faded views are
        // bound in cast().
        cast();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // getY() is 0 when fully expanded and falls to minus the scroll range when
                // collapsed, so Y runs from 0 to -1 and valeu = 1 + Y; with a 400 px range at -100
                // px, alpha is 0.75.
                float Y = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
                float valeu = (1.0f - (-1.0f * Y));
                linTopTitle.setAlpha(valeu);
                img_top.setAlpha(valeu);
                DiagonalViewShape.setAlpha(valeu);

                if (mMaxScrollSize == 0) {
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();
                }

                // i is the non-positive offset; with i = -90 and a 400 px range this gives 22,
                // which is at least 20, so the top buttons hide.
                int currentScrollPercentage = (Math.abs(i) * 100) / mMaxScrollSize;

                if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE) {
                    if (!mIsImageHidden) {
                        mIsImageHidden = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The top add button becomes INVISIBLE only after it has shrunk,
                                // so it cannot be tapped while hidden, and the bottom button is
                                // made visible before it grows.
                                ViewCompat.animate(img_fabDelete).scaleY(0).scaleX(0).start();
                                ViewCompat.animate(img_fab)
                                        .withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                img_fab.setVisibility(View.INVISIBLE);
                                            }
                                        })
                                        .scaleY(0).scaleX(0).start();
                                img_fab_bottom.setVisibility(View.VISIBLE);
                                ViewCompat.animate(img_fab_bottom).scaleY(1).scaleX(1).start();
                            }
                        });

                    }
                } else {
                    if (mIsImageHidden) {
                        mIsImageHidden = false;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reverse swap: the top button is made visible before it
                                // grows, and the bottom one is hidden only after it has shrunk to
                                // zero.
                                img_fab.setVisibility(View.VISIBLE);
                                ViewCompat.animate(img_fab).scaleY(1).scaleX(1).start();
                                ViewCompat.animate(img_fabDelete).scaleY(1).scaleX(1).start();

                                ViewCompat.animate(img_fab_bottom)
                                        .withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                img_fab_bottom.setVisibility(View.INVISIBLE);
                                            }
                                        })
                                        .scaleY(0).scaleX(0).start();

                            }
                        });


                    }
                }

            }

        });

        initRecyclerView();
    }

    private void initRecyclerView() {

        // onPreExecute runs on the UI thread: it reads day names and rest days and attaches the
        // adapter at once, so rows show before progress is loaded. myclickFab must already be set
        // by cast(). doInBackground fetches the progress data and onPostExecute redraws the rows.
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                database db = new database(getBaseContext());
                ArrayList<cls_var> list_Day_myProgram = db.GetNameDayRows();
                ArrayList<String> RestDays = db.GetRestDay();
                adapter = new cls_adapter_ListDays(activityListDayMyProgram.this, Const.typeSteps, list_Day_myProgram, RestDays, myclickFab);
                recyclerView.setAdapter(adapter);
                list = new ArrayList<>();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // get(0) requires get_ListProgress to return at least one entry; an empty list
                // throws IndexOutOfBoundsException.
                list = Const.get_ListProgress(getApplicationContext(), Const.typeSteps.toString());
                adapter.setList_progress(list.get(0).getList());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                adapter.notifyDataSetChanged();
            }
        };

        asyncTask.execute();
    }

    private void cast() {

        DiagonalViewShape = findViewById(R.id.DiagonalViewShape);
        linTopTitle = findViewById(R.id.linTopTitle);
        appBarLayout = findViewById(R.id.appbarmenu);
        img_top = findViewById(R.id.img_topMenu);
        img_top.setImageResource(R.drawable.bac_top_four);
        img_fab = findViewById(R.id.img_fab);
        img_fab.setOnClickListener(this);
        img_fabDelete = findViewById(R.id.img_fabDelete);
        img_fabDelete.setOnClickListener(this);
        img_fab_bottom = findViewById(R.id.img_fab_bottom);
        img_fab_bottom.setOnClickListener(this);
        // The bottom button starts scaled to zero, so only the top pair shows until the user
        // scrolls.
        ViewCompat.animate(img_fab_bottom).scaleY(0).scaleX(0).start();
        TextView txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        ImageView img_back_toolbar = findViewById(R.id.img_back_toolbar);

        txt_title_toolbar.setText(getString(R.string.string_myprograms));
        img_back_toolbar.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);

        App.loads_ads_mInterstitialAd(this);
        // Requests an interstitial; the ShowBanner callback then requests a banner for this
        // screen.
        App.ADGoolge(this, "", App.typeAdGoogle.Interstitial, new resultAds() {
            @Override
            public void ShowInter(boolean show) {
            }

            @Override
            public void ShowBanner(boolean show) {
                App.ADGoolge(activityListDayMyProgram.this, "", App.typeAdGoogle.banner, null);
            }

            @Override
            public void closeInter(boolean close) {

            }
        });
        database = new database(this);
        getNumberDay();
        // The adapter receives this reference and calls clickMyFab on it to toggle delete mode
        // from a row.
        myclickFab = this;

    }

    private void getNumberDay() {
        if (database == null) {
            database = new database(this);
        }

        // The next day to create is the highest stored day plus one; with days 1 to 3 stored,
        // Const.dayNumber becomes 4.
        Const.dayNumber = database.GetNameDayMaximum() + 1;

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_fab:
                GoToAddactivity();
                break;
            case R.id.img_fabDelete:
                fabOption();
                break;
            case R.id.img_fab_bottom:
                GoToAddactivity();
                break;
            case R.id.img_back_toolbar:
                back();
                break;

        }

    }

    private void GoToAddactivity() {
        // Recomputed just before launching, so days added since this screen opened are counted and
        // the editor gets a fresh day number.
        getNumberDay();
        Intent intent = new Intent(this, activitymenuMyProgram_AddEdit.class);
        intent.putExtra("gettypeSteps", Const.type_step.MyPrograms.toString());
        intent.putExtra("myDay", Const.dayNumber);
        startActivity(intent);
    }

    public void fabOption() {
        // The flag and the icon are flipped together: the delete icon shows while delete mode is
        // off and not_delete while it is on. showDeleteIcon then updates the rows.
        if (adapter.deleteIconShow) {
            adapter.deleteIconShow = false;
            img_fabDelete.setImageResource(R.drawable.delete);
        } else {
            adapter.deleteIconShow = true;
            img_fabDelete.setImageResource(R.drawable.not_delete);
        }
        adapter.showDeleteIcon();
    }

    @Override
    public void clickMyFab(activityListDayMyProgram stateFab) {
        // Reached from the adapter through the clickFab interface; it toggles like the delete
        // button, and the argument is not used.
        fabOption();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // This shared flag is set before finishing, so it is in place for code that runs after
        // this screen closes.
        Const.Anim_shackF_One = true;
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so the list reloads once per return from the editor;
        // refresh_fragmentOne is raised so other screens also refresh.
        if (Const.coming_fromPlayMotion0) {
            Const.coming_fromPlayMotion0 = false;
            Const.refresh_fragmentOne = true;
            initRecyclerView();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner's lifecycle follows the activity: resumed in onStart, paused in onPause,
        // destroyed in onDestroy.
        App.resumeAds(App.typeAdGoogle.banner, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.pauseAds(App.typeAdGoogle.banner, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.destroyAds(App.typeAdGoogle.banner, this);
    }
}
