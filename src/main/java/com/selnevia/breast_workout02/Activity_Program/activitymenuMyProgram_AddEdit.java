/*
 * Edits the exercises of one day of the user's program, shown as a list the user can reorder by
 * dragging and edit by swiping. onCreate reads the step type and day number from the extras, and
 * cast() binds the views and titles the screen with the day. cast() also raises
 * Const.coming_fromPlayMotion0 so the day list reloads on return, then opens the add-exercise
 * dialog at once. Each successful add runs refreshList, whose AsynkTask rebuilds the adapter from
 * the stored data for that day. If the dialog reports no change and the list is missing or empty,
 * the screen closes.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Adapter_Program.cls_adapterMyProgramByTouch;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.cls.Swipe_AndDragHelper;
import com.selnevia.breast_workout02.custom_dialog.Custom_BaseDialog_addMotionMyProgram;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.google.android.material.appbar.AppBarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class activitymenuMyProgram_AddEdit extends AppCompatActivity implements View.OnClickListener {
    /**
     * lin_loads is the loading overlay, shown while AsynkTask rebuilds the list.
     */
    private LinearLayout lin_loads, linTopTitle;

    private RecyclerView rec;
    /**
     * Stays null until the first AsynkTask finishes; each refresh replaces it with a new instance.
     */
    private cls_adapterMyProgramByTouch adapter = null;
    private ImageView img_top;
    private AppBarLayout appBarLayout;
    private TextView txt_title_toolbar;
    private String type;
    private cls_Prefs pr = null;
    /**
     * height is the screen size from Const.getSizeScreen, fetched on first refresh; myDay stays 0
     * if the intent has no extras.
     */
    private int height, myDay = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the saved direction, font and language before wrapping the context, as the day
        // list screen does.
        if (pr == null) {
            pr = new cls_Prefs(newBase);
        }
        Const.RTL_SET(pr);// RTL & LTR set
        Const.set_Font();
        Const.ChangeLang(newBase, pr.Get_Lan());

        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
    }

    private void cast() {
        linTopTitle = findViewById(R.id.linTopTitle);
        lin_loads = findViewById(R.id.lin_loads);
        ImageView img_back_toolbar = findViewById(R.id.img_back_toolbar);
        img_back_toolbar.setOnClickListener(this);
        ImageView img_addExercis = findViewById(R.id.txt_AddExercis);
        img_addExercis.setOnClickListener(this);
        ImageView img_save = findViewById(R.id.img_btn_save_myprogram);
        img_save.setOnClickListener(this);

        img_top = findViewById(R.id.img_topMenu);
        appBarLayout = findViewById(R.id.appbarmenu);
        txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        Typeface myCustomTypeface = Const.getTypeFaceTitle(this);
        txt_title_toolbar.setTypeface(myCustomTypeface);
        // Depends on myDay, so the extras must be read before cast() runs.
        txt_title_toolbar.setText(Const.getTypeFaceContent_Title(this, myDay));
        // Tells the day list screen to reload its rows when it resumes.
        Const.coming_fromPlayMotion0 = true;
        rec = findViewById(R.id.my_recycler_view);
        // Fires onClick for the add button, so the add-exercise dialog opens as soon as the screen
        // is built.
        img_addExercis.performClick();
        App.ADGoolge(this, "", App.typeAdGoogle.native_small, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.playAnim();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list_myprogram_add_edit);
        // onCreate already runs on the UI thread, so this Runnable runs at once, before onCreate
        // returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    type = bundle.getString("gettypeSteps");
                    myDay = bundle.getInt("myDay");
                }
                cast();

                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                        // Y runs from 0 (expanded) to -1 (collapsed): the header fades out as the
                        // toolbar title fades in; at Y = -0.25 the header is 0.75 and the title
                        // 0.25.
                        float Y = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
                        linTopTitle.setAlpha(1.0f - (-1.0f * Y));
                        img_top.setAlpha(1.0f - (-1.0f * Y));
                        txt_title_toolbar.setAlpha(-1.0f * Y);

                    }

                });
                GestureDetector mGestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });

            }
        });

    }

    public void refreshList() {
        if (height <= 0) {
            height = Const.getSizeScreen(this);
        }
        // Once an adapter exists and holds no rows, the screen closes instead of reloading; while
        // the adapter is null, the list is loaded.
        if (adapter != null && adapter.getItemCount() == 0) {
            back();
        } else {
            AsynkTask asynkTask = new activitymenuMyProgram_AddEdit.AsynkTask(height, height);
            asynkTask.execute();
        }

    }

    public void Stop_Handler_Dialog() {
        if (adapter != null) {
            adapter.Stop_Handler_Dialog();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_back_toolbar:
                back();
                break;
            case R.id.txt_AddExercis:
                // true means items were added, so the list reloads; false closes the screen only
                // when no list exists yet or the list is empty.
                Custom_BaseDialog_addMotionMyProgram.result result = new Custom_BaseDialog_addMotionMyProgram.result() {
                    @Override
                    public void succsessfulAdd_items(boolean refresh) {
                        if (refresh) {
                            refreshList();
                        }
                        else {
                            if (adapter==null){
                                back();
                            }else {
                                if (adapter.getItemCount()==0){
                                    back();
                                }
                            }
                        }
                    }
                };

                new Custom_BaseDialog_addMotionMyProgram(activitymenuMyProgram_AddEdit.this, myDay, result).show();
                break;
            case R.id.img_btn_save_myprogram:
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        back();
    }

    class AsynkTask extends AsyncTask<Void, Void, Void> {


        AsynkTask(int width, int height) {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread: shows the overlay and sets a one-column grid with room for 20
            // cached item views.
            lin_loads.setVisibility(View.VISIBLE);

            rec.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
            rec.setItemViewCacheSize(20);
            rec.setDrawingCacheEnabled(false);

            GridLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            rec.setLayoutManager(linearLayoutManager);
            rec.setHasFixedSize(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Reads the exercises stored for this day under the MyPrograms type and wraps them in
            // a new adapter.
            ArrayList<cls_var> list = Const.getJsonConvertToList2(activitymenuMyProgram_AddEdit.this, myDay, Const.type_step.MyPrograms);
            adapter = new cls_adapterMyProgramByTouch(activitymenuMyProgram_AddEdit.this, list);
            return null;


        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The swipe-and-drag callback wraps the new adapter, and the adapter keeps the
            // ItemTouchHelper built from it.
            Swipe_AndDragHelper swipe_AndDragHelper = new Swipe_AndDragHelper(adapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(swipe_AndDragHelper);
            adapter.setTouchHelper(touchHelper);
            // The view pool is replaced and the adapter reset, so no views from the previous
            // adapter are reused.
            rec.getRecycledViewPool().clear();
            rec.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            rec.setAdapter(null);
            rec.setAdapter(adapter);
            // Detaching first unbinds the helper from any previous list before it is attached to
            // rec.
            touchHelper.attachToRecyclerView(null);
            touchHelper.attachToRecyclerView(rec);
            // The overlay hides only after the new adapter and touch handling are in place.
            lin_loads.setVisibility(View.GONE);

        }
    }

    private void back() {

        finish();

    }

    @Override
    protected void onStart() {
        super.onStart();
        App.resumeAds(App.typeAdGoogle.native_small, this);
        // Const.activity refers to this screen only while it is started; onStop clears it again.
        Const.activity = this;
    }

    @Override
    protected void onStop() {
        App.pauseAds(App.typeAdGoogle.native_small, this);
        Const.activity = null;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ad requested in cast().
        App.destroyAds(App.typeAdGoogle.native_small, this);
    }
}
