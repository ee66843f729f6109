/*
 * Runs one day's workout screen. The step list, day and type arrive as intent extras, and the
 * screen alternates between a rest countdown with explanations and the playback of each step's
 * image frames, with spoken counts, beeps and background music. Three repeating main-thread
 * Handlers drive it: the center countdown in cls_handler_time_Center, the frame loop in
 * cls_handler_playPic_playSound and the top-left clock in timer(). They share step, progress,
 * max_progress, pic_num and readMeHide, and readMeHide decides whether frames are counted. When
 * the countdown arc fills, hide_readme starts the frame loop and the clock. When progress reaches
 * max_progress, the loop moves to the next step through getArrayList, which also detects the end
 * of the list, saves the result and opens Activity_end_exercise.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.ads.parse_responce;
import com.selnevia.breast_workout02.cls.MyService;
import com.selnevia.breast_workout02.custom_dialog.CommonDialog;
import com.selnevia.breast_workout02.custom_dialog.Custom_BaseDialog_DeleteAndExitData;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.CustomModel;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.reffragments;
import com.github.lzyzsd.circleprogress.ArcProgress;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Owns all playback state as fields; the inner handler classes and click listeners read and write
 * them on the main thread, so a change in one place shows in the next tick of the others.
 */
public class Activity_Play_Motion extends AppCompatActivity {
    /**
     * Frame delays in ms, chosen by calculate_second_DelayMotion: 2000 for steps with one or two
     * images, 1000 for steps with more images, and 1000 for steps whose motion Const marks as
     * timed in seconds. The same values set both the frame pace and the step durations shown in
     * the top timers.
     */
    private final int MiliSecound_two_MotionTime = 2000;
    private final int MiliSecound_FourMotionTime = 1000;
    private final int MiliSecound_FastMotionTime = 1000;
    private ScrollView scroll_bottom_readme;
    private TextView txt_custom_timer;
    private Handler handler_timerTop;
    private Handler handler_playPicAndSound;
    private Handler handler_timer_progress_Center;
    private Runnable runnable_timerTop;
    private ImageView img_help;
    private ImageView img_help_close;
    private Runnable runnable_playPicAndSound;
    private Runnable runnable_timer_progress_Center;
    private int Height;
    /**
     * Static callbacks that back() notifies only when the user confirms leaving; they stay null
     * unless other code assigns them.
     */
    public static reffragments refThree;
    public static reffragments refFour;
    private FrameLayout frm_native;
    private RelativeLayout rel_filter_color;
    /**
     * Static, so it is shared by all instances of this screen. It stays false for 25000 ms after a
     * small native ad request, which limits LoadsNative to one request per 25 seconds.
     */
    private static Boolean timerNaitive = true;
    private TextView txt_next, txt_timer_left, txt_timer_right, txt_info_title, txt_skip;
    private ImageView img_play_bottom, img_fitness;
    private Typeface font;
    /**
     * Created in attachBaseContext, before onCreate, and used by the frame loop to read the rest
     * length; pre below is a separate instance created in cast().
     */
    private cls_Prefs pr = null;
    private int CountAllSteps;
    /**
     * True from onCreate until the next getArrayList call or the first 15-second announcement for
     * a later step. The countdown uses it to pick the opening phrase at 15 and to add the extra
     * phrase at 9.
     */
    private Boolean StartToOnCreat = false;
    /**
     * False while the countdown panel is showing and frames only preview; true while a step plays.
     * Only in that second state do Motion_anime count and speak progress and the pause and help
     * controls respond.
     */
    private boolean readMeHide;

    private String lan;
    private Bitmap bitmap;


    /**
     * Set by findLan; when true, speech uses the stored app language, otherwise English.
     */
    private static boolean lanExist = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        try {
            // Only the first result is read and requestCode is not checked, so any granted request
            // sets CustomModel's state to true; a denial leaves it unchanged.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CustomModel.getInstance().changeState(true);
            }
        } catch (Exception e) {

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void attachBaseContext(Context newBase) {

        // This runs before onCreate, so the preferences object is created from the raw base
        // context. RTL, font and language are applied before the wrapper so the wrapped context
        // picks them up.
        if (pr == null)
            pr = new cls_Prefs(newBase);

        /*
         * اعمال فلت و آماده سازی ست کردن کلیه فلات های استفاده شده */
        Const.RTL_SET(pr);
        Const.set_Font();
        Const.ChangeLang(newBase, pr.Get_Lan());

        // Above API 28 the ViewPump wrapper is used; on older releases the Calligraphy one is
        // used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        else
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }


    /**
     * Refreshes Time_delayMotion for the current step, then both top labels. timreTopLeft also
     * loads minuts and secound, which timer() counts down, so this must run before timer().
     */
    private void getTime() {
        Time_delayMotion = calculate_second_DelayMotion();

        timreTopLeft();
        timreTopright();
    }


    private void timreTopLeft() {
        // The time left is the day's total minus the steps before the current one. Example with
        // steps of 10000, 20000 and 5000 ms and step = 1: 35000 + 20000 − 30000 = 25000 ms, which
        // is the current step plus the later ones.
        long GetTimeToStep = getTimeToThisStep();
        // remaining time of the day, counted from the start of the current step
        long miliSec = Activity_Play_Motion.this.GetAllTimeThisDay() + getmilisecStep(step) - GetTimeToStep;

        // Only indexes 1 and 2 of CalculateTimer's result are read, so the label shows minutes and
        // seconds.
        int[] time = Const.CalculateTimer(miliSec);

        minuts = time[1];
        secound = time[2];

        txt_timer_left.setText(Const.timerModle(minuts, secound));

    }


    private long getTimeToThisStep() {
        // sum of the durations of all steps up to and including the current one
        long delayMotion;
        long mili = 0;
        int idStep = 0;
        for (cls_var allData : arr) {

            if (idStep <= step) {
                delayMotion = calculate_second_DelayMotion(allData.path.size(), idStep);
                // A step lasts delay × time when Const marks its motion as timed in seconds, and
                // delay × 2 × time otherwise. Examples: 10 seconds at 1000 ms gives 10000 ms; 10
                // repetitions with two images at 2000 ms give 40000 ms, since each repetition
                // spans two frames.
                mili = mili + (delayMotion * ((Const.typeSteps.equals(Const.type_step.YogaFace) ? Const.SecondMotionFace(arr.get(idStep).idMotion) : Const.SecondMotion(arr.get(idStep).idMotion)) ? arr.get(idStep).time : 2 * arr.get(idStep).time));
            }
            idStep++;

        }

        return mili;
    }

    /**
     * Calculate the duration in milliseconds of one step
     *
     * @return long
     */
    private long getmilisecStep(int mstep) {

        long delayMotion;
        // 1300 is returned when mstep lies outside the list, because the index lookup below throws
        // and the catch keeps this default.
        long mili = 1300;
        try {
            delayMotion = calculate_second_DelayMotion(arr.get(mstep).path.size(), mstep);
            mili = (delayMotion * ((Const.typeSteps.equals(Const.type_step.YogaFace) ? Const.SecondMotionFace(arr.get(mstep).idMotion) : Const.SecondMotion(arr.get(mstep).idMotion)) ? arr.get(mstep).time : 2 * arr.get(mstep).time));
        } catch (Exception e) {

        }
        return mili;
    }


    private void timreTopright() {
        // Shows only the current step's duration. The local minuts and secound shadow the fields,
        // so this does not disturb the countdown that timer() runs.
        int[] time = Const.CalculateTimer(this.getmilisecStep(step));

        int minuts = time[1];
        int secound = time[2];

        txt_timer_right.setText(Const.timerModle(minuts, secound));
    }

    /**
     * Sums the duration of all steps with the same formula as getTimeToThisStep; if an entry
     * throws, the sum built so far is returned.
     */
    private long GetAllTimeThisDay() {
        long delayMotion;
        long mili = 0;
        try {
            int idStep = 0;

            for (cls_var allData : arr) {
                delayMotion = calculate_second_DelayMotion(allData.path.size(), idStep);
                mili = mili + (delayMotion * ((Const.typeSteps.equals(Const.type_step.YogaFace) ? Const.SecondMotionFace(arr.get(idStep).idMotion) : Const.SecondMotion(arr.get(idStep).idMotion)) ? allData.time : 2 * allData.time));
                idStep++;
            }
        } catch (Exception e) {
        }
        return mili;
    }

    /**
     * Calculate Second  for Delay Motion for each Motion
     *
     * @param size_motion
     * @param idStep
     * @return long
     */
    private long calculate_second_DelayMotion(int size_motion, int idStep) {
        // Seconds-type motions get the fast 1000 ms delay whatever their image count. Otherwise
        // more than two images means 1000 ms and one or two images mean 2000 ms. An invalid idStep
        // lands in the catch and yields 1300.
        long delayMotion;
        try {
            delayMotion = 1;
            if ((Const.typeSteps.equals(Const.type_step.YogaFace) ? Const.SecondMotionFace(arr.get(idStep).idMotion) : Const.SecondMotion(arr.get(idStep).idMotion)))
                delayMotion = MiliSecound_FastMotionTime;
            else {
                if (size_motion > 2)
                    delayMotion = MiliSecound_FourMotionTime;
                else
                    delayMotion = MiliSecound_two_MotionTime;
            }
        } catch (Exception e) {
            delayMotion = 1300;
        }

        return delayMotion;

    }

    /**
     * Calculate Second  for Delay Motion of the current step
     *
     * @return int
     */
    private int calculate_second_DelayMotion() {
        // Same rule as the two-argument version, applied to the current step. It also stores the
        // result in Time_delayMotion, which setTime later turns into the per-frame delay.
        try {
            if ((Const.typeSteps.equals(Const.type_step.YogaFace) ? Const.SecondMotionFace(arr.get(step).idMotion) : Const.SecondMotion(arr.get(step).idMotion)))
                Time_delayMotion = MiliSecound_FastMotionTime;
            else if (arr.get(step).path.size() > 2)
                Time_delayMotion = MiliSecound_FourMotionTime;
            else
                Time_delayMotion = MiliSecound_two_MotionTime;
        } catch (Exception e) {
            Time_delayMotion = 1300;
        }
        return Time_delayMotion;
    }


    /**
     * Time is the pause between frame-loop runs, set by setTime. AllProgress is the rest seconds
     * still to announce, step indexes arr, and max_progress is the current step's target count in
     * seconds or repetitions. delay and speed come from getDellay.
     */
    private int
            Time,
            Time_delayMotion,
            timer,
            AllProgress,
            numpic,
            step = 0,
            max_progress = 0,
            speed,
            delay;
    private ImageView img_movie, main_img_movie;
    private LinearLayout lin_readMe, lin_bottonNextMotion;
    private TextView txt_allNumber, txt_title_scroller_main, txt_content_scroller_main, txt_NameMotion, txt_title_scroller_bottom, txt_content_scroller_bottom, txt_name_nextMotion;
    private int day;
    private cls_Prefs pre;
    /**
     * Replaced in onCreate by the list from the "arr" extra; it is read by index step throughout.
     */
    private ArrayList<cls_var> arr = new ArrayList<>();
    private RoundCornerProgressBar progress1;
    /**
     * A true mute_vocal lets playBeep play sounds, and a true mute_beep lets playSoundWomen and
     * SoundGirl speak. exit set to true stops getStateMusic from touching the music after the day
     * ends or the user leaves.
     */
    private boolean mute_vocal, mute_beep, exit;
    String[] Word;
    private String type;
    private ImageView img_read_me_next, img_musicPlayer;
    private ArcProgress arc_progress;
    private int house, minuts, secound;
    /**
     * Holds the latest TextToSpeech engine. Each speak call shuts it down and builds a new one, so
     * new speech cuts off speech that is still playing.
     */
    private TextToSpeech t1;
    private ImageView img_btnAction = null;
    private ImageView img_botton_arrow = null;
    private ScrollView scroll_botton_action = null;
    private ImageView img_main_action = null;
    private int incrament = 0;
    /**
     * One-element list with a copy of the current step, or empty once the list is finished.
     * ShowImgeMotion draws frames from it, and an empty result ends the frame loop.
     */
    private ArrayList<cls_var> arr_catch = null;
    /**
     * pic_num is the frame cursor inside the current step, all_pathSize is the step's image count,
     * and progress is the count reached so far.
     */
    private int
            pic_num = 0,
            all_pathSize = 0,
            progress = 0;


    /**
     * playOrPause_music mirrors the stored music switch. played_music records whether the last
     * play or pause sent to the service was a play; prev and next requests are sent only while it
     * is true.
     */
    private boolean playOrPause_music;
    private String musicName = "";
    private boolean played_music = false;

    /**
     * Rebuilds the step progress drawable for step out of CountAllSteps and puts the three views
     * back into the container at indexes 0 to 2. It runs in onCreate and after each step change,
     * so the drawable tracks the current step.
     */
    private void CreateProgressBar() {


        LinearLayout lin_all_progressBar = (LinearLayout) findViewById(R.id.AllProgressLin);
        RelativeLayout first_progressBar = (RelativeLayout) findViewById(R.id.rel_progress);
        RelativeLayout timer_bottomByProgress = (RelativeLayout) findViewById(R.id.timer_bottomByProgress);

        ProgressBar drawableProggressBar = Const.ProgressBarDrawable(this, step, CountAllSteps);
        first_progressBar.removeAllViews();
        first_progressBar.addView(drawableProggressBar);


        LinearLayout linAds_ShapeProggress = (LinearLayout) findViewById(R.id.linAds_ShapeProggress);
        linAds_ShapeProggress.removeAllViews();

        lin_all_progressBar.removeAllViews();

        lin_all_progressBar.addView(linAds_ShapeProggress, 0);
        lin_all_progressBar.addView(first_progressBar, 1);
        lin_all_progressBar.addView(timer_bottomByProgress, 2);

    }

    /**
     * Fills the step texts and video listeners. Through caloresCalculate, each call also credits
     * the current step's calories, count and time; it runs from onCreate and from show_readMe,
     * once per countdown shown.
     */
    private void setValue() {
        String time_seconde = "";
        // Steps timed in seconds get the suffix "s" and repetition steps get "X", giving text such
        // as "12X - name".
        if ((Const.typeSteps.equals(Const.type_step.YogaFace) ? Const.SecondMotionFace(arr.get(step).idMotion) : Const.SecondMotion(arr.get(step).idMotion)))
            time_seconde = "s";
        else
            time_seconde = "X";
        //============================
        txt_title_scroller_bottom.setText(arr.get(step).time + time_seconde + " - " + arr.get(step).name_action);
        txt_content_scroller_bottom.setText(arr.get(step).info);

        // This title is overwritten a few lines below with the name alone, so the time prefix
        // survives only on the other labels.
        txt_title_scroller_main.setText(arr.get(step).time + time_seconde + " - " + arr.get(step).name_action);
        txt_content_scroller_main.setText(arr.get(step).info);

        //============================

        txt_title_scroller_main.setText(arr.get(step).name_action);
        txt_content_scroller_main.setText(arr.get(step).info);
        // The listeners read arr.get(step) when clicked, so they open the video for whatever step
        // is current at that moment.
        main_img_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.watchYoutubeVideo(Activity_Play_Motion.this, arr.get(step));
            }
        });
        img_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.watchYoutubeVideo(Activity_Play_Motion.this, arr.get(step));
            }
        });
        txt_name_nextMotion.setText(arr.get(step).time + time_seconde + " - " + arr.get(step).name_action);

        //============================
        txt_NameMotion.setText(arr.get(step).time + time_seconde + " - " + arr.get(step).name_action);
        //===========================
        caloresCalculate();
    }

    /**
     * Switches the countdown panel to the next-motion look: white panel and arc colors, a 90 dp
     * bottom gap under the image and the color filter, a hidden explanation scroll and a visible
     * next-motion bar.
     */
    public void SettingFromNextMotion() {

        lin_readMe.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        arc_progress.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        arc_progress.setFinishedStrokeColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        //==============================================
        int pixel = Const.ConvertDpToPixle(getApplicationContext(), 90);
        img_fitness.setVisibility(View.VISIBLE);
        // The new RelativeLayout params are built from the current width and height plus the
        // bottom margin, so only those values carry over.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(img_fitness.getLayoutParams());
        marginParams.setMargins(0, 0, 0, pixel);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
        img_fitness.setLayoutParams(layoutParams);


        ViewGroup.MarginLayoutParams marginParamsFilter = new ViewGroup.MarginLayoutParams(rel_filter_color.getLayoutParams());
        marginParamsFilter.setMargins(0, 0, 0, pixel);
        RelativeLayout.LayoutParams layoutParamFilter = new RelativeLayout.LayoutParams(marginParamsFilter);
        rel_filter_color.setLayoutParams(layoutParamFilter);
        rel_filter_color.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blueslow_transparent));


        scroll_bottom_readme.setVisibility(View.GONE);
        scroll_bottom_readme.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 9.2f));
        txt_info_title.setVisibility(View.GONE);
        lin_bottonNextMotion.setVisibility(View.VISIBLE);
        txt_custom_timer.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


        // From the fourth step on (index above 2), the stored openAdsVideo flag is cleared.
        if (step > 2) {
            if (pre == null)
                pre = new cls_Prefs(this);
            pre.Set_openAdsVideo(false);
        }
    }


    private int size_motion;

    /**
     * true shows the nulll drawable and false the cancel drawable; this is used for the vocal,
     * beep and music buttons.
     */
    private void voice_Image(View v, boolean mute) {
        if (mute)
            ((ImageView) v).setImageResource(R.drawable.nulll);

        else
            ((ImageView) v).setImageResource(R.drawable.cancel);

    }

    /**
     * Skips the rest of the current step. getArrayList reloads the same step and progress is
     * pushed past max_progress. The frame loop that btnSettingPlay restarts then sees progress >=
     * max_progress on its first run and advances to the next step and its rest countdown.
     */
    private void NextStepsAndEndSteps() {
        firstTime_readMe = false;
        arr_catch = getArrayList(arr, step);
        // An empty list means there is no step at this index, and getArrayList has already opened
        // the end screen.
        if (arr_catch.size() == 0)
            return;
        progress = max_progress + 1;
        Stop_PlayPicAndSoundAndTimerCenter();
        StopTimerTop();
        AllProgress = new cls_Prefs(this).Get_RestSec();
        btnSettingPlay();
    }

    /**
     * Adds the step's calories from Const.calCalores (motion id, count and stored weight) to the
     * total stored for this day and type. It also counts one more motion and adds time × delay to
     * the stored time counter; for example, 10 repetitions at a 2000 ms delay add 20000.
     */
    private void caloresCalculate() {
        if (pre == null)
            pre = new cls_Prefs(this);
        // These values are stored as strings: calories are parsed as a double and the time counter
        // as an int, then written back.
        double cal = Double.parseDouble(pre.Get_Cal(day, type))
                + Const.calCalores(arr.get(step).idMotion, arr.get(step).time, pre.Get_Weight());
        pre.Set_Cal(cal, day, type);
        int counterMotion = pre.Get_CounterMotion();
        pre.Set_CounterMotion(counterMotion + 1);
        int timeStep = arr.get(step).time * calculate_second_DelayMotion();
        pre.Set_CounterTime("" + (Integer.parseInt(pre.Get_CounterTime()) + timeStep));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_motion);


        // The step list, day number and step type come from the intent. type must name a
        // Const.type_step constant, because valueOf throws for any other name.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            arr = extras.getParcelableArrayList("arr");
            day = extras.getInt("day");
            type = extras.getString("type");
            Const.typeSteps = Const.type_step.valueOf(type);

            // finish() does not return from onCreate, so cast() and the code after it still run
            // when the extras are missing or the list is empty.
            if (arr != null && arr.size() != 0)
                CountAllSteps = arr.size();
            else
                finish();
        } else
            finish();


        cast();
        try {

            // YogaFace days start from the first step each time; other types resume at the step
            // saved for this day and type.
            if (Const.typeSteps == Const.type_step.YogaFace)
                step = 0;
            else step = pre.Get_Steps(day, type);
            // getArrayList sets max_progress and the progress bar's maximum and clears
            // StartToOnCreat. It therefore runs before getTime and before the flag is set to true.
            // Any exception in this block closes the screen.
            arr_catch = getArrayList(arr, step);

            getTime();
            StartToOnCreat = true;
            // Opens the 15-second starting countdown with previewing frames; setValue then fills
            // the texts and credits the first step shown.
            Start_readMe();
            setValue();
            CreateProgressBar();
        } catch (Exception e) {
            finish();
        }

    }


    /**
     * Loads the countdown typeface from assets on each call.
     */
    private void font(TextView txt) {
        txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf"));
    }

    /**
     * Binds views, wires the clickable views to onclick dispatchers, applies fonts and the stored
     * sound switches, speaks the ready phrase and requests ads. It also creates pre, which the
     * step lookup in onCreate needs.
     */
    private void cast() {

        frm_native = (FrameLayout) findViewById(R.id.frm_native);
        // Clears the native ad frame before LoadsNative posts a new request.
        frm_native.removeAllViews();
        LoadsNative();
        pre = new cls_Prefs(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.transparent);


        txt_timer_left = (TextView) findViewById(R.id.txt_timer_left);
        txt_timer_left.setText("00:00:00");
        // Each listener is a fresh onclick instance; the class keeps no state of its own and
        // dispatches on the view id.
        txt_timer_left.setOnClickListener(new onclick());

        txt_timer_right = (TextView) findViewById(R.id.txt_timer_right);
        txt_timer_right.setText("00:00:00");
        //=================== button {play_ pause - up_down_next_back} ======================================

        img_btnAction = findViewById(R.id.img_btnAction);
        img_botton_arrow = findViewById(R.id.img_botton_arrow);
        scroll_botton_action = findViewById(R.id.scroll_botton_action);
        txt_title_scroller_main = (TextView) findViewById(R.id.txt_title_scroller_main);
        txt_content_scroller_main = (TextView) findViewById(R.id.txt_content_scroller_main);
        img_main_action = findViewById(R.id.img_main_action);
        ImageView img_back = findViewById(R.id.img_back);
        progress1 = findViewById(R.id.progress_1);

        txt_custom_timer = findViewById(R.id.txt_custom_timer);
        img_play_bottom = findViewById(R.id.img_play_bottom);
        img_fitness = findViewById(R.id.img_fitness);
        rel_filter_color = findViewById(R.id.rel_filter_color);
        scroll_bottom_readme = findViewById(R.id.scroll_bottom_readme);
        txt_info_title = findViewById(R.id.txt_info_title);
        txt_NameMotion = findViewById(R.id.txt_NameMotion);
        txt_title_scroller_bottom = findViewById(R.id.txt_title_scroller);
        txt_content_scroller_bottom = findViewById(R.id.txt_content_scroller);
        main_img_movie = findViewById(R.id.main_img_movie);
        img_movie = findViewById(R.id.img_movie);
        Typeface eraser = Typeface.createFromAsset(getAssets(), "fonts/eraselg.ttf");

        txt_next = (TextView) findViewById(R.id.txt_next);
        txt_next.setOnClickListener(new onclick());
        txt_name_nextMotion = findViewById(R.id.txt_name_nextMotion);


        //=====font====
        font(txt_NameMotion);
        font(txt_timer_right);
        font(txt_timer_left);
        font(txt_custom_timer);
        font(txt_title_scroller_main);
        txt_content_scroller_main.setTypeface(eraser);
        txt_info_title.setTypeface(eraser);

        img_help = (ImageView) findViewById(R.id.img_help);
        img_help.setOnClickListener(new onclick());
        img_help_close = (ImageView) findViewById(R.id.img_help_close);
        img_help_close.setOnClickListener(new onclick());

        // Tags act as button state. The bottom button holds pause_bottom or play_bottom, the
        // action button starts as pause, and the arrow holds down or up_play; the click handlers
        // compare these strings to pick the action.
        img_play_bottom.setTag("pause_bottom");
        img_play_bottom.setOnClickListener(new onclick());

        img_back.setOnClickListener(new onclick());
        img_btnAction.setTag("pause");
        img_btnAction.setOnClickListener(new onclick());

        /*
         *
         * دریافت کلیک صدای ویس ویا بیب
         * */
        ImageView img_vocal = findViewById(R.id.img_vocal);
        ImageView img_Beep = findViewById(R.id.img_Beep);
        img_musicPlayer = findViewById(R.id.img_musicPlayer);
        img_vocal.setOnClickListener(new onclick());

        img_Beep.setOnClickListener(new onclick());
        img_musicPlayer.setOnClickListener(new onclick());

        img_botton_arrow.setTag("down");
        img_botton_arrow.setOnClickListener(new onclick());
        scroll_botton_action.setOnClickListener(new onclick());
        scroll_botton_action.setTag("up");
        lin_readMe = findViewById(R.id.lin_readMe);
        txt_allNumber = findViewById(R.id.txt_allNumber);
        font(txt_allNumber);

        txt_skip = findViewById(R.id.txt_skip);
        font(txt_skip);
        txt_skip.setOnClickListener(new onclick());

        arc_progress = findViewById(R.id.arc_progress);
        // An arc maximum of 210 matches the first countdown: 15 seconds × 14 ticks per second.
        // getDellay rescales the maximum for other rest lengths.
        arc_progress.setTextSize(0);
        arc_progress.setMax(210 );
        arc_progress.setSuffixText("");
        AllProgress=15;

        lin_bottonNextMotion = findViewById(R.id.lin_bottonNextMotion);

        img_read_me_next = findViewById(R.id.img_read_me_next);


        /*
         *  پيدا کردن ارتفاع صفحه
         * */
        Height = Const.getSizeScreen(this);


        font = Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf");
        txt_title_scroller_bottom.setTypeface(font, Typeface.BOLD);
        txt_title_scroller_main.setTypeface(font, Typeface.BOLD);
        txt_NameMotion.setTypeface(font, Typeface.BOLD);
        findLan();
        // The sound switches load before the ready phrase below, so that phrase already obeys the
        // stored speech setting.
        mute_vocal = pre.Get_MuteVocal();
        mute_beep = pre.Get_MuteBeep();
        playOrPause_music = pre.Get_MuteMusic();
        voice_Image(img_vocal, mute_vocal);
        voice_Image(img_Beep, mute_beep);
        voice_Image(img_musicPlayer, playOrPause_music);

        playSoundWomen(getString(R.string.txt_ready_word_speek));
        // Interstitial ads are preloaded unless Const.typeAds is ads_disable.
        if (Const.typeAds != Const.TypeAds.ads_disable) {
            App.loads_ads_mInterstitialAd(this);

        }

        img_fitness.setImageResource(R.drawable.water_drink);

    }

    /**
     * Blocks LoadsNative for 25000 ms. The Handler binds to the calling thread's looper, which is
     * the main thread when this is reached through LoadsNative.
     */
    private static void timerNaitive() {
        timerNaitive = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                timerNaitive = true;
            }
        }, 25000);
    }

    /**
     * Requests a small native ad on the UI thread, at most once per 25-second window shared by all
     * instances.
     */
    private void LoadsNative() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timerNaitive) {
                    App.ADGoolge(Activity_Play_Motion.this, "", App.typeAdGoogle.native_small, null);
                    timerNaitive();
                }
            }
        });
    }


    /**
     * Sets Time, the pause between frame-loop runs. A single image gets 1200 ms, YogaFace seconds
     * motions get delay − 350 (650 ms) and other seconds motions get delay − 700 (300 ms). The
     * YogaFace step named A E I O U gets 2200 ms, and everything else gets the plain delay of 1000
     * or 2000 ms.
     */
    private void setTime(int size) {

        size_motion = size;
        if (size_motion == 1) // image yky bargozary
        {
            Time = 1200;
        } else
        {
            // These checks read the field id, so callers set id to the step's motion first.
            // Time_delayMotion comes from the last getTime, which hide_readme runs just before
            // playback starts.
            if (Const.typeSteps.equals(Const.type_step.YogaFace) && Const.SecondMotionFace(this.id))
                Time = Time_delayMotion - 350;
            else if (!Const.typeSteps.equals(Const.type_step.YogaFace) && Const.SecondMotion(this.id))
                Time = Time_delayMotion - 700;
            else if (Const.typeSteps.equals(Const.type_step.YogaFace) && arr.get(step).name_action.equals("A E I O U"))
                Time = 2200;
            else Time = Time_delayMotion;

        }


    }

    /**
     * idMotion of the step being played, set before each setTime call.
     */
    int id;
    /**
     * True during the countdown opened by Start_readMe: it fixes that countdown at 15 seconds and
     * keeps the main image visible. A step change or Next clears it, so later rests use the stored
     * length.
     */
    private Boolean firstTime_readMe = true;

    /**
     * Creating an instance restarts the frame loop. It resets the frame cursor, takes the current
     * step's image count and frame delay, cancels any loop still queued, and posts a new runnable
     * that repeats every Time ms on the main thread.
     */
    private
    class cls_handler_playPic_playSound {
        cls_handler_playPic_playSound(ArrayList<cls_var> arr_cat) {
            try {


                /*
                 * در ابتدا نگه داري تصویر فعلي روي 0 است
                 * */
                pic_num = 0;
                id = arr.get(step).idMotion;
                all_pathSize = arr.get(step).path.size();
                setTime(all_pathSize);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Stop_handler_playPicAndSound();
                        handler_playPicAndSound = new Handler();
                        runnable_playPicAndSound = new Runnable() {
                            @Override
                            public void run() {
                                // This arr is the list passed to the constructor; all callers pass
                                // the full step list.
                                ArrayList<cls_var> arr = arr_cat;


                                // At the target count the step advances. getArrayList(++step)
                                // saves the new index, or, past the end, opens the end screen and
                                // returns an empty list; returning without reposting then ends the
                                // loop.
                                if (progress >= max_progress) {
                                    arr_catch = getArrayList(arr, ++step);
                                    if (arr_catch.size() == 0) {
                                        return;
                                    }
                                    // If a step was playing, the countdown panel reopens and rest
                                    // is announced (word 5), and then the new step's timing and
                                    // counts load so the panel previews it. show_readMe cancels
                                    // this handler's posts, but this run still reposts itself at
                                    // its end, so frames keep cycling.
                                    AllProgress = pr.Get_RestSec();
                                    if (readMeHide)
                                        show_readMe();
                                    playSoundWomen(getword(5));

                                    // ==========Next=========
                                    id = arr.get(step).idMotion;

                                    setTime(arr.get(step).path.size());
                                    all_pathSize = arr.get(step).path.size();
                                    progress = 0;
                                    max_progress = arr.get(step).time;
                                    progress1.setProgress(0);
                                    CreateProgressBar();
                                    firstTime_readMe=false;
                                }
                                // Progress text and spoken counts happen only while readMeHide is
                                // true. During a countdown Motion_anime gets select false, so
                                // frames cycle as a preview without counting.
                                if ((Const.typeSteps.equals(Const.type_step.YogaFace) ? Const.SecondMotionFace(id) : Const.SecondMotion(id))) {
                                    if (readMeHide) {
                                        Motion_anime(true, true);
                                        txt_allNumber.setText(progress + "/" + max_progress + "s");
                                    } else Motion_anime(false, true);
                                } else {
                                    if (readMeHide) {
                                        Motion_anime(true, false);
                                        txt_allNumber.setText(progress + "/" + max_progress + "X");
                                    } else Motion_anime(false, false);
                                }
                                progress1.setProgress(progress);
                                // Reposting with the delay from setTime keeps the loop going until
                                // a stop call clears this handler or the list ends.
                                handler_playPicAndSound.postDelayed(this, Time);
                            }
                        };

                        handler_playPicAndSound.postDelayed(runnable_playPicAndSound, 0);
                    }
                });

            } catch (Exception e) {

            }

        }
    }

    /**
     * Builds the one-step list for index step and updates the shared playback state; past the last
     * step it wraps up the day instead and returns an empty list. The result is also stored in
     * arr_catch.
     */
    private ArrayList<cls_var> getArrayList(ArrayList<cls_var> arr, int step) {
        arr_catch = new ArrayList<>();
        try {
            arr_catch.clear();

            // Any index at or past the size, for example step 5 of 5 steps, means the day is done.
            // Music stops, the handlers stop, the step and 100% progress are saved, and the total
            // duration goes to Activity_end_exercise before this screen finishes.
            if (arr.size() <= step) {
                // User has finished all movements of today
                serviceMusic(Const.StateMusic.stop, Const.positionMusic);
                exit = true;
                Stop_PlayPicAndSoundAndTimerCenter();
                StopTimerTop();
                Stop_handler_playPicAndSound();

                pre.Set_Steps(day, type, step);
                pre.Set_ProgressAll(day, type, 100);


                long miliSecend = Activity_Play_Motion.this.GetAllTimeThisDay();
                int[] time = Const.CalculateTimer(Activity_Play_Motion.this.GetAllTimeThisDay());

                minuts = time[1];
                secound = time[2];
                String Str_timer = Const.timerModle(minuts, secound);
                Intent running_calis = new Intent(Activity_Play_Motion.this, Activity_end_exercise.class);
                running_calis.putExtra("timeAll", Str_timer);
                running_calis.putExtra("timeMiliSec", miliSecend);
                running_calis.putExtra("Day", day);
                running_calis.putExtra("type", type);
                running_calis.putExtra("AllMotion", arr.size());

                startActivity(running_calis);
                finish();
            } else {
                int idStep = 0;
                for (cls_var allData : arr) {
                    if (step == idStep) {

                        // The copy keeps only day, name, time and path, and it shares the same
                        // path list; idMotion and info are read from arr by step instead.
                        cls_var temp = new cls_var();
                        temp.day = allData.day;
                        temp.name_action = allData.name_action;
                        temp.time = allData.time;
                        temp.path = allData.path;
                        all_pathSize = allData.path.size();
                        max_progress = allData.time;

                        arr_catch.add(temp);
                    }
                    idStep++;
                }

                // Clears the startup flag, which is why onCreate sets it to true only after its
                // own call to this method.
                this.StartToOnCreat = false;

                progress = 0;
                // The bar's maximum becomes the step's target count, and the index is saved so a
                // later session can resume here.
                progress1.setMax(max_progress);

                pre.Set_Steps(day, type, step);
                txt_skip.setEnabled(true);
                enable_playBtn();
            }

        } catch (Exception e) {

        }

        return arr_catch;

    }


    /**
     * Speaks one syllable in English at speech rate 0.1 for the A E I O U step. Like
     * playSoundWomen, it needs the speech switch on and replaces any previous engine. The
     * one-element array lets the init listener reach the engine being built, since speech can
     * start only once onInit reports success.
     */
    public void SoundGirl(String text) {
        if (mute_beep) {
            try {
                if (t1 != null) t1.shutdown();
                final TextToSpeech[] tts = new TextToSpeech[1];
                t1 = tts[0] = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override

                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            tts[0].setLanguage(Locale.ENGLISH);
                            tts[0].setSpeechRate((float) 0.1);
                            if (text != null && !text.equals(""))
                                tts[0].speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the next frame and, when select is true, counts progress. mode_second_or_FourTime
     * picks between counting per image cycle (seconds motions) and counting per frame pattern
     * (repetition motions).
     */
    private void Motion_anime(Boolean select, Boolean mode_second_or_FourTime) {

        if (mode_second_or_FourTime) //type second
        {
            if (Const.typeSteps.equals(Const.type_step.YogaFace) && pic_num >= all_pathSize) {
                pic_num = 0;
            } else if (pic_num >= all_pathSize) {
                pic_num = 0;
            }
            // In seconds mode the cursor wraps to 0 at the image count, and one count is spoken on
            // the first frame of each cycle; with three images, counts fall on frames 1, 4, 7.
            numpic = pic_num % all_pathSize;
            pic_num++;

            if (pic_num == 1 && select) {
                playSoundWomen((progress <= max_progress) ? (++progress) + "" : progress + "");
            }
            if (arr_catch.size() == 0) {
                return;
            }
        } else {//type 4 times 2 times

            if (select) {
                // Repetition mode tests numpic before advancing, so it checks the frame shown last
                // time. With two images the even frame beeps and the odd one speaks the next
                // count. That gives one repetition per two frames (2 × 2000 ms), matching the 2 ×
                // time in getmilisecStep.
                if (Const.typeSteps.equals(Const.type_step.YogaFace) && arr.get(step).name_action.equals("A E I O U")) {
                    // The A E I O U step counts one per frame and speaks the vowel at pic_num,
                    // which indexes a five-entry array.
                    progress++;
                    String arr[] = {"A", "I", "E", "U", "O"};
                    SoundGirl(arr[pic_num]);
                } else if (all_pathSize != 1 && numpic % 2 == 0) {
                    playBeep(getApplicationContext(), R.raw.td_countdown);
                } else {
                    playSoundWomen(((progress <= max_progress) ? (++progress) + "" : progress + ""));
                }
            }
            pic_num++;
            numpic = pic_num % all_pathSize;
            if (pic_num >= all_pathSize) {
                pic_num = 0;
            }
        }

        // Both images use frame index numpic; the preview reads arr at step, the same step the
        // main image shows.
        ShowImgeMotion(step, numpic);

    }


    /**
     * Draws frame MoReadme of the current step on the main image, and on the next-motion preview
     * when that bar is visible. The main image is hidden only during countdowns after the first
     * one.
     */
    private void ShowImgeMotion(int moP, int MoReadme) {
        if (firstTime_readMe || readMeHide)
            img_main_action.setVisibility(View.VISIBLE);
        else img_main_action.setVisibility(View.INVISIBLE);

        // Frames come from arr_catch, so it must hold the current step, which getArrayList sets up
        // before the loop runs.
        bitmap = Const.GetBitmapOneImage(getApplicationContext(), arr_catch.get(0).path.get(MoReadme));
        img_main_action.setImageBitmap(bitmap);

        // next step preview
        if (moP < arr.size() && lin_bottonNextMotion.getVisibility() == View.VISIBLE) {
            bitmap = Const.GetBitmapOneImage(getApplicationContext(), arr.get(moP).path.get(MoReadme));
            img_read_me_next.setImageBitmap(bitmap);
        }
    }

    /*
           *
           * این تابع نمایش توجیهات حرکت را بر عهده دارد
           * */
    private void show_readMe() {
        // Opens the rest countdown for the step at index step. It marks that step as not playing,
        // refills texts and credits the step through setValue, styles the panel and starts a
        // countdown, then stops the top clock and the frame loop. The bottom button is reset to
        // pause_bottom so its next press pauses this countdown.
        readMeHide = false;
        setValue();
        SettingFromNextMotion();

        Const.LoadByGlideApp(getApplication(), R.drawable.icon_wait, null, img_read_me_next, false);

        incrament = 0;
        new cls_handler_time_Center();
        // For Display ReadMe Motion------------------
        lin_readMe.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).playOn(lin_readMe);
        lin_bottonNextMotion.setVisibility(View.VISIBLE);
        if (img_play_bottom.getTag().equals("play_bottom")) {
            img_play_bottom.setTag("pause_bottom");
            Const.LoadByGlideApp(getApplication(), R.drawable.play, null, img_play_bottom, false);
        }
        //------------------------------------------------------------
        StopTimerTop();
        //-----------------------
        YoYo.with(Techniques.Flash).playOn(txt_skip);

        Stop_handler_playPicAndSound();
    }

    /**
     * Ends the countdown and starts the step. It marks the step as playing, resets the cursor and
     * count, stops the loop and countdown and fades the panel out. After 1300 ms, with the play
     * buttons disabled until then, it hides the panel, re-enables Next and the buttons, refreshes
     * the timers, and starts the frame loop with music and the top clock.
     */
    private void hide_readme() {
        /// =======================================================
        pic_num = 0;
        readMeHide = true;
        // An open details pane (up_play) is closed here; the loop and clock that this restarts are
        // cancelled by the stop call just after.
        if (img_botton_arrow.getTag() == "up_play") {
            OptionBtnPlayAndPause();
        }
        disable_playBtn();
        Stop_PlayPicAndSoundAndTimerCenter();
        progress = 0;
        progress1.setProgress(0);
//====================== ============================================
        YoYo.with(Techniques.FadeOutRight).playOn(lin_readMe);

//==============================================
        id = arr.get(step).idMotion;
        if ((Const.typeSteps.equals(Const.type_step.YogaFace) ? Const.SecondMotionFace(id) : Const.SecondMotion(id)))
            txt_allNumber.setText(progress + "/" + max_progress + "s");
        else txt_allNumber.setText(progress + "/" + max_progress + "X");

        img_main_action.setVisibility(View.VISIBLE);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                lin_readMe.setVisibility(View.GONE);
                enable_playBtn();
                txt_next.setEnabled(true);
                LoadsNative(); // loads native ads

                // getTime must come before timer(), since it loads minuts and secound for the
                // current step; start_motion_playPic_playSound also asks the music service to
                // play.
                getTime();
                start_motion_playPic_playSound();
                timer();

            }
        }, 1300);
    }

    // Stop handlers
    private void Stop_PlayPicAndSoundAndTimerCenter() {
        // Stops the frame loop and the center countdown but leaves the top clock running;
        // StopTimerTop handles that one.
        Stop_handler_playPicAndSound();
        Stop_handler_timer_progress_Center();
    }

    private void Stop_handler_playPicAndSound() {

        // Passing null removes every callback and message queued on this handler, not only
        // runnable_playPicAndSound.
        if (handler_playPicAndSound != null)
            handler_playPicAndSound.removeCallbacks(runnable_playPicAndSound);
        if (handler_playPicAndSound != null)
            handler_playPicAndSound.removeCallbacksAndMessages(null);
    }

    private void Stop_handler_timer_progress_Center() {
        if (handler_timer_progress_Center != null)
            handler_timer_progress_Center.removeCallbacks(runnable_timer_progress_Center);

        if (handler_timer_progress_Center != null)
            handler_timer_progress_Center.removeCallbacksAndMessages(null);
    }

    private void enable_playBtn() {
        img_play_bottom.setEnabled(true);
        img_btnAction.setEnabled(true);
    }

    /**
     * The play controls are disabled from a skip or hide_readme until the step actually starts, so
     * they cannot restart the loop during the fade.
     */
    private void disable_playBtn() {
        img_play_bottom.setEnabled(false);
        img_btnAction.setEnabled(false);

    }

    /**
     * Creating an instance restarts the center countdown. It picks the rest length (15 s for the
     * first countdown, otherwise the stored value), sets the arc maximum through getDellay, and
     * ticks every 70 ms, announcing one second on every 14th tick. When the arc is full it calls
     * hide_readme.
     */
    private class cls_handler_time_Center {
        private cls_handler_time_Center() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (firstTime_readMe)
                        AllProgress = 15;
                    else
                        AllProgress = new cls_Prefs(getApplicationContext()).Get_RestSec();

                    delay = getDellay(AllProgress)[0];
                    speed = getDellay(AllProgress)[1];

                    incrament = 0;
                    Stop_handler_timer_progress_Center();
                    lin_readMe.setVisibility(View.VISIBLE);
                    handler_timer_progress_Center = new Handler();
                    runnable_timer_progress_Center = new Runnable() {
                        @Override
                        public void run() {

                            // A full arc ends the rest; hide_readme stops this handler, so no
                            // further tick is posted after this branch.
                            if (arc_progress.getProgress() == arc_progress.getMax()) {
                                arc_progress.setProgress(0);
                                hide_readme();
                            } else {
                                // incrament × 150 is a multiple of 2100 only when incrament is a
                                // multiple of 14, so a second is announced every 14 ticks, about
                                // 980 ms. For a 15 s rest, ticks 0, 14 … 196 say 15 down to 1; the
                                // arc is full after tick 210, and the next tick calls hide_readme
                                // about 14.8 s in.
                                if ((incrament * speed) % 2100 == 0)
                                {
                                    if (arc_progress.getProgress() < arc_progress.getMax()) {

                                        // restSec is the value before the decrement, so the first
                                        // announcement says the full rest length.
                                        int restSec = AllProgress;
                                        AllProgress--;
                                        if (restSec > -1) {
                                            switch (restSec) {
                                                // At 15 seconds left the phrase depends on startup.
                                                // The first step speaks the day number with word 0,
                                                // a resumed later step speaks word 3 and clears
                                                // StartToOnCreat, and any other rest speaks word 2.
                                                // No tick sound plays for this second.
                                                case 15:
                                                    if (StartToOnCreat && step == 0) {

                                                        playSoundWomen(day + getword(0));
                                                    } else if (StartToOnCreat) {
                                                        playSoundWomen(getword(3));
                                                        StartToOnCreat = false;
                                                    } else
                                                        playSoundWomen(getword(2));
                                                    break;

                                                default:
                                                    // The other seconds play a tick; 1 to 4 are also
                                                    // spoken, and 9 adds word 6 only during startup.
                                                    playBeep(getApplicationContext(), R.raw.td_tick);
                                                    switch (restSec) {
                                                        case 1:

                                                            playSoundWomen(restSec + "");
                                                            break;
                                                        case 2:
                                                            playSoundWomen(restSec + "");
                                                            break;
                                                        case 3:
                                                            playSoundWomen(restSec + "");
                                                            break;
                                                        case 4:
                                                            playSoundWomen(restSec + "");
                                                            break;

                                                        case 9:
                                                            if (StartToOnCreat)
                                                                playSoundWomen(getword(6));
                                                            break;

                                                    }
                                                    break;
                                            }


                                            // The label shows the announced second, counting 15,
                                            // 14 … 1 for the first countdown.
                                            txt_custom_timer.setText(restSec + "");

                                        }


                                    }
                                }
                                // The arc advances one step per tick, 70 ms apart, whether or not
                                // a second was announced.
                                arc_progress.setProgress(incrament++);
                                handler_timer_progress_Center.postDelayed(this, delay);
                            }
                        }

                    };
                    handler_timer_progress_Center.postDelayed(runnable_timer_progress_Center, 0);

                }
            });
        }


    }

    /**
     * Pausing depends on the mode. While a step plays, the details pane opens, which stops the
     * frame loop and the top clock. During a countdown, the bottom button is forced through its
     * pause branch, which leaves it tagged play_bottom so onStart knows to restart. Music is then
     * set from the stored switch, and onStop pauses it afterwards.
     */
    @Override
    protected void onPause() {
        super.onPause();
        App.pauseAds(App.typeAdGoogle.native_small, this);
        Const.activity = null;


        if (readMeHide) {
            img_botton_arrow.setTag("down");
            OptionBtnPlayAndPause();

        } else {
            img_play_bottom.setTag("pause_bottom");
            new onclick().onClick(img_play_bottom);  //bottom
            Stop_PlayPicAndSoundAndTimerCenter(); //right top and bottom
            Stop_handler_timer_progress_Center();
        }

        getStateMusic();
        Log.d("kkkkkkkkk_fff", "pause");

    }

    /**
     * Reverses onPause. A playing step gets its pane closed, which restarts the loop and clock and
     * keeps the count. A countdown paused by onPause (tag play_bottom) restarts through the bottom
     * button as a fresh 15-second countdown. On the first start neither applies, since readMeHide
     * is false and the tag is pause_bottom.
     */
    @Override
    protected void onStart() {
        super.onStart();
        App.resumeAds(App.typeAdGoogle.native_small, this);
        Const.activity = this;


        if (readMeHide) {
            img_botton_arrow.setTag("up_play");
            OptionBtnPlayAndPause();

        } else if (img_play_bottom.getTag().equals("play_bottom")) {

            img_play_bottom.setTag("play_bottom");
            new onclick().onClick(img_play_bottom);

        }

        getStateMusic();
        Log.d("kkkkkkkkk_fff", "play" + "  -  " + musicName);

    }

    /**
     * Reloads the stored music switch and asks the service to play or pause; once exit is true it
     * does nothing.
     */
    private void getStateMusic() {
        //===== music =============
        if (exit) return;
        pre = new cls_Prefs(getApplicationContext());
        this.playOrPause_music = pre.Get_MuteMusic();
        Log.d("kkkkkkkkk_fff", playOrPause_music + "");

        if (playOrPause_music)
            serviceMusic(Const.StateMusic.play, Const.positionMusic);
        else
            serviceMusic(Const.StateMusic.pause, Const.positionMusic);
    }

    /**
     * Sends the requested state to MyService as the intent action, using the enum name. Play is
     * sent only when music is enabled, pause on every call, prev and next only after a play, and
     * stop stops the service. The chosen track name goes along on play and pause intents once the
     * music dialog has set it. The state is also recorded in Const._stateMusic, and the music icon
     * is refreshed.
     */
    private void serviceMusic(Const.StateMusic PausePlay, int positionMusic) {
        try {
            Const._stateMusic = PausePlay;
            new cls_Prefs(getApplicationContext());
            if ((playOrPause_music && PausePlay == Const.StateMusic.play) || PausePlay == Const.StateMusic.pause) {
                if (PausePlay == Const.StateMusic.play)
                    played_music = true;
                if (PausePlay == Const.StateMusic.pause)
                    played_music = false;
                Intent input = new Intent(Activity_Play_Motion.this, MyService.class);
                input.setAction(PausePlay.toString());
                if (!musicName.equals(""))
                    input.putExtra("music", musicName);
                startService(input);

            }

            if (played_music && (PausePlay == Const.StateMusic.prev || PausePlay == Const.StateMusic.next)) {
                Intent input = new Intent(Activity_Play_Motion.this, MyService.class);
                input.setAction(PausePlay.toString());
                startService(input);

            } else if (PausePlay == Const.StateMusic.stop) {
                played_music = false;
                Intent input = new Intent(Activity_Play_Motion.this, MyService.class);
                stopService(input);

            }
            Log.d("sssssssss--2", playOrPause_music + "");

            voice_Image(img_musicPlayer, playOrPause_music);
        } catch (Exception e) {

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.d("kkkkkkkkk_fff", playOrPause_music + "");

        // Music pauses whenever the screen stops, regardless of the switch.
        serviceMusic(Const.StateMusic.pause, Const.positionMusic);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.destroyAds(App.typeAdGoogle.native_small, this);


        // Stops the frame loop and the countdown, stops the music service and shuts down the last
        // speech engine.
        Stop_PlayPicAndSoundAndTimerCenter();
        serviceMusic(Const.StateMusic.stop, Const.positionMusic);
        if (t1 != null) t1.shutdown();
        Log.d("kkkkkkkkk_fff", "onDestroy");
    }

    public void FinishPage() {
        finish();
    }

    /**
     * Acts only when the bottom button is in its paused state (play_bottom): it flips the button
     * back and restarts the 15-second countdown through Start_readMe.
     */
    public void Re_playAnimation() {
        if (img_play_bottom.getTag().equals("pause_bottom"))
            return;
        else
            img_play_bottom.setTag("pause_bottom");

        Const.LoadByGlideApp(getApplication(), R.drawable.play, null, img_play_bottom, false);
        Start_readMe();

    }

    private void visibleScroll_botton_action(Boolean visiable) {

        // The details pane is 175 dp tall when shown and collapsed to 0 dp when hidden, so it
        // gives up its space in the layout.
        if (visiable) {
            scroll_botton_action.setVisibility(View.VISIBLE);
            scroll_botton_action.getLayoutParams().height = Const.ConvertDpToPixle(getApplicationContext(), 175);

        } else {
            scroll_botton_action.setVisibility(View.INVISIBLE);
            scroll_botton_action.getLayoutParams().height = Const.ConvertDpToPixle(getApplicationContext(), 0);

        }
    }


    /**
     * یک بار پلی اجرا یک بار دیگر پزز کردن و بالعکس
     */
    private void OptionBtnPlayAndPause() {

        // Toggles the details pane on the arrow's tag. down opens the pane and pauses by stopping
        // the frame loop and the top clock. up_play closes it, restarts the clock and creates a
        // fresh frame loop, which resets the frame cursor but keeps progress, so counting
        // continues. Tags are compared by reference, which matches because each tag is set from a
        // string literal.
        if (img_botton_arrow.getTag() == "down") {

            img_botton_arrow.setTag("up_play");
            img_help.setVisibility(View.GONE);
            img_help_close.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.Bounce).playOn(img_botton_arrow);
            Const.LoadByGlideApp(getApplication(), R.drawable.arrow_down, null, img_botton_arrow, false);
            visibleScroll_botton_action(true);
            //================
            YoYo.with(Techniques.FlipInX).playOn(img_btnAction);
            Const.LoadByGlideApp(getApplication(), R.drawable.pause, null, img_btnAction, false);

            Stop_handler_playPicAndSound();
            StopTimerTop();

        } else if (img_botton_arrow.getTag() == "up_play") {

            img_botton_arrow.setTag("down");
            img_help_close.setVisibility(View.GONE);
            img_help.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.Bounce).playOn(img_botton_arrow);
            Const.LoadByGlideApp(getApplication(), R.drawable.arrow_up, null, img_botton_arrow, false);
            visibleScroll_botton_action(false);
            //==============
            YoYo.with(Techniques.FlipInX).playOn(img_btnAction);
            Const.LoadByGlideApp(getApplication(), R.drawable.play, null, img_btnAction, false);
            timer();
            new cls_handler_playPic_playSound(arr);

        }
    }

    /**
     * Opens the countdown from scratch: firstTime_readMe fixes it at 15 seconds, and readMeHide
     * false makes the new frame loop preview frames without counting.
     */
    private void Start_readMe() {
        firstTime_readMe = true;
        readMeHide = false;
        new cls_handler_playPic_playSound(arr);
        new cls_handler_time_Center();
    }

    private void StopTimerTop() {
        if (handler_timerTop != null)
            handler_timerTop.removeCallbacks(runnable_timerTop);

        if (handler_timerTop != null)
            handler_timerTop.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the tick delay (70 ms) and step (150) for the countdown, and sets the arc maximum:
     * 210 for a 15-second rest, otherwise the stored rest × 14, so a 30 s rest gives 420 ticks.
     * The parameter only chooses between these two cases. It also writes the delay and speed
     * fields directly.
     */
    private int[] getDellay(int postion) {
        int[] dellay = new int[2];
        cls_Prefs prefs = new cls_Prefs(getApplicationContext());
        delay = 70;
        speed = 150;
        if (postion == 15)
            arc_progress.setMax(210);
        else {
            arc_progress.setMax((prefs.Get_RestSec() * 210 / 15));
        }
        dellay[0] = delay;
        dellay[1] = speed;
        return dellay;
    }

    /**
     * Resets the count to 0 before starting the loop, so a step plays from zero. Music is
     * requested too, and serviceMusic sends it only when the switch is on.
     */
    private void start_motion_playPic_playSound() {
        progress = 0;
        //progress1 hatman bayad as sefr shoru konad
        Stop_handler_playPicAndSound();
        new cls_handler_playPic_playSound(arr);
        //===================================
        serviceMusic(Const.StateMusic.play, Const.positionMusic);
    }


    /**
     * Counts down the top-left label once per second from the minuts and secound fields loaded by
     * timreTopLeft. Each run shows the current value and then subtracts a second, borrowing a
     * minute when the seconds drop below zero. When the minutes go below zero it stops and shows
     * the end text. The first run happens immediately on the UI thread.
     */
    private void timer() {
        //=================== Timer ===================================
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StopTimerTop();
                handler_timerTop = new Handler();
                runnable_timerTop = new Runnable() {
                    @Override
                    public void run() {
                        if (minuts >= 0) {
                            if (secound >= 0) {
                                String sec = secound + "";
                                String minu = minuts + "";
                                String str_sec, str_min;
                                // Single-digit values get a leading zero, so 3:7 displays as
                                // 03:07.
                                if (sec.length() < 2)
                                    str_sec = "0";
                                else
                                    str_sec = "";
                                if (minu.length() < 2)
                                    str_min = "0";
                                else
                                    str_min = "";
                                txt_timer_left.setText(str_min + minuts + ":" + str_sec + secound);
                                txt_timer_left.setTextSize(23);
                            } else {
                                minuts = minuts - 1;
                                secound = 60;
                            }
                            secound = secound - 1;
                            timer = 1000;


                            handler_timerTop.postDelayed(runnable_timerTop, timer);
                        } else {
                            try {
                                StopTimerTop();
                                txt_timer_left.setText("End Step - ❤❤❤ ");
                                txt_timer_left.setTextSize(15);
                            } catch (Exception e) {

                            }
                        }
                    }
                };
                runnable_timerTop.run();
            }
        });


    }

    /**
     * Speaks text only when the speech switch (mute_beep) is on. Each call shuts down the previous
     * engine and builds a new one, and speaking waits for onInit, so rapid calls keep only the
     * latest text. The language is the stored app language when findLan found it in its list,
     * otherwise English. Null or empty text creates an engine without speaking.
     */
    public void playSoundWomen(String text) {

        if (mute_beep) {

            try {
                if (t1 != null) t1.shutdown();
                final TextToSpeech[] tts = new TextToSpeech[1];
                t1 = tts[0] = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override

                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {


                            if (!lanExist)
                                tts[0].setLanguage(Locale.ENGLISH);
                            else
                                tts[0].setLanguage(new Locale(lan));

                            tts[0].setSpeechRate((float) 0.9);
                            if (text != null && !text.equals(""))
                                tts[0].speak(text, TextToSpeech.QUEUE_FLUSH, null);

                        }
                    }
                });
            } catch (Exception e) {

            }

        }
    }

    /**
     * Sets lanExist when the stored language code is one of the five listed; any other code leaves
     * speech in English.
     */
    private void findLan() {
        String languageName[] = {
                "ar", // عربي
                "zh", // chinease
                "in", // IN
                "af", // افریکن
                "hi",}; // هندي

        lanExist = false;
        if (pre == null)
            pre = new cls_Prefs(getApplicationContext());
        lan = pre.Get_Lan();

        for (int i = 0; i < languageName.length; i++) {

            if (languageName[i].equals(lan)) {
                lanExist = true;
                break;
            }
        }


    }

    /**
     * Plays a raw sound resource when the beep switch (mute_vocal) is on. It uses a new
     * MediaPlayer per call, which resets and releases itself when playback completes.
     */
    private void playBeep(Context context, int soundResID) {
        if (mute_vocal) {
            final MediaPlayer mPlayer = MediaPlayer.create(context, soundResID);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    if (mp == mPlayer) {
                        mPlayer.start();
                    }
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPlayer.reset();
                    mPlayer.release();
                }
            });
            mPlayer.start();


        }
    }


    @Override
    protected void onResume() {
        // Keeps the display awake while this screen is in front during a workout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onResume();
    }

    /**
     * Builds the eight spoken phrases from string resources on each call and returns entry i.
     * Callers here use indexes 0, 2, 3, 5 and 6, and an index outside 0 to 7 throws.
     */
    public String getword(int i) {
//         "day"-0
//        "Excellent"-1
//        "Do not forget"-2
//        "Contract your muscles"-3
//        "The exercise is over" -4
//         " It is time to rest" -5
//        "Read the explanations well"-6


        Word = new String[]{
                getString(R.string.txt_day_speek), //0
                getString(R.string.txt_excellent_speek), //1
                getString(R.string.txt_dontForget_speek),//2
                getString(R.string.txtContrakt_your_muscles_speel),//3
                getString(R.string.txt_theExerciseIsOver_speek), //4
                getString(R.string.txt_IsTimeToRest_speek), //5
                getString(R.string.txt_ReadTheExplanationsWell),//6
                getString(R.string.txt_ready_word_speek)//7

        };


        return Word[i];
    }


    /**
     * One dispatcher for all clickable views, chosen by view id. The action button, the arrow and
     * the two help buttons respond only while a step plays (readMeHide true).
     */
    private class onclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txt_next) {
                // Next stays disabled until hide_readme re-enables it, so one press skips one
                // step; the skip happens only while step is below the list size.
                txt_next.setEnabled(false);

                YoYo.with(Techniques.Flash).playOn(txt_next);
                if (step < arr.size())
                    NextStepsAndEndSteps();
            } else if (v.getId() == R.id.img_vocal) {
                YoYo.with(Techniques.Bounce).playOn(v);

                // Both sound switches are saved at once, so later screens and cast() read the same
                // values.
                if (!mute_vocal)
                    mute_vocal = true;
                else mute_vocal = false;
                voice_Image(v, mute_vocal);

                pre.Set_MuteVocal(mute_vocal);


            } else if (v.getId() == R.id.img_Beep) {
                YoYo.with(Techniques.Bounce).playOn(v);
                if (!mute_beep)
                    mute_beep = true;
                else mute_beep = false;
                voice_Image(v, mute_beep);
                pre.Set_MuteBeep(mute_beep);

            } else if (v.getId() == img_musicPlayer.getId()) {
                YoYo.with(Techniques.Bounce).playOn(v);
                playOrPause_music = pre.Get_MuteMusic();
                voice_Image(img_musicPlayer, playOrPause_music);

                // The dialog's show callback pauses this screen while the dialog is open and
                // resumes it on close, through the same onPause and onStart paths. play stores the
                // new music switch, and nameMusic stores the track sent with later play and pause
                // intents.
                CommonDialog.INSTANCE.musicOptionDialog(Activity_Play_Motion.this, new CommonDialog.resMusic() {
                    @Override
                    public void show(boolean isShow) {
                        if (isShow)
                            onPause();
                        else
                            onStart();
                    }

                    @Override
                    public void play(boolean isYes, String nameMusic) {

                        if (isYes) {
                            playOrPause_music = true;
                            serviceMusic(Const.StateMusic.play, Const.positionMusic);
                        } else {
                            playOrPause_music = false;
                            serviceMusic(Const.StateMusic.pause, Const.positionMusic);

                        }
                        if (pre == null)
                            pre = new cls_Prefs(getApplicationContext());
                        pre.Set_MuteMusic(playOrPause_music);

                    }

                    @Override
                    public void next(boolean isYes) {
                        if (isYes) {
                            serviceMusic(Const.StateMusic.next, Const.positionMusic);
                        }
                    }

                    @Override
                    public void prive(boolean isYes) {
                        if (isYes) {
                            serviceMusic(Const.StateMusic.prev, Const.positionMusic);
                        }
                    }

                    @Override
                    public void nameMusic(String nameMusic_) {
                        musicName = nameMusic_;
                        Log.d("kkkkkkkkk_fff", "nameMusic---1");
                    }
                });


            } else if (v.getId() == img_btnAction.getId() || v.getId() == img_botton_arrow.getId()) {
                if (!readMeHide) return;
                // Arrow tag up_play means the pane is open, so a press resumes; down means the
                // step is playing, so a press pauses.
                if (img_botton_arrow.getTag() == "up_play") btnSettingPlay();
                else if (img_botton_arrow.getTag() == "down") btnSettingPause();

            } else if (v.getId() == img_play_bottom.getId()) {
                // From pause_bottom, a press pauses the countdown: the frame loop and center timer
                // stop and the tag becomes play_bottom. From play_bottom, a press restarts a
                // 15-second countdown via Start_readMe.
                if (v.getTag() == "pause_bottom") {
                    YoYo.with(Techniques.FlipInX).playOn(v);
                    v.setTag("play_bottom");
                    YoYo.with(Techniques.FlipInX).playOn(v);
                    Const.LoadByGlideApp(getApplication(), R.drawable.pause, null, (ImageView) v, false);
                    Stop_PlayPicAndSoundAndTimerCenter();
                } else {
                    YoYo.with(Techniques.FlipInX).playOn(v);
                    v.setTag("pause_bottom");
                    Const.LoadByGlideApp(getApplication(), R.drawable.play, null, (ImageView) v, false);
                    Start_readMe();
                }
            } else if (v.getId() == txt_skip.getId()) {
                // Skip disables itself and the play controls and waits 600 ms for the flash. It
                // then starts the step at once and closes the pane if it was open; getArrayList
                // re-enables skip for the next step.
                txt_skip.setEnabled(false);
                disable_playBtn();
                YoYo.with(Techniques.Flash).playOn(v);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide_readme();
                        if (img_botton_arrow.getTag() == "up_play")
                            OptionBtnPlayAndPause();
                    }
                }, 600);

            } else if (v.getId() == img_help.getId()) {
                //حالت دفاعی نیاز ثدیدا نباشد
                if (!readMeHide) return;

                // Help opens the pane by forcing the arrow tag to down and replaying an arrow
                // click, which routes to btnSettingPause; help close does the reverse through
                // btnSettingPlay.
                img_botton_arrow.setTag("down");
                new onclick().onClick(img_botton_arrow);
                img_help.setVisibility(View.GONE);

            } else if (v.getId() == img_help_close.getId()) {
                //حالت دفاعی نیاز ثدیدا نباشد
                if (!readMeHide) return;
                img_botton_arrow.setTag("up_play");
                new onclick().onClick(img_botton_arrow);
                img_help_close.setVisibility(View.GONE);

            } else if (v.getId() == R.id.img_back) {
                back();
            }

        }
    }

    /**
     * Resumes playback. It hides the pane and restarts the top clock and a fresh frame loop on
     * every call, then swaps the arrow, action and help icons only if the arrow is not already
     * tagged down. NextStepsAndEndSteps relies on that unconditional restart.
     */
    private void btnSettingPlay() {
        visibleScroll_botton_action(false);
        timer();
        new cls_handler_playPic_playSound(arr);
        if (img_botton_arrow.getTag() == "down") return;
        img_botton_arrow.setTag("down");
        YoYo.with(Techniques.FlipInX).playOn(img_btnAction);
        Const.LoadByGlideApp(getApplication(), R.drawable.play, null, img_btnAction, false);
        img_help.setVisibility(View.VISIBLE);
        img_help_close.setVisibility(View.GONE);
        YoYo.with(Techniques.Bounce).playOn(img_botton_arrow);
        Const.LoadByGlideApp(getApplication(), R.drawable.arrow_up, null, img_botton_arrow, false);
    }

    /**
     * Pauses playback. It shows the pane and stops the frame loop and the top clock on every call,
     * then swaps the icons to the paused look only if the arrow is not already up_play.
     */
    private void btnSettingPause() {
        visibleScroll_botton_action(true);
        Stop_handler_playPicAndSound();
        StopTimerTop();
        if (img_botton_arrow.getTag() == "up_play") return;
        img_botton_arrow.setTag("up_play");
        YoYo.with(Techniques.FlipInX).playOn(img_btnAction);
        Const.LoadByGlideApp(getApplication(), R.drawable.pause, null, img_btnAction, false);
        img_help.setVisibility(View.GONE);
        img_help_close.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Bounce).playOn(img_botton_arrow);
        Const.LoadByGlideApp(getApplication(), R.drawable.arrow_down, null, img_botton_arrow, false);
    }


    /**
     * Pauses the screen, then asks for confirmation. On yes it notifies refThree and refFour when
     * they are set, stops the handlers and the clock, may show an interstitial when
     * parse_responce.Interstitial_BackState is "true", resets Const.positionMusic to −1, stops the
     * music and finishes. exit then keeps later getStateMusic calls from restarting music. On no
     * it resumes through onStart.
     */
    private void back() {


        onPause();
        Custom_BaseDialog_DeleteAndExitData customBaseDialog_yesOrNo = new Custom_BaseDialog_DeleteAndExitData(this, new Custom_BaseDialog_DeleteAndExitData.res() {
            @Override
            public void result_yes(boolean result) {

                if (result) {


                    if (refThree != null)
                        refThree.reffragment();
                    Const.coming_fromPlayMotion0 = true;
                    Activity_Play_Motion.this.onStop();
                    Activity_Play_Motion.this.Stop_PlayPicAndSoundAndTimerCenter();

                    Activity_Play_Motion.this.StopTimerTop();
                    if (parse_responce.Interstitial_BackState.equals("true"))
                        App.ADGoolge(Activity_Play_Motion.this, "", App.typeAdGoogle.Interstitial, null);
                    if (refFour != null) {
                        refFour.reffragment();
                        Const.coming_fromPlayMotion0 = true;


                    }
                    Const.positionMusic = -1;
                    serviceMusic(Const.StateMusic.stop, Const.positionMusic);

                    exit = true;
                    Activity_Play_Motion.this.finish();
                } else {
                    Activity_Play_Motion.this.onStart();
                }
            }

            @Override
            public void Mydismis() {

            }
        });


        customBaseDialog_yesOrNo.show();


        customBaseDialog_yesOrNo.tv_quit_learning.setText(getString(R.string.str_exit_dialog));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit confirmation; false is returned and super is not called, for
        // any key.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            back();

        return false;
    }


}
