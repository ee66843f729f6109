package com.selnevia.breast_workout02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.selnevia.breast_workout02.ads.cls_varAds;
import com.selnevia.breast_workout02.ads.getvalues_responce;
import com.selnevia.breast_workout02.ads.parse_responce;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.reminder.AlarmReceiver;
import com.selnevia.breast_workout02.reminder.NotificationScheduler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Server-config parsing, ad and music lists, persisted prefs and daily reminder scheduling.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndPrefsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final cls_Prefs pr = new cls_Prefs(app);
    /**
     * The three link entries every "200" answer here carries; only the store link is switched on.
     */
    private static final String LINKS = "\"site_stor\":{\"state\":\"true\",\"key\":\"https://s\"},"
            + "\"instagram_link\":{\"state\":\"false\",\"key\":\"https://i\"},\"youtube_link\":{\"state\":\"false\",\"key\":\"https://y\"}";

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // parse_responce and getvalues_responce keep static state across tests, so each test
        // starts from known defaults.
        getvalues_responce.myAdslist = null;
        parse_responce.allMyads_state = "false";
        Const.typeAds = Const.TypeAds.ads_disable;
    }

    /**
     * One house-ad entry: icon path, enabled flag and "big" flag, all as strings.
     */
    private static cls_varAds ad(String path, String enabled, String big) {
        cls_varAds a = new cls_varAds();
        a.setPathSmall(path);
        a.setEnable_ads(enabled);
        a.setEnable_myAds_Big(big);
        return a;
    }

    @Test
    public void parseAllToken_fullConfigStoresLinksListsAndAdIds() throws Exception {
        // A relative path, so the tests must run with the project root as working directory.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/config.json")), "UTF-8"));
        // Banner and rewarded entries are turned off so the stub's own values do not decide the
        // asserts below.
        json.getJSONObject("data").put("banner_arr", new JSONObject("{\"state\":\"false\",\"key\":\"b\"}"));
        json.getJSONObject("data").put("rewarder_arr", new JSONObject("{\"state\":\"false\",\"key\":\"r\"}"));
        List<cls_varAds> ids = parse_responce.parseAllToken(json.toString());

        assertEquals(1, ids.size());
        assertEquals("ca-app-pub-3940256099942544~3347511713", ids.get(0).getMobilId());
        // A disabled unit comes back as the text "null", not as a Java null.
        assertEquals("null", ids.get(0).getBanner_ad_unit_idMe());
        assertEquals("ca-app-pub-3940256099942544/1033173712", ids.get(0).getInterstitial_ad_unit_idMe());
        assertEquals("true", ids.get(0).getBackInter());
        assertFalse(pr.Get_RewarderState());
        assertEquals(Const.TypeAds.googleAds, Const.typeAds);
        assertEquals("https://www.youtube.com/@selnevia", pr.Get_youtube_link());
        assertTrue(pr.Get_youtubeLink_state());
        assertEquals(2, getvalues_responce.myAdslist.size());
        assertEquals(3, getvalues_responce.myMusiclist.size());
        assertEquals("true", parse_responce.enable_myMusic);
    }

    @Test
    public void parseAllToken_missingKeysDisableAdsAndBlockFlagIsSetThenCleared() {
        // Set first, so the test sees the parse clear it.
        pr.Set_RewarderState(true);
        // An answer with no ad keys yields no ids and turns ads off.
        assertTrue(parse_responce.parseAllToken("{\"status\":\"200\"," + LINKS + "}").isEmpty());
        assertEquals(Const.TypeAds.ads_disable, Const.typeAds);
        assertFalse(pr.Get_RewarderState());
        assertFalse(pr.Get_blockApp());
        assertFalse(pr.Get_stor_state());
        assertEquals("https://s", pr.Get_StorLink());
        assertTrue(getvalues_responce.myAdslist.isEmpty());

        // tapsell only: its own ad mode with the Advanced lock
        parse_responce.parseAllToken("{\"status\":\"200\",\"state_allTapsle\":\"true\"," + LINKS + "}");
        assertEquals(Const.TypeAds.tapselAds, Const.typeAds);
        assertTrue(pr.Get_RewarderState());

        // The block flag wins over Google: no ids and AdsBlock mode.
        assertTrue(parse_responce.parseAllToken("{\"status\":\"200\",\"state_all_BLOCK_APP\":\"true\",\"state_allGoogle\":\"true\","
                + LINKS + "}").isEmpty());
        assertTrue(pr.Get_blockApp());
        assertEquals(Const.TypeAds.AdsBlock, Const.typeAds);

        // a failed or refused answer keeps the flag; the next good one clears it
        parse_responce.parseAllToken("{\"status\":\"403\"}");
        assertTrue(pr.Get_blockApp());
        parse_responce.parseAllToken("{\"status\":\"200\"," + LINKS + "}");
        assertFalse(pr.Get_blockApp());
    }

    @Test
    public void getvalues_parseValueAndExistBigAds() {
        cls_varAds ids = new cls_varAds();
        ids.setMobilId("app");
        ids.setBanner_ad_unit_idMe("banner");
        ids.setInterstitial_ad_unit_idMe("inter");
        ids.setRewarded_ad_unit_idMe("rewarded");
        ids.setNative_advanced("native");
        ids.setBackInter("true");
        getvalues_responce.parseValue(Arrays.asList(ids), pr);
        assertEquals("inter", pr.Get_Inter());
        assertEquals("native", pr.Get_Native());
        assertEquals("true", pr.Get_InterBack());
        assertEquals("rewarded", parse_responce.Rewarded_ad_unit_idMe);
        // An empty list leaves the stored ids as they were.
        getvalues_responce.parseValue(new ArrayList<>(), pr);
        assertEquals("inter", pr.Get_Inter());

        assertFalse(getvalues_responce.ExistBigAds());
        getvalues_responce.list_myAds(Arrays.asList(ad("small", "true", "false"), ad("off", "false", "true"), ad("big", "true", "true")));
        // An enabled big ad alone is not enough; allMyads_state must also be "true".
        assertFalse(getvalues_responce.ExistBigAds());
        parse_responce.allMyads_state = "true";
        assertTrue(getvalues_responce.ExistBigAds());
        // The path of the enabled big ad is stored as the small icon path.
        assertEquals("big", pr.Get_small_path_icon());
        getvalues_responce.list_myAds(Arrays.asList(ad("small", "true", "false"), ad("off", "false", "true")));
        assertFalse(getvalues_responce.ExistBigAds());

        // A null list turns music off and leaves an empty list, not a null one.
        getvalues_responce.list_Music(null);
        assertEquals("false", parse_responce.enable_myMusic);
        assertTrue(getvalues_responce.myMusiclist.isEmpty());
    }

    @Test
    public void prefs_positionWeightHeightSurvivesSerialization() {
        assertTrue(pr.Get_PositionWeightHeight().isEmpty());
        pr.Set_PositionWeightHeight(new ArrayList<>(Arrays.asList("420", "1310")));
        // A fresh cls_Prefs reads the same list back, so it is persisted, not just held in memory.
        assertEquals(Arrays.asList("420", "1310"), new cls_Prefs(app).Get_PositionWeightHeight());
    }

    @Test
    public void reminder_nextTriggerIsTodayIfStillAheadElseTomorrow() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY), min = now.get(Calendar.MINUTE);

        // The % 24 wraps 23 to 0, which is still about an hour ahead.
        NotificationScheduler.setReminder(app, AlarmReceiver.class, (hour + 1) % 24, min);
        long ahead = alarms.getScheduledAlarms().get(0).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("in about an hour: " + ahead, ahead > 0 && ahead <= 3600_000L);

        // The current minute has already started, so the next trigger is tomorrow; this call also
        // replaces the first alarm.
        NotificationScheduler.setReminder(app, AlarmReceiver.class, hour, min);
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The upper bound is 24 h minus the seconds already gone in this minute.
        assertTrue("tomorrow: " + wait, wait > 23 * 3600_000L && wait <= 24 * 3600_000L);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }
}
