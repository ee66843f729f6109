/*
 * Shows a single-column list of food items taken from Const.getJsonConvertToList_food and opens a
 * detail dialog when a row is tapped. attachBaseContext applies the stored language, RTL and font
 * settings before any view exists. onCreate then looks up views through cast, builds the adapter,
 * fades the header as the app bar collapses, and watches taps on the list. The item list and the
 * lazily created dialog are fields shared by the adapter setup and the touch handler. Ads are
 * requested in cast and follow the pause, resume and destroy lifecycle, and Const.activity holds
 * this activity only between onResume and onPause.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Adapter_Program.cls_adapter_food;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.custom_dialog.cls_dialog_food;
import com.selnevia.breast_workout02.data.database;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.google.android.material.appbar.AppBarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityMailFood extends AppCompatActivity implements View.OnClickListener {
    private cls_adapter_food adapter;
    private RecyclerView recycleview;
    private GridLayoutManager manager;
    private ArrayList<cls_var> arrayList;
    private LinearLayout linTopTitle;
    private AppBarLayout appBarLayout;
    private ImageView img_top;
    private database db;
    private cls_dialog_food dialog;
    private cls_Prefs pr = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the preferences object is created here to
        // read the language and RTL setting before the base context is wrapped.
        if (pr == null) {pr = new cls_Prefs(newBase);}
        Const.RTL_SET(pr);
        Const.set_Font();
        Const.ChangeLang(newBase, pr.Get_Lan());

        // Above API 28 the context is wrapped with ViewPump; otherwise Calligraphy's wrapper is
        // used instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        cast();

        // Called from onCreate, which is already on the UI thread, so the Runnable runs at once
        // and the list and adapter exist before the listeners below are added.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                arrayList = Const.getJsonConvertToList_food(getApplicationContext());
                // 380 dp is converted to pixels and used for both the width and the height of the
                // adapter's images.
                final int img_size = Const.ConvertDpToPixle(ActivityMailFood.this.getApplicationContext(), 380);
                adapter = new cls_adapter_food(ActivityMailFood.this, arrayList);
                adapter.setSize(img_size, img_size);
                recycleview.setAdapter(adapter);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // getY goes from 0 down to minus the scroll range as the bar collapses, so the
                // negated ratio runs from 0 to 1; with a range of 300 and y = -150 it gives 0.5,
                // and both header views get alpha 0.5.
                float per_Scolled = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
                per_Scolled = per_Scolled * -1;
                linTopTitle.setAlpha(1 - per_Scolled);
                img_top.setAlpha(1 - per_Scolled);
            }
        });

        // Only a single tap-up reports true, so drags and scrolls over a row do not open the
        // dialog.
        final GestureDetector mGestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recycleview.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && mGestureDetector.onTouchEvent(e)) {
                    if (dialog == null) {
                        dialog = new cls_dialog_food(ActivityMailFood.this);
                    }
                    // A dialog that is already open is left alone, so repeated taps do not reload
                    // its content.
                    if (!dialog.isShowing()) {
                        int position = rv.getChildLayoutPosition(childView);
                        dialog.show();
                        // The list is reloaded if it is still null or empty, so the position
                        // lookup below has items to index.
                        if (arrayList == null ||  arrayList.size() == 0){
                            arrayList = Const.getJsonConvertToList_food(getApplicationContext());
                        }
                        cls_var var = arrayList.get(position);
                        // The image resource comes from the row position, not from the item
                        // itself.
                        int res = Const.getImage(position);
                        dialog.setdata(var.name_food, var.description, res);
                    }
                }
                // Returning false keeps the RecyclerView handling the touch, so scrolling still
                // works after a tap is seen.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });



    }

    private void cast() {
        recycleview = (RecyclerView) findViewById(R.id.my_recycler_view);
        // A span count of 1 gives one item per row.
        manager = new GridLayoutManager(this, 1);
        recycleview.setLayoutManager(manager);
        linTopTitle = (LinearLayout) findViewById(R.id.linTopTitle);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarmenu);
        img_top = (ImageView) findViewById(R.id.img_topMenu);
        ImageView img_back = (ImageView) findViewById(R.id.img_back_toolbar);
        img_back.setOnClickListener(this);

        TextView txt_title_toolbar = (TextView) findViewById(R.id.txt_title_toolbar);
        txt_title_toolbar.setText("Best Food...");

        // Starts empty; onCreate replaces it with the loaded list.
        arrayList = new ArrayList<>();
        App.ADGoolge(this, "", App.typeAdGoogle.Interstitial, null);
        App.ADGoolge(this, "", App.typeAdGoogle.native_small, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    private void back() {
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back_toolbar:
                back();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.resumeAds(App.typeAdGoogle.native_small, this);
        Const.activity = this;
    }

    @Override
    protected void onPause() {
        App.pauseAds(App.typeAdGoogle.native_small, this);
        // Cleared on pause so that Const.activity is null while this screen is not in the
        // foreground.
        Const.activity = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed with the activity so that its window does not outlive the
        // activity.
        if (dialog != null) dialog.dismiss();
        App.destroyAds(App.typeAdGoogle.native_small, this);
    }
}
