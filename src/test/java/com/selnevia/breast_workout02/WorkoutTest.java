/*
 * Robolectric tests that drive the app's screens in the JVM: a day's menu, the exercise player,
 * the music dialog and service, the end screen's BMI and level reset, the rewarded-ad lock on the
 * main screen, the facial-yoga path and a user program's tutorial dialog. The helpers chain into
 * one path. menuIntent builds the menu's intent, menu builds that activity and waits for its list,
 * go clicks GO and takes the intent it started, and player builds the player from that intent, so
 * each screen gets exactly the extras the screen before it sent. Time moves only when a test calls
 * idle or until, which advance the paused main looper. Stored preferences, read and written
 * through pr, carry progress between screens, and the app's static fields are cleared before and
 * after each test.
 */
package com.selnevia.breast_workout02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.selnevia.breast_workout02.Activity_Program.Activity_Main;
import com.selnevia.breast_workout02.Activity_Program.Activity_Play_Motion;
import com.selnevia.breast_workout02.Activity_Program.Activity_end_exercise;
import com.selnevia.breast_workout02.Activity_Program.Activity_menu_Exercise;
import com.selnevia.breast_workout02.Activity_Program.Activity_remember;
import com.selnevia.breast_workout02.ads.getvalues_responce;
import com.selnevia.breast_workout02.ads.parse_responce;
import com.selnevia.breast_workout02.cls.MyService;
import com.selnevia.breast_workout02.custom_dialog.cls_dialog_tutorial;
import com.selnevia.breast_workout02.data.database;
import com.selnevia.breast_workout02.fragment.fragment_Two;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_varMyProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {
    /**
     * Application context used to build intents and read strings, and handed to cls_Prefs and
     * database; Robolectric gives each test a fresh application, so every test starts with empty
     * preferences and database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private cls_Prefs pr;

    @Before
    public void setUp() {
        // With the choreographer paused, frame callbacks run only as the main looper's clock is
        // advanced, so drawing and animation timing follow idle calls instead of real time.
        ShadowChoreographer.setPaused(true);
        // the host's media player knows no sound; the app's beeps are short ones
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        pr = new cls_Prefs(app);
        // Stored before any activity is created, so every screen built in the test reads it
        // already set.
        pr.Set_tutorShow(false);
        // Called here as well as after each test, so a test starts from the defaults even if the
        // statics were set outside this class's tests.
        resetStatics();
    }

    // the app keeps the server's answer and the ad state in statics, which outlive a test
    @After
    public void resetStatics() {
        // Defaults every test expects: no ads, the beginner level and no music track chosen, -1
        // lying outside any list index.
        Const.typeAds = Const.TypeAds.ads_disable;
        Const.typeSteps = Const.type_step.BEGINNER;
        Const.positionMusic = -1;
        // No rewarded ad is loaded; the ad test assigns one itself when it wants the video to
        // play.
        App.mRewardedVideoAd = null;
        // Cleared so the server configuration loaded by the music test does not reach later tests.
        getvalues_responce.myMusiclist = null;
        getvalues_responce.myAdslist = null;
        // Kept as a string, not a boolean.
        parse_responce.allMyads_state = "false";
        // Chained assignment: every ad unit id on the line takes the value of the last one.
        parse_responce.MobilId = parse_responce.banner_ad_unit_idMe = parse_responce.Interstitial_ad_unit_idMe = "";
        parse_responce.Rewarded_ad_unit_idMe = parse_responce.Native_advanced = parse_responce.Interstitial_BackState = "";
    }

    /**
     * Advances the main looper's clock by ms and runs each task that falls due in that span; no
     * real time passes.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // advances the clock until the condition holds, at most the given seconds
    private static void until(BooleanSupplier condition, int seconds) {
        // The condition is checked before each half-second step, so seconds = 10 gives at most 20
        // steps, that is 10 s of looper time; it is checked once more for the assert, which fails
        // the test if it never held.
        for (int n = 0; n < seconds * 2 && !condition.getAsBoolean(); n++)
            idle(500);
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        // The cast to TextView also covers EditText and Button views.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent menuIntent(int day, String type) {
        // The keys day and type match those the main screen's yoga card sends (see the facial yoga
        // test), so these intents open the menu as a tap would.
        return new Intent(app, Activity_menu_Exercise.class).putExtra("day", day).putExtra("type", type);
    }

    // the menu builds its list off the main thread: wait until its GO button is ready
    private Activity_menu_Exercise menu(Intent intent) throws InterruptedException {
        // setup runs create, start, postCreate, resume and visible in turn.
        Activity_menu_Exercise m = Robolectric.buildActivity(Activity_menu_Exercise.class, intent).setup().get();
        // The real sleep gives the background work wall-clock time, and idle delivers what it
        // posts back to the main thread. 1000 rounds of 10 ms cap the wait at about 10 s, and the
        // loop does not fail on timeout, so a menu that never gets ready fails at the caller's
        // first assert.
        for (int n = 0; n < 1000 && !text(m, R.id.txt_startExercis).equals(app.getString(R.string.btn_GoText)); n++) {
            Thread.sleep(10);
            idle(10);
        }
        // Runs main-thread tasks falling due in the next 100 ms before the menu is handed back.
        idle(100);
        return m;
    }

    private Intent go(Activity_menu_Exercise m) {
        m.findViewById(R.id.txt_startExercis).performClick();
        // getNextStartedActivity removes the intent it returns, so each started activity is read
        // once; it gives null if the click started none.
        return shadowOf(m).getNextStartedActivity();
    }

    private Activity_Play_Motion player(int day, String type) throws InterruptedException {
        // Builds the player from the intent the menu itself started, so its extras (day, type and
        // the move list arr) are the menu's own.
        return Robolectric.buildActivity(Activity_Play_Motion.class, go(menu(menuIntent(day, type)))).setup().get();
    }

    @Test
    public void menuListsTheDaysMovesAndGoOpensThePlayer() throws Exception {
        Activity_menu_Exercise m = menu(menuIntent(1, "BEGINNER"));
        assertEquals(app.getString(R.string.const_title_day, 1), text(m, R.id.txt_title_toolbar));
        RecyclerView rec = m.findViewById(R.id.my_recycler_view);
        // Beginner day 1 has nine moves; the player test below counts the same nine.
        assertEquals(9, rec.getAdapter().getItemCount());
        // getChildAt works because setup laid out the visible rows; row 0 is the first move.
        View row = rec.getChildAt(0);
        assertEquals("Jumping Jacks", ((TextView) row.findViewById(R.id.txt_name_row)).getText().toString());
        assertEquals("30S", ((TextView) row.findViewById(R.id.txt_repead_row)).getText().toString());

        Intent next = go(m);
        assertEquals(Activity_Play_Motion.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("day", -1));
        assertEquals("BEGINNER", next.getStringExtra("type"));
        // The moves travel as a parcelable list under arr, in the same order as the menu rows.
        ArrayList<cls_var> arr = next.getExtras().getParcelableArrayList("arr");
        assertEquals(9, arr.size());
        assertEquals("Jumping Jacks", arr.get(0).name_action);
        // The menu finishes itself once it has launched the player.
        assertTrue(m.isFinishing());
    }

    @Test
    public void playerResumesCountsTheMovesThroughStoresProgressAndOpensTheEndScreen() throws Exception {
        pr.Set_Steps(1, "BEGINNER", 7); // the day was left at its 8th move of 9
        // Step 7 is read when the player is built: it resumes at index 7, the eighth of nine
        // moves, Chest Stretch.
        Activity_Play_Motion p = player(1, "BEGINNER");
        assertEquals("20s - Chest Stretch", text(p, R.id.txt_NameMotion));
        p.findViewById(R.id.txt_skip).performClick(); // skip the read-me countdown
        // The regex waits for a counter such as 5/20s; a first digit from 1 to 9 means counting
        // has begun on the 20-second move.
        until(() -> text(p, R.id.txt_allNumber).matches("[1-9].*/20s"), 10);

        p.findViewById(R.id.img_btnAction).performClick(); // pause
        String counted = text(p, R.id.txt_allNumber);
        // Five seconds of looper time while paused must leave the counter unchanged.
        idle(5_000);
        assertEquals(counted, text(p, R.id.txt_allNumber));
        p.findViewById(R.id.img_btnAction).performClick(); // resume
        // Three seconds after resuming, the count must have moved.
        idle(3_000);
        assertNotEquals(counted, text(p, R.id.txt_allNumber));

        p.findViewById(R.id.txt_next).performClick(); // skip this move: the rest before the last one
        idle(100);
        // The skip is stored at once: steps go from 7 to 8.
        assertEquals(8, pr.Get_Steps(1, "BEGINNER"));
        assertEquals("20s - Cobra Stretch", text(p, R.id.txt_NameMotion));

        until(() -> shadowOf(p).peekNextStartedActivity() != null, 300); // the rest, then the last move counted through
        // The end screen's intent uses the key Day with a capital D, unlike the menu and player
        // intents, which use day.
        Intent end = shadowOf(p).getNextStartedActivity();
        assertEquals(Activity_end_exercise.class.getName(), end.getComponent().getClassName());
        assertEquals(1, end.getIntExtra("Day", -1));
        assertEquals("BEGINNER", end.getStringExtra("type"));
        // All nine moves are reported, although the first seven were done in an earlier session.
        assertEquals(9, end.getIntExtra("AllMotion", -1));
        // Elapsed time as two-digit minutes and seconds, such as 04:30.
        assertTrue(end.getStringExtra("timeAll").matches("\\d\\d:\\d\\d"));
        // Steps reach 9, one past the last index 8, and progress reaches 100 percent.
        assertEquals(9, pr.Get_Steps(1, "BEGINNER"));
        assertEquals(100, pr.Get_ProgressAll(1, "BEGINNER"));
        // Calories are stored as a string, so the value is parsed before the check.
        assertTrue(Double.parseDouble(pr.Get_Cal(1, "BEGINNER")) > 0);
        assertTrue(p.isFinishing());
    }

    @Test
    public void playerBeepsAndReleasesEachBeep_speaksWithOneEngineAtATime() throws Exception {
        // Collects the shadow of each MediaPlayer the app creates, in creation order.
        List<ShadowMediaPlayer> beeps = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.add(shadow));
        ActivityController<Activity_Play_Motion> c = Robolectric.buildActivity(Activity_Play_Motion.class, go(menu(menuIntent(1, "BEGINNER")))).setup();
        until(() -> beeps.size() >= 2, 30); // the read-me countdown ticks
        // The last beep is left out because it may still be playing; each earlier one must be in
        // END, the state a MediaPlayer reaches only after release, and the 200 ms length set in
        // setUp lets each one finish within the idles.
        for (ShadowMediaPlayer beep : beeps.subList(0, beeps.size() - 1))
            assertEquals(ShadowMediaPlayer.State.END, beep.getState()); // played to its end, then released

        // The engine the player made while starting; it must be shut down once a newer one is
        // created.
        TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
        c.get().playSoundWomen("one");
        // Each playSoundWomen call creates a new TextToSpeech, read back as the last instance
        // created.
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        c.get().playSoundWomen("two"); // before the first engine is ready
        TextToSpeech second = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Both engines report ready only after both calls, in creation order.
        shadowOf(first).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(second).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The newest engine speaks two alone: a call made before the previous engine was ready
        // still replaces it.
        assertEquals(Collections.singletonList("two"), shadowOf(second).getSpokenTextList());
        assertTrue(shadowOf(before).isShutdown());
        assertTrue(shadowOf(first).isShutdown());
        // Destroying the activity shuts down the one engine still open.
        c.destroy();
        assertTrue(shadowOf(second).isShutdown());
    }

    @Test
    public void musicDialogListsTheServersMusicAndDrivesTheMusicService() throws Exception {
        // Reads the server configuration from a path relative to the directory the test runs in;
        // the parsed answer is kept in statics, which resetStatics clears.
        parse_responce.parseAllToken(new String(Files.readAllBytes(Paths.get("stubs/server/config.json")), StandardCharsets.UTF_8));
        Activity_Play_Motion p = player(1, "BEGINNER");
        // Building the player starts MyService with action play, read as the first service start
        // recorded.
        Intent s = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), s.getComponent().getClassName());
        assertEquals("play", s.getAction());

        p.findViewById(R.id.img_musicPlayer).performClick();
        idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.my_recycler_viewMusic);
        // The dialog lists three tracks from the parsed configuration.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Music 1", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        while (shadowOf(app).getNextStartedService() != null) ;

        // The empty loop above drains the service starts recorded so far, so each read below sees
        // only the intent from its own click.
        d.findViewById(R.id.next_music).performClick();
        assertEquals("next", shadowOf(app).getNextStartedService().getAction());
        d.findViewById(R.id.play_music).performClick();
        // Music was playing, so the play button sends pause, and pausing leaves the mute
        // preference false.
        assertEquals("pause", shadowOf(app).getNextStartedService().getAction());
        assertFalse(pr.Get_MuteMusic());

        // Granted up front so the download click goes ahead without a permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.getChildAt(0).findViewById(R.id.img_downloas).performClick();
        idle(100);
        android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued with DownloadManager, for the first track's address.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("https://example.com/music/music_1.mp3", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    private Activity_end_exercise end(int day, String type) {
        // Extras carry the keys the player sends (Day, type, timeAll, AllMotion), with a fixed
        // time of 04:30 and nine moves.
        Intent i = new Intent(app, Activity_end_exercise.class).putExtra("timeAll", "04:30")
                .putExtra("Day", day).putExtra("type", type).putExtra("AllMotion", 9);
        return Robolectric.buildActivity(Activity_end_exercise.class, i).setup().get();
    }

    @Test
    public void endScreenShowsTheWorkoutComputesBmiAndOpensTheReminder() {
        Activity_end_exercise e = end(2, "BEGINNER");
        // The day label reads Day : n for a numbered level day.
        assertEquals("Day : 2", text(e, R.id.txt_day));
        assertEquals("04:30", text(e, R.id.txt_timeAll));
        assertEquals("9", text(e, R.id.txt_ExerCise));

        EditText height = e.findViewById(R.id.edt_height), weight = e.findViewById(R.id.edt_weight);
        height.setText("170");
        weight.setText("65");
        e.findViewById(R.id.btn_bmi).performClick();
        // 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.49, the height being entered in centimetres.
        assertEquals(22.49, Float.parseFloat(text(e, R.id.txt_result_bmi)), 0.01);
        assertEquals(app.getString(R.string.str_weighNormal), text(e, R.id.txt_result_Bmi));
        assertEquals(170f, pr.Get_Height(), 0.01);
        // Weight is read back as a whole number, height as a float.
        assertEquals(65, pr.Get_Weight());
        assertEquals(22.49, pr.Get_Bmi(), 0.01);
        assertEquals(app.getString(R.string.str_weighNormal), pr.Get_resultBmi());

        height.setText("17000"); // too long: ignored
        e.findViewById(R.id.btn_bmi).performClick();
        // The stored height is still 170 from the earlier click.
        assertEquals(170f, pr.Get_Height(), 0.01);
        height.setText("155"); // BMI 24.97 lies between the bounds 24.9 and 25
        weight.setText("60");
        e.findViewById(R.id.btn_bmi).performClick();
        // The gap value is still reported as normal weight.
        assertEquals(app.getString(R.string.str_weighNormal), text(e, R.id.txt_result_Bmi));
        height.setText("170");
        weight.setText(""); // missing weight: the code's "..."
        e.findViewById(R.id.btn_bmi).performClick();
        // Both result fields show ... when the weight is empty.
        assertEquals("...", text(e, R.id.txt_result_bmi));
        assertEquals("...", text(e, R.id.txt_result_Bmi));

        e.findViewById(R.id.lin_remember).performClick();
        // The reminder row opens Activity_remember and finishes the end screen.
        assertEquals(Activity_remember.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        assertTrue(e.isFinishing());
    }

    @Test
    public void finishingTheLastDayOfALevelResetsThatLevelOnly() {
        // Fills the INTERMEDIATE level's 30 days except the multiples of 4 (4, 8, ... 28). Each
        // filled day is done (100) except day 30 at 0, and each gets 5 steps and 12.5 calories.
        for (int d = 1; d <= 30; d++)
            if (d % 4 != 0) {
                pr.Set_ProgressAll(d, "INTERMEDIATE", d == 30 ? 0 : 100);
                pr.Set_Steps(d, "INTERMEDIATE", 5);
                pr.Set_Cal(12.5, d, "INTERMEDIATE");
            }
        // A BEGINNER day marked done, to check that the reset stays within its own level.
        pr.Set_ProgressAll(1, "BEGINNER", 100);
        end(29, "INTERMEDIATE"); // day 30 still to do
        // With day 30 not done, building the day 29 end screen leaves the level as it was.
        assertEquals(100, pr.Get_ProgressAll(1, "INTERMEDIATE"));

        pr.Set_ProgressAll(30, "INTERMEDIATE", 100);
        // Now every filled day is at 100, and the day 30 end screen clears progress, steps and
        // calories for the whole level.
        end(30, "INTERMEDIATE");
        assertEquals(0, pr.Get_ProgressAll(1, "INTERMEDIATE"));
        assertEquals(0, pr.Get_ProgressAll(30, "INTERMEDIATE"));
        assertEquals(0, pr.Get_Steps(29, "INTERMEDIATE"));
        // Calories are reset to a string that parses to 0.0.
        assertEquals(0.0, Double.parseDouble(pr.Get_Cal(29, "INTERMEDIATE")), 0);
        assertEquals(100, pr.Get_ProgressAll(1, "BEGINNER"));

        pr.Set_Steps(1, "morning", 5); // a routine starts over every time
        // A routine's end screen shows the routine name in place of the Day label and clears its
        // steps.
        assertEquals("morning", text(end(1, "morning"), R.id.txt_day));
        assertEquals(0, pr.Get_Steps(1, "morning"));
    }

    @Test
    public void advancedCardStaysLockedUntilTheRewardedAdGrantsItsReward() {
        pr.Set_postion_selectTopPageView(2); // ADVANCED
        // Rewarded ads are turned on and the ad type set to Google ads before the main screen is
        // built, so the lock card is shown.
        pr.Set_RewarderState(true);
        Const.typeAds = Const.TypeAds.googleAds;
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // Advances one second so main-thread work posted during setup runs.
        idle(1_000);
        // rec_ads covers the ADVANCED card; it stays VISIBLE while locked and turns INVISIBLE, not
        // GONE, once unlocked.
        RecyclerView lock = main.findViewById(R.id.rec_ads);
        assertEquals(View.VISIBLE, lock.getVisibility());
        TextView watch = lock.getChildAt(0).findViewById(R.id.txt_adsRewarded);

        watch.performClick(); // no ad to be had
        idle(1_000);
        // With App.mRewardedVideoAd null, the button text switches to the failure message and the
        // lock remains.
        assertEquals(app.getString(R.string.str_failedAds), watch.getText().toString());
        assertEquals(View.VISIBLE, lock.getVisibility());

        // The ad is handed to the app through App.mRewardedVideoAd; closeForTest and
        // grantRewardForTest let the test end the video or grant its reward.
        RewardedAd ad = new RewardedAd();
        App.mRewardedVideoAd = ad;
        watch.performClick(); // the video plays
        idle(1_000);
        ad.closeForTest(); // closed before its end, and no new ad to be had
        idle(1_000);
        // After the early close, the loading spinner is hidden and the button shows str_lefrAds.
        assertEquals(View.INVISIBLE, lock.getChildAt(0).findViewById(R.id.progess_ad).getVisibility());
        assertEquals(app.getString(R.string.str_lefrAds), watch.getText().toString());
        watch.performClick(); // tapped again: asks anew
        idle(1_000);
        assertEquals(app.getString(R.string.str_failedAds), watch.getText().toString());

        ad = new RewardedAd();
        App.mRewardedVideoAd = ad;
        watch.performClick(); // the video plays, no reward yet
        idle(1_000);
        // Watching alone does not unlock: the stored flag stays false until the reward arrives.
        assertFalse(pr.Get_openAdsVideo());
        assertEquals(View.VISIBLE, lock.getVisibility());

        ad.grantRewardForTest();
        idle(1_000);
        // The reward sets the stored flag and hides the lock.
        assertTrue(pr.Get_openAdsVideo());
        assertEquals(View.INVISIBLE, lock.getVisibility());
    }

    @Test
    public void facialYogaCardOpensTheYogaListAndThePlayerStartsAtItsFirstMove() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // The tab click moves the pager to page 1, and one second of looper time lets the page
        // settle.
        main.findViewById(R.id.tab_facialYoga).performClick();
        idle(1_000);
        ViewPager pages = main.findViewById(R.id.viewpager);
        assertEquals(1, pages.getCurrentItem());
        // A pager's fragments are found by tag; makeFragmentName gives the tag for the pager's id
        // and page 1.
        RecyclerView cards = main.getSupportFragmentManager()
                .findFragmentByTag(fragment_Two.makeFragmentName(pages.getId(), 1)).getView().findViewById(R.id.my_recycler_view);
        cards.getChildAt(0).performClick();
        // The first card opens the menu for type YogaFace and day 0.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_menu_Exercise.class.getName(), next.getComponent().getClassName());
        assertEquals("YogaFace", next.getStringExtra("type"));
        assertEquals(0, next.getIntExtra("day", -1));

        pr.Set_Steps(0, "YogaFace", 3); // ignored: yoga always starts over
        Activity_menu_Exercise m = menu(next);
        // Title const_title_face and seven moves, in place of the day title.
        assertEquals(app.getString(R.string.const_title_face), text(m, R.id.txt_title_toolbar));
        assertEquals(7, ((RecyclerView) m.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        Activity_Play_Motion p = Robolectric.buildActivity(Activity_Play_Motion.class, go(m)).setup().get();
        // The player starts at the first move despite the stored step 3.
        assertEquals("30s - Forehead Smoother", text(p, R.id.txt_NameMotion));
    }

    @Test
    public void myProgramTutorialPlaysAtTheMovesOwnSpeed() throws Exception {
        // Opens the app's database on this test's fresh application, so row ids count from 1.
        database db = new database(app);
        for (int motion : new int[]{3, 4, 5, 1}) { // timed motion 1 gets row id 4, a counted motion's id
            cls_varMyProgram v = new cls_varMyProgram();
            v.setIdMotion(motion);
            v.setDayNumbre(1);
            v.setNumberRepeadMotion(10);
            v.setRestDay("false");
            // Each insert takes a one-row list, so each motion gets its own row in insertion
            // order.
            assertTrue(db.insertData(new ArrayList<>(Collections.singletonList(v))));
        }
        // SecondMotion marks motion 1 as timed and id 4 as counted, so mixing up motion id and row
        // id would change the frame speed.
        assertTrue(Const.SecondMotion(1));
        assertFalse(Const.SecondMotion(4));
        Activity_menu_Exercise m = menu(menuIntent(1, "MyPrograms"));
        RecyclerView rec = m.findViewById(R.id.my_recycler_view);
        // Measures and lays out the list at 1080 × 1920 so the rows have positions to touch.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 1920);
        // Row 3 is the fourth insert: motion 1, with row id 4.
        View row = rec.getChildAt(3);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the row's centre, sent through the list's
        // own touch dispatch, make a tap.
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100); // the dialog's first frame comes after its first layout pass
        cls_dialog_tutorial d = (cls_dialog_tutorial) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog holds the tapped row: motion 1 with row id 4.
        assertEquals(1, d.cls_var.idMotion);
        assertEquals(4, d.cls_var.id);
        Object first = ((BitmapDrawable) d.img_TutorDialog.getDrawable()).getBitmap();
        idle(600); // a timed move changes frame every 500 ms, a counted one every 1400 ms
        // 600 ms passes one 500 ms frame step but no 1400 ms one, so a changed bitmap shows that
        // motion 1's timed speed was used, not the counted speed that id 4 would give.
        assertNotEquals(first, ((BitmapDrawable) d.img_TutorDialog.getDrawable()).getBitmap());
    }
}
