/*
 * Shows the exercise list for one workout day or program before training begins, with a collapsing
 * header, a tap-to-preview tutorial dialog and a start button. onCreate reads the day and program
 * type from the intent, binds the views, and wires the header fade and the row-tap handling.
 * onResume runs a background task once to load the exercises and build one looping frame animation
 * per row, and the result feeds the list adapter. A handler-driven timer cycles the tutorial
 * dialog's images until the dialog is dismissed or the screen pauses. The shared Const.typeSteps
 * value picks the data source, header image, frame speed and ad behaviour throughout.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selnevia.breast_workout02.Adapter_Program.cls_adapterMenuExercise;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.custom_dialog.cls_dialog_tutorial;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.Const.type_step;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_var_animation;
import io.github.florent37.shapeofview.shapes.DiagonalView;
import com.google.android.material.appbar.AppBarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import static com.selnevia.breast_workout02.modle.Const.typeSteps;

public class Activity_menu_Exercise extends AppCompatActivity implements View.OnClickListener {
    /**
     * Exercises for the chosen day, loaded in the background; it stays null until loading ends,
     * and the start button does nothing until then.
     */
    private ArrayList<cls_var> arr;
    private RecyclerView rec;
    private DiagonalView DiagonalViewShape;
    private LinearLayout linTopTitle, lin_loads;
    private ImageView img_top;
    private AppBarLayout appBarLayout;
    /**
     * Defaults to 1 when the intent carries no extras.
     */
    private int dayNumber = 1;
    private String type;
    private TextView txt_startExercis, txtTopThree;

    /**
     * One animation per entry of arr, in the same order, so the adapter can pair row i with
     * animation i.
     */
    private ArrayList<cls_var_animation> list_animation = null;
    private cls_adapterMenuExercise adapter = null;
    /**
     * Screen size from Const.getSizeScreen, passed to the adapter through setSize.
     */
    private int height = 0;


    private cls_Prefs pr;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the preferences object is created here to
        // read the language and layout direction.
        if (pr == null) {
            pr = new cls_Prefs(newBase);
        }

        Const.RTL_SET(pr);

        Const.set_Font();
        Const.ChangeLang(newBase, pr.Get_Lan());
        // Above API 28 the context is wrapped with ViewPump, otherwise with Calligraphy; in both
        // cases the language has already been applied to newBase.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {

            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
    }


    private cls_dialog_tutorial dialog;
    /**
     * Static, so the row whose tutorial was last opened outlives this instance; playAnim uses it
     * to restart the dialog's frames.
     */
    private static int posCach;


    @Override
    protected void onResume() {


        // Data is loaded only on the first resume; later resumes reuse arr and only restart the
        // motion and the dialog.
        if (arr == null) {
            if (Const.typeSteps == null || Const.typeSteps.equals("")) {
                Const.typeSteps = type_step.valueOf(type);
            }
            new AsynkTask().execute();
        }

        // playAnim restarts the dialog frames only if a dialog is showing and
        // Const.playAnimeDialogMenu was set elsewhere; stateMotion(true) resumes the row
        // animations that onPause stopped.
        playAnim();
        stateMotion(true);
        super.onResume();
    }

    private TextView txt_title_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);
        // onCreate already runs on the UI thread, so runOnUiThread runs this block at once, before
        // onCreate returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The extras must be read before cast(), which picks the header image, banner text
                // and title from Const.typeSteps and dayNumber.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    dayNumber = extras.getInt("day");
                    type = extras.getString("type");
                    Const.typeSteps = type_step.valueOf(type);
                }


                cast();

                // Fade the header views out as the app bar collapses
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                        // While the bar collapses getY goes from 0 down to minus the scroll range,
                        // so the ratio runs from 0 to -1 and the alpha from 1 to 0; with a range
                        // of 400 and a Y of -200 the ratio is -0.5 and the header is half
                        // transparent.
                        float offsetAlpha = (appBarLayout.getY() / appBarLayout.getTotalScrollRange());
                        linTopTitle.setAlpha(1 - (offsetAlpha * -1));
                        img_top.setAlpha(1 - (offsetAlpha * -1));
                        DiagonalViewShape.setAlpha(1 - (offsetAlpha * -1));


                    }
                });


                // onSingleTapUp returning true makes the detector report only a completed tap, so
                // drags and flings on the list never open the dialog.
                mGestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });

                rec.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
                        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                        // Only a tap that lands on a row counts; a touch in empty space leaves
                        // child null.
                        if (child != null && mGestureDetector.onTouchEvent(e)) {

                            final int position = recyclerView.getChildLayoutPosition(child);

                            // A single dialog is created lazily and reused for every row.
                            if (dialog == null) {
                                dialog = new cls_dialog_tutorial(Activity_menu_Exercise.this);
                            }

                            // While the dialog is already showing, further taps neither restart
                            // the timer nor change the cached position.
                            if (!dialog.isShowing()) {
                                dialog.show();

                                handlerDialog(position);

                                posCach = position;

                            }


                            // Each qualifying tap sets the listener again; dismissing the dialog
                            // stops the frame timer so it no longer posts frames.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                    Stop_Handler_Dialog();

                                }
                            });

                        }

                        // Returning false never takes the event from the list, so scrolling and
                        // the rows' own handling keep working.
                        return false;
                    }

                    @Override
                    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                });

            }

        });


    }


    /**
     * Finds the views and sets them up for the current program type; it depends on Const.typeSteps
     * and dayNumber already being set.
     */
    private void cast() {

        show_ads_inter();
        App.loads_ads_mInterstitialAd(this);


        DiagonalViewShape = findViewById(R.id.DiagonalViewShape);
        txtTopThree = findViewById(R.id.txtTopThree);

        if (typeSteps.equals(type_step.YogaFace)) {
            txtTopThree.setText(getString(R.string.txt_bottom_face));
        }


        linTopTitle = (LinearLayout) findViewById(R.id.linTopTitle);
        lin_loads = findViewById(R.id.lin_loads);


        ImageView imgBack = (ImageView) findViewById(R.id.img_back_toolbar);
        imgBack.setOnClickListener(this);

        txt_startExercis = findViewById(R.id.txt_startExercis);
        txt_startExercis.setOnClickListener(this);
        // Placeholder text until onPostExecute sets the real label once the list has loaded.
        txt_startExercis.setText("...");

        App.ADGoolge(this, "", App.typeAdGoogle.native_small, null);


        rec = (RecyclerView) findViewById(R.id.my_recycler_view);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(Activity_menu_Exercise.this, RecyclerView.VERTICAL, false);
        rec.setLayoutManager(layoutmanager);

        rec.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rec.setItemViewCacheSize(20);
        rec.setDrawingCacheEnabled(true);


        img_top = (ImageView) findViewById(R.id.img_topMenu);

        // morning, night and BEGINNER share one header image; each other listed type has its own.
        switch (Const.typeSteps) {
            case morning:
            case night:
            case BEGINNER:

                img_top.setImageResource(R.drawable.bac_top_one);
                break;

            case INTERMEDIATE:

                img_top.setImageResource(R.drawable.bac_top_two);
                break;

            case ADVANCED:

                img_top.setImageResource(R.drawable.bac_top_three);
                break;

            case MyPrograms:

                img_top.setImageResource(R.drawable.bac_top_four);
                break;

            case YogaFace:

                img_top.setImageResource(R.drawable.face_yoga_big);
                break;

        }


        appBarLayout = (AppBarLayout) findViewById(R.id.appbarmenu);


        txt_title_toolbar = ((TextView) findViewById(R.id.txt_title_toolbar));
        Typeface fontType = Const.getTypeFaceTitle(this);
        txt_title_toolbar.setTypeface(fontType);
        txt_startExercis.setTypeface(fontType);
        height = Const.getSizeScreen(this);


        txt_title_toolbar.setText(Const.getTypeFaceContent_Title(this, dayNumber));


        // Cleared so playAnim does not restart a dialog animation until the flag is set again.
        Const.playAnimeDialogMenu = false;
    }


    /**
     * Loads the exercises and builds their animations off the UI thread, then fills the list on
     * the UI thread.
     */
    private class AsynkTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Shows the loading view, which onPostExecute hides again.
            lin_loads.setVisibility(View.VISIBLE);

            height = Const.getSizeScreen(Activity_menu_Exercise.this);

            // Sets up the list again, with default vertical layout, only if cast() has not already
            // bound it.
            if (rec == null) {
                rec = (RecyclerView) findViewById(R.id.my_recycler_view);
                LinearLayoutManager layoutmanager = new LinearLayoutManager(Activity_menu_Exercise.this);
                rec.setLayoutManager(layoutmanager);

                rec.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                rec.setItemViewCacheSize(20);
                rec.setDrawingCacheEnabled(true);

                list_animation = new ArrayList<>();
                list_animation.clear();


            }


        }

        @Override
        protected Void doInBackground(Void... voids) {

            // YogaFace reads its own list for the type alone; every other type reads the list for
            // dayNumber and the type.
            if (Const.typeSteps.equals(type_step.YogaFace)) {
                arr = Const.getJsonConvertToListYogaface(getApplicationContext(), Const.typeSteps);
            } else {

                arr = Const.getJsonConvertToList2(getApplicationContext(), dayNumber, Const.typeSteps);
            }


            // getlist_anim returns null if building from the cached animations fails, and then the
            // frames are decoded from each exercise's image paths instead.
            list_animation = getlist_anim(arr);


            // Fall back to building the frames from the image paths
            if (list_animation == null) {
                list_animation = getlist_anim_OneDay(arr);
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // The adapter gets the exercises, the matching animations, the type and the screen
            // size, and start(true) begins the row animations at once.
            adapter = new cls_adapterMenuExercise(Activity_menu_Exercise.this, arr, list_animation, Const.typeSteps);


            adapter.start(true);
            adapter.setSize(height);
            rec.setAdapter(adapter);


            lin_loads.setVisibility(View.GONE);

            // Swaps the placeholder for the real label and flashes the button to show the list is
            // ready.
            txt_startExercis.setText(getString(R.string.btn_GoText));
            YoYo.with(Techniques.Flash).playOn(txt_startExercis);
        }
    }


    /**
     * Builds each exercise's looping animation from cached animations picked by idMotion, with the
     * frame time from the type's speed option. Any exception clears the result and returns null,
     * which the caller treats as a signal to use getlist_anim_OneDay.
     */
    private ArrayList<cls_var_animation> getlist_anim(ArrayList<cls_var> arr) {
        ArrayList<cls_var_animation> list1 = new ArrayList<>();
        list1.clear();

        try {

            ArrayList<cls_var_animation> CachAnim_drawable_b = new ArrayList<>();
            CachAnim_drawable_b.clear();
            int time = 0;


            // This check uses the type string from the intent, while the frame-speed choice below
            // uses Const.typeSteps.
            if (type.equals(type_step.YogaFace.toString())) {
                CachAnim_drawable_b = Const.ladsListMotionFaceOrSport(this, arr, typeSteps);
            } else {

                CachAnim_drawable_b = Const.anim(Activity_menu_Exercise.this);
            }


            AnimationDrawable Anim_d;

            cls_var_animation ca;

            for (int i = 0; i < arr.size(); i++) {
                cls_var class_var = arr.get(i);
                int idMotion = class_var.idMotion;
                if (typeSteps.equals(type_step.YogaFace)) {
                    time = Const.OptionSpeedFace(idMotion);
                } else {
                    time = Const.OptionSpeed(idMotion);
                }


                // idMotion counts from 1 and the cache from 0, so motion 3 reads cache entry 2.
                idMotion--;
                Anim_d = CachAnim_drawable_b.get(idMotion).getAnimationDrawable();

                AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.setOneShot(false);
                // The cached frames are appended once per image path, so a cached animation of 4
                // frames and an exercise with 2 paths give 8 frames, each shown for time
                // milliseconds.
                for (int j = 0; j < class_var.path.size(); j++) {
                    for (int y = 0; y < Anim_d.getNumberOfFrames(); y++) {

                        animationDrawable.addFrame(Anim_d.getFrame(y), time);
                    }
                }
                ca = new cls_var_animation();

                ca.setAnimationDrawable(animationDrawable);

                list1.add(ca);
            }

        } catch (Exception e) {

            // The list is cleared and then set to null so the caller falls back rather than using
            // a half-built list.
            list1.clear();
            list1 = null;


        }
        return list1;

    }


    /**
     * Builds each exercise's looping animation by decoding every image path into a bitmap frame,
     * with the frame time from the type's speed option; it is used when the cached animations
     * could not be used.
     */
    private ArrayList<cls_var_animation> getlist_anim_OneDay(ArrayList<cls_var> arr) {

        ArrayList<cls_var_animation> CachAnim_drawable = new ArrayList<>();
        CachAnim_drawable.clear();

        ArrayList<cls_var_animation> list2 = new ArrayList<>();
        list2.clear();
        for (int i = 0; i < arr.size(); i++) {
            cls_var cls_var = arr.get(i);
            int idMotion = cls_var.idMotion;
            int time = 0;
            if (typeSteps.equals(type_step.YogaFace)) {
                time = Const.OptionSpeedFace(idMotion);
            } else {
                time = Const.OptionSpeed(idMotion);
            }
            AnimationDrawable animationDrawable = new AnimationDrawable();

            animationDrawable.setOneShot(false);

            // One frame per path, in path order.
            for (int j = 0; j < cls_var.path.size(); j++) {
                Bitmap bitmap = Const.GetBitmap(Activity_menu_Exercise.this, cls_var.path.get(j), 0, 0);
                animationDrawable.addFrame(new BitmapDrawable(getResources(), bitmap), time);
            }


            final cls_var_animation cach = new cls_var_animation();
            cach.setId(cls_var.idMotion);
            cach.setAnimationDrawable(animationDrawable);

            cls_var_animation cls_var_animation = new cls_var_animation();
            cls_var_animation.setAnimationDrawable(animationDrawable);

            list2.add(cls_var_animation);
        }


        return list2;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_back_toolbar: {

                back();
                break;
            }

            case R.id.txt_startExercis: {

                try {

                    // Ignores the tap until the background load has set arr.
                    if (arr == null) return;
                    Intent i = new Intent(getApplicationContext(), Activity_Play_Motion.class);
                    i.putExtra("step", 0);
                    i.putExtra("day", dayNumber);
                    i.putExtra("type", type);
                    i.putExtra("arr", arr);
                    startActivity(i);
                    // This screen closes after starting the player, so returning from the player
                    // does not show this list again.
                    finish();
                } catch (Exception e) {


                    // Any failure in starting the player just closes this screen.
                    back();
                }
                break;
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    private void back() {
        finish();
    }


    GestureDetector mGestureDetector;


    /**
     * Handler, frame index and frame count for the tutorial dialog's image timer; handlerDialog
     * resets all three.
     */
    private Handler timerHandlerHolder;
    private int pic_num2 = 0;
    private int all_pathSize2 = 0;

    /**
     * Fills the dialog with the tapped row's name and info, then starts a runnable that shows one
     * image path per tick. While the speed option returns a positive delay, the runnable posts
     * itself again and moves to the next path, wrapping at the path count. The first run already
     * moves before showing, so with 3 paths it shows index 1, then 2, then 0, and so on.
     */
    private void handlerDialog(final int postion) {
        Const.playAnimeDialogMenu = false;

        pic_num2 = 0;
        all_pathSize2 = 0;

        final cls_var item = adapter.getItem(postion);

        dialog.cls_var = item;

        dialog.txt_dialog_title.setText(item.name_action);
        dialog.txt_dialog_content.setText(item.info);
        // Paths come from the adapter's item, so the dialog shows the same exercise as the tapped
        // row.
        all_pathSize2 = item.path.size();
        timerHandlerHolder = new Handler();

        Runnable timerRunnableHolder = new Runnable() {
            @Override
            public void run() {

                try {


                    int time;


                    if (Const.typeSteps.equals(type_step.YogaFace)) {
                        time = Const.OptionSpeedFace(item.idMotion);
                    } else {
                        time = Const.OptionSpeed(item.idMotion);
                    }

                    // With a delay of 0 or less the runnable is not posted again, so the index
                    // stays at 0 and only the first path is shown.
                    if (time > 0) {
                        timerHandlerHolder.postDelayed(this, time);

                        pic_num2++;
                        if (pic_num2 == all_pathSize2) {

                            pic_num2 = 0;
                        }
                    }

                    // The modulo keeps the index within the path count; with no paths it divides
                    // by zero, which the catch below swallows, so no image is shown.
                    final String path = item.path.get(pic_num2 % all_pathSize2);
                    if (path != null) {

                        final Bitmap bitmap = Const.GetBitmapOneImage(Activity_menu_Exercise.this, path);
                        dialog.img_TutorDialog.setImageBitmap(bitmap);
                    }

                } catch (Exception ignored) {
                }


                // The runnable stops its own handler once the dialog is no longer visible, even if
                // the dismiss listener did not run.
                if (!dialog.isShowing()) {
                    Stop_Handler_Dialog();
                    android.util.Log.d("kkkkk", "if (!dialog.isShowing())");
                }
                android.util.Log.d("kkkkk", "play Holder");

            }

        };


        timerHandlerHolder.postDelayed(timerRunnableHolder, 0);


    }


    /**
     * Removes every pending post on the current timer handler; it does nothing before the first
     * tutorial has been opened.
     */
    public void Stop_Handler_Dialog() {
        if (timerHandlerHolder != null)
            timerHandlerHolder.removeCallbacksAndMessages(null);

    }


    /**
     * Restarts the dialog's frame timer for the last opened row when the dialog is still showing
     * and the shared flag asks for it; any exception is ignored.
     */
    public void playAnim() {
        try {
            if (dialog != null) {

                if (dialog.isShowing()) {
                    if (Const.playAnimeDialogMenu == true) {
                        handlerDialog(posCach);
                    }
                }

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The interstitial is requested and loaded for every type except ADVANCED.
     */
    private void show_ads_inter() {

        if (typeSteps != type_step.ADVANCED) {
            App.ADGoolge(this, "", App.typeAdGoogle.Interstitial, null);
            App.loads_ads_mInterstitialAd(this);
        }

    }


    /**
     * Const.activity points at this screen only between onStart and onPause.
     */
    @Override
    protected void onStart() {
        super.onStart();

        App.resumeAds(App.typeAdGoogle.native_small, this);
        Const.activity = this;
    }

    @Override
    protected void onPause() {

        // The timer is stopped before the dialog is dismissed, so no frame is posted to a closed
        // dialog while the screen is paused.
        Stop_Handler_Dialog();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        App.pauseAds(App.typeAdGoogle.native_small, this);
        Const.activity = null;
        stateMotion(false);
        super.onPause();
    }


    /**
     * Passes the run flag to the adapter and rebinds all rows so each row picks up the new state.
     */
    private void stateMotion(boolean rstart) {
        if (adapter != null) {
            adapter.start(rstart);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Releases the small native ad that onStart resumed and onPause paused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        App.destroyAds(App.typeAdGoogle.native_small, this);

    }
}
