/*
 * Robolectric tests that drive the app's services and side screens through whole flows: the daily
 * reminder alarm and its notification, the share, store and rate intents, the exit and block
 * dialogs, and the remote configuration fetch started by a connectivity broadcast. They also cover
 * the video player launch, the big own-ad dialog and the music service moving from one track to
 * the next. Several of these flows keep state in static fields, so setUp resets that state and the
 * tutorial preference before each test. Frames are paused, so time moves only when idle advances
 * the main looper's clock. One test starts an external configuration server process, and tearDown
 * destroys it.
 */
package com.selnevia.breast_workout02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selnevia.breast_workout02.Activity_Program.Activity_Main;
import com.selnevia.breast_workout02.Activity_Program.Activity_StartLogo;
import com.selnevia.breast_workout02.Activity_Program.Activity_remember;
import com.selnevia.breast_workout02.Activity_Program.Activity_youtube_google;
import com.selnevia.breast_workout02.ads.cls_varAds;
import com.selnevia.breast_workout02.ads.getvalues_responce;
import com.selnevia.breast_workout02.ads.parse_responce;
import com.selnevia.breast_workout02.ads.volley;
import com.selnevia.breast_workout02.cls.MyService;
import com.selnevia.breast_workout02.custom_dialog.CustomDialog_BigAds;
import com.selnevia.breast_workout02.custom_dialog.CustomDialog_BigAds_two;
import com.selnevia.breast_workout02.custom_dialog.CustomDialog_Exit;
import com.selnevia.breast_workout02.custom_dialog.dialog_blockApp;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.reminder.AlarmReceiver;
import com.selnevia.breast_workout02.reminder.LocalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * A JUnit test instance is built for each test method, so pr wraps the preferences of that
     * test's application, the same store the screens read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final cls_Prefs pr = new cls_Prefs(app);
    /**
     * Set only by the configuration test; it stays null in every other test, and tearDown checks
     * for that.
     */
    private Process server;

    @Before
    public void setUp() {
        // With the choreographer paused, frame callbacks and animations run only as idle moves the
        // looper clock, so each test decides when delayed work happens.
        ShadowChoreographer.setPaused(true);
        // Clears the tutorial flag so the screens built here start as on a later run rather than a
        // first run.
        pr.Set_tutorShow(false);
        // These statics outlive a single test in the same JVM, so each one is reset here: no
        // own-ads list, own ads off and the ad network disabled. Tests that need ads set them
        // after this point.
        getvalues_responce.myAdslist = null;
        parse_responce.allMyads_state = "false";
        Const.typeAds = Const.TypeAds.ads_disable;
    }

    @After
    public void tearDown() {
        if (server != null) server.destroy();
    }

    /**
     * Runs every main-looper task due within ms from now and advances the clock by that much, so
     * idle(0) runs only work that is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds an own-ad record whose content, link and image paths are derived from the title. For
     * example, "on" gives the link ending in "/on", the path "ads/on.png" and the small path
     * "ads/on_small.png". enabled and big are the string flags "true" or "false".
     */
    private static cls_varAds ad(String title, String enabled, String big) {
        cls_varAds a = new cls_varAds();
        a.setTitle(title);
        a.setContent(title + " content");
        a.setLink("https://example.com/" + title);
        a.setPath("ads/" + title + ".png");
        a.setPathSmall("ads/" + title + "_small.png");
        a.setEnable_ads(enabled);
        a.setEnable_myAds_Big(big);
        return a;
    }

    private Activity_Main main() {
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(Activity_Main.class).setup().get();
    }

    @Test
    public void reminderSavesTimeSchedulesDailyAlarmAndNotifies() {
        Activity_remember screen = Robolectric.buildActivity(Activity_remember.class).setup().get();
        TimePicker picker = screen.findViewById(R.id.time_picker_remember);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(30);
        screen.findViewById(R.id.btn_save_remember).performClick();
        // Runs whatever the save click posted to the main looper before the stored values are
        // checked.
        idle(0);

        LocalData data = new LocalData(app);
        assertEquals(7, data.get_hour());
        assertEquals(30, data.get_min());
        assertTrue(screen.isFinishing());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm must exist, repeating once a day and first firing at 7:30 local time.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm's pending intent targets AlarmReceiver, so the saved intent can be replayed by
        // hand below.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // the alarm goes off: a notification that opens the app
        new AlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        // onReceive posts a notification carrying the reminder string, and its tap intent opens
        // the splash screen.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.str_remember_notification), shadowOf(n).getContentText().toString());
        assertEquals(Activity_StartLogo.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // after a reboot the manifest receiver re-arms the saved time
        ShadowAlarmManager.reset();
        // Because all scheduled alarms were cleared just above, any alarm found afterwards was set
        // by the boot broadcast, at the 7:30 read back from LocalData.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        at.setTimeInMillis(alarms.getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }

    @Test
    public void shareRateAndStoreFabOpenTheirIntents() {
        // With the store state off and the Instagram state on, the store button is expected to
        // open the Instagram link instead of a store page.
        pr.Set_stor_state(false);
        pr.Set_instagramLink_state(true);
        pr.Set_instagramlink("https://www.instagram.com/selnevia");
        Activity_Main main = main();

        main.findViewById(R.id.img_share_top).performClick();
        // 600 ms covers click handling that the screen posts with a delay.
        idle(600);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with the app's own package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));

        main.findViewById(R.id.rel_stor).performClick();
        idle(600);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.instagram.com/selnevia", view.getDataString());

        // The back key opens the exit dialog, and the rate button in that dialog opens the market
        // page for this package.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_btn_rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
    }

    @Test
    public void backShowsExitDialogWithEnabledOwnAds() {
        // The list holds three ads: one disabled, one enabled small and one enabled big. Only "on"
        // may appear in the exit dialog, so that list keeps enabled ads that are not big.
        getvalues_responce.myAdslist = new ArrayList<>(Arrays.asList(
                ad("off", "false", "false"), ad("on", "true", "false"), ad("big", "true", "true")));
        Activity_Main main = main();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog_Exit);
        assertTrue(dialog.isShowing());
        ViewGroup ads = dialog.findViewById(R.id.lin_allAds);
        assertEquals(1, ads.getChildCount());
        assertEquals("on", ((TextView) ads.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        // Tapping the ad's button opens its link.
        ads.getChildAt(0).findViewById(R.id.lin_btn).performClick();
        assertEquals("https://example.com/on", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void blockedAppShowsNonCancellableBlockDialog() {
        // The block flag is set before the main screen is built, so the block dialog appears on
        // start; the store link is where its OK button leads.
        pr.Set_blockApp(true);
        pr.Set_StorLink("https://example.com/store");
        Activity_Main main = main();
        idle(0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof dialog_blockApp);
        // A back press must leave the dialog showing, because it is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_info_ok).performClick();
        assertEquals("https://example.com/store", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void connectivityFetchesRemoteConfiguration() throws Exception {
        // A one-element array lets the anonymous callback store the failure text.
        String[] failed = {null}; // no server yet: the request fails and says so
        new volley().Get_Ads(app, new volley.VolleyCallbackAds() {
            @Override
            public void onSuccess(List<cls_varAds> listMyAds) {
            }

            @Override
            public void onFail(String text) {
                failed[0] = text;
            }
        });
        // Polls for up to 30 s. The real sleeps let the network thread finish, and idle delivers
        // the callback posted to the main looper.
        for (long end = System.currentTimeMillis() + 30000; failed[0] == null && System.currentTimeMillis() < end; Thread.sleep(50))
            idle(10);
        assertNotNull(failed[0]);

        // Runs the stub server's single source file through the current JVM's java launcher, with
        // the config file, port 8080 and app name as arguments. Its output goes to
        // target/config-server.log.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ConfigServer.java",
                "stubs/server/config.json", "8080", "breast_workout02").redirectErrorStream(true)
                .redirectOutput(new File("target/config-server.log")).start();
        long end = System.currentTimeMillis() + 30000;
        boolean up = false;
        // Waits up to 30 s until a TCP connect to port 8080 succeeds; each failed try sleeps 100
        // ms before the next.
        while (!up && System.currentTimeMillis() < end) {
            try (Socket s = new Socket("127.0.0.1", 8080)) {
                up = true;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        assertTrue("config server did not start", up);

        // The connectivity broadcast triggers the configuration fetch. The loop waits until the
        // ads list is filled.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        end = System.currentTimeMillis() + 30000;
        while (getvalues_responce.myAdslist == null && System.currentTimeMillis() < end) {
            idle(10);
            Thread.sleep(50);
        }
        // One more idle flushes work posted after the list was set, such as the preference writes
        // checked below.
        idle(10);

        // Every expected value here comes from the stub server's config.json.
        assertEquals(2, getvalues_responce.myAdslist.size());
        assertEquals(3, getvalues_responce.myMusiclist.size());
        assertEquals("https://play.google.com/store/apps/developer?id=Selnevia", pr.Get_StorLink());
        assertEquals("https://www.instagram.com/selnevia", pr.Get_instagramlink());
        assertEquals("https://www.youtube.com/@selnevia", pr.Get_youtube_link());
        assertTrue(pr.Get_stor_state() && pr.Get_instagramLink_state() && pr.Get_youtubeLink_state());
        assertFalse(pr.Get_blockApp());
        assertEquals("ca-app-pub-3940256099942544/1033173712", pr.Get_Inter());
        assertEquals(Const.TypeAds.googleAds, Const.typeAds);
    }

    @Test
    public void watchYoutubeVideoOpensThePlayerWithTheMotion() {
        cls_var motion = new cls_var();
        motion.name_action = "Push-ups";
        motion.info = "Keep your back straight";
        motion.clip = "https://www.youtube.com/watch?v=abc123";
        Activity_Main main = main();
        // Both an activity and the application context are tried. Each start is read from the
        // application's record of started activities.
        for (Context c : new Context[]{main, app}) {
            Const.watchYoutubeVideo(c, motion);
            Intent i = shadowOf(app).getNextStartedActivity();
            assertEquals(Activity_youtube_google.class.getName(), i.getComponent().getClassName());
            assertEquals("Push-ups", i.getStringExtra("title"));
            assertEquals("Keep your back straight", i.getStringExtra("info"));
            assertEquals(motion.clip, i.getStringExtra("clip"));
        }
        // A third launch supplies a real intent to build the player and check that it shows the
        // motion's name.
        Const.watchYoutubeVideo(app, motion);
        Activity_youtube_google player = Robolectric.buildActivity(Activity_youtube_google.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Push-ups", ((TextView) player.findViewById(R.id.txtyoutubeName)).getText().toString());
    }

    @Test
    public void bigOwnAdIconOpensBigAdDialog() {
        // With own ads on and one big ad present, the main screen takes its icon from the big ad's
        // small path.
        parse_responce.allMyads_state = "true";
        getvalues_responce.myAdslist = new ArrayList<>(Arrays.asList(ad("small", "true", "false"), ad("big", "true", "true")));
        Activity_Main main = main();
        idle(0);

        assertEquals("ads/big_small.png", pr.Get_small_path_icon());
        main.findViewById(R.id.img_newsAdsBig).performClick();
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog_BigAds);
        assertTrue(dialog.isShowing());
        assertEquals("big", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());

        dialog.dismiss();
        getvalues_responce.myAdslist = new ArrayList<>(Arrays.asList(ad("small", "true", "false"))); // fetched anew: no big ad
        main.findViewById(R.id.img_newsAdsBig).performClick();
        // With no big ad left, this dialog closes itself once shown, so after idle the latest
        // dialog is no longer showing.
        new CustomDialog_BigAds_two(main, () -> { }).show();
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void musicServicePlaysOnAfterThePreviousTrack() throws Exception {
        // Every media source reports a 200 ms length with no prepare delay, so idle(300) passes
        // the end of a track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Creates three empty track files under Const.path for the service to list.
        File dir = new File(Const.path);
        dir.mkdirs();
        for (String track : new String[]{"a.mp3", "b.mp3", "c.mp3"})
            new File(dir, track).createNewFile();
        // A no-op listener lets the service report its position with no screen attached. It is
        // static, so the finally block clears it.
        MyService.playServicePosition = (position, track) -> { };
        try {
            MyService service = Robolectric.buildService(MyService.class).create().get();
            // Playing b, then going back, selects a. When a ends, playback moves on to b.
            service.onStartCommand(new Intent("play").putExtra("music", "b.mp3"), 0, 1);
            service.onStartCommand(new Intent("prev"), 0, 2);
            assertEquals("a.mp3", Const.musicName);
            idle(300); // the track ends
            assertEquals("b.mp3", Const.musicName);
        } finally {
            MyService.playServicePosition = null;
            Const.musicName = "";
        }
    }
}
