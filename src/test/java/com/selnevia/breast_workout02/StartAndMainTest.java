/*
 * Robolectric tests of the splash, profile and main screens, covering right-to-left layout under
 * Persian and splash routing by first-run state and lifecycle. They also cover saving height and
 * weight from the profile, and the main screen's level pager, tabs, toolbar, day cards and morning
 * and night routines. Frames are paused, so idle drives all delayed work. Views whose clicks or
 * positions depend on layout are measured and laid out by hand. The static level is reset before
 * each test, and main() clears the tutorial flag so the main screen opens straight away.
 */
package com.selnevia.breast_workout02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnevia.breast_workout02.Activity_Program.*;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final cls_Prefs pr = new cls_Prefs(ctx);

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // typeSteps is static and changed by the pager tests, so each test starts again from
        // BEGINNER.
        Const.typeSteps = Const.type_step.BEGINNER;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns and removes the next recorded start from that activity, or null if nothing was
     * started.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Activity a, Class<?> screen) {
        Intent i = next(a);
        // The failure message names the screen that was expected.
        assertNotNull("nothing started, expected " + screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    private Activity_Main main() {
        pr.Set_tutorShow(false);
        Activity_Main m = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // One second lets the main screen's delayed startup work run before the test acts on it.
        idle(1000);
        return m;
    }

    private Activity_Main clickMain(Activity_Main m, int id) {
        m.findViewById(id).performClick();
        // 600 ms covers click handling that the screen posts with a delay.
        idle(600);
        return m;
    }

    @Test
    public void persianScreensInflateRightToLeft() {
        // The language is set before the screen is built, so Const.RightApp turns on and the
        // window lays out right to left.
        pr.Set_Lan("fa");
        Activity_Main m = main();
        assertTrue(Const.RightApp);
        assertRightToLeft(m);
        assertEquals("صبح", ((TextView) m.findViewById(R.id.img_sun)).getText().toString());
        // Every tab is visited, so each page is built under the right-to-left setting.
        for (int tab : new int[]{R.id.tab_facialYoga, R.id.tab_mail, R.id.tab_chart, R.id.tab_settings, R.id.tab_main})
            clickMain(m, tab);
        Activity_menu_Exercise menu = Robolectric.buildActivity(Activity_menu_Exercise.class,
                new Intent(ctx, Activity_menu_Exercise.class).putExtra("day", 1).putExtra("type", "BEGINNER")).setup().get();
        RecyclerView list = menu.findViewById(R.id.my_recycler_view);
        for (int n = 0; n < 1000 && list.getAdapter() == null; n++) { // the list is built off the main thread
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle(10);
        }
        // Day 1 at BEGINNER lists nine exercises.
        assertEquals(9, list.getAdapter().getItemCount());
        // Each of these screens is built without extras and must still come up right to left.
        for (Class<? extends Activity> screen : new Class[]{Activity_settings.class, Activity_GetHeight_Weight.class, Activity_remember.class,
                ActivityMailFood.class, Activity_bestDiet.class, Activity_VideoWebView.class, Activity_RestDay.class, Activity_youtube_google.class})
            assertRightToLeft(Robolectric.buildActivity(screen).setup().get());
        assertRightToLeft(Robolectric.buildActivity(Activity_end_exercise.class, new Intent().putExtra("Day", 1).putExtra("type", "BEGINNER")).setup().get());
        assertRightToLeft(Robolectric.buildActivity(Activity_ShowMailFood.class, new Intent().putExtra("day", 1)).setup().get());
        assertRightToLeft(Robolectric.buildActivity(activityListDayMyProgram.class, new Intent().putExtra("gettypeSteps", "MyPrograms")).setup().get());
        assertRightToLeft(Robolectric.buildActivity(Activity_WebView.class, new Intent().putExtra("url_youtube", "https://www.youtube.com/watch?v=x")).setup().get());
        assertRightToLeft(menu);
        // The start button launches the exercise player, and its intent is used to build that
        // screen.
        menu.findViewById(R.id.txt_startExercis).performClick();
        assertRightToLeft(Robolectric.buildActivity(Activity_Play_Motion.class, next(menu)).setup().get());
    }

    private static void assertRightToLeft(Activity a) {
        idle(100); // a frame resolves the window's direction
        assertEquals(a.getClass().getSimpleName(), View.LAYOUT_DIRECTION_RTL, a.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void splashOpensProfileOnFirstRunAndMainLater() {
        Activity splash = Robolectric.buildActivity(Activity_StartLogo.class).setup().get();
        // Nothing has started at 4.9 s but the profile has by 5.1 s, so the splash delay falls
        // between the two. A fresh install also defaults the language to "en" and schedules an
        // alarm.
        idle(4900);
        assertNull(next(splash));
        idle(200);
        assertOpens(splash, Activity_GetHeight_Weight.class);
        assertTrue(splash.isFinishing());
        assertEquals("en", pr.Get_Lan());
        assertNotNull(shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        // With the tutorial flag cleared, the splash opens the main screen instead of the profile.
        pr.Set_tutorShow(false);
        splash = Robolectric.buildActivity(Activity_StartLogo.class).setup().get();
        idle(5100);
        assertOpens(splash, Activity_Main.class);

        ActivityController<Activity_StartLogo> c = Robolectric.buildActivity(Activity_StartLogo.class).setup();
        idle(2000);
        // Leaving after 2 s and coming back must still open the main screen exactly once, which
        // the null check after it confirms.
        c.pause().stop().restart().resume(); // home, then back to the splash (restart starts it)
        idle(5100);
        assertOpens(c.get(), Activity_Main.class);
        assertNull(next(c.get()));
        c = Robolectric.buildActivity(Activity_StartLogo.class).setup();
        // A splash destroyed before its delay ends starts nothing.
        c.pause().stop().destroy(); // back: the app is left
        idle(5100);
        assertNull(next(c.get()));
    }

    private Activity_GetHeight_Weight openProfile(Intent intent) {
        Activity_GetHeight_Weight a = Robolectric.buildActivity(Activity_GetHeight_Weight.class, intent).setup().get();
        View root = a.getWindow().getDecorView(); // the host lays nothing out while frames are paused
        // The screen is laid out at 480 by 800 so the scroll and click positions below have real
        // sizes.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        a.findViewById(R.id.img_btn_ok).performClick();
        idle(3000);
        return a;
    }

    private void saveProfile(Activity_GetHeight_Weight a, int weight) {
        // Each kilogram above 25 is 7 dp of scroll. For example, 68 kg gives (68 − 25) × 7 = 301
        // dp, which is 301 px at density 1.
        a.findViewById(R.id.scrollview_weight).scrollTo(Math.round((weight - 25) * 7 * a.getResources().getDisplayMetrics().density), 0);
        a.onScrollChanged(); // the host dispatches no scroll events
        a.findViewById(R.id.lin_save).performClick();
        idle(100);
        // The save button opens a confirmation dialog, and only that dialog's save button stores
        // the values.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.lin_btn_save).performClick();
        idle(100);
    }

    @Test
    public void profileSaveStoresHeightWeightAndOpensMain_fromSettingsJustFinishes() {
        ActivityController<Activity_GetHeight_Weight> c = Robolectric.buildActivity(Activity_GetHeight_Weight.class).setup();
        idle(1500);
        c.get().findViewById(R.id.img_cancle).performClick(); // cancelled while the first-run help still shows
        assertOpens(c.get(), Activity_Main.class);
        c.pause().stop().destroy();
        // After destroy, the screen's handler must hold no pending messages or callbacks. It is
        // read through reflection because the field is private.
        assertFalse(((Handler) ReflectionHelpers.getField(c.get(), "handler")).hasMessagesOrCallbacks());

        Activity_GetHeight_Weight a = openProfile(new Intent());
        saveProfile(a, 68);
        String h = ((TextView) a.findViewById(R.id.txt_height)).getText().toString();
        assertEquals("68", ((TextView) a.findViewById(R.id.txt_weight_value)).getText().toString());
        // The stored height must equal the height shown on screen.
        assertEquals(Float.parseFloat(h), pr.Get_Height(), 0);
        assertEquals(68, pr.Get_Weight());
        // Two scroll positions are saved, one of them used to restore the weight ruler.
        assertEquals(2, pr.Get_PositionWeightHeight().size());
        assertOpens(a, Activity_Main.class);
        assertTrue(a.isFinishing());

        pr.Set_tutorShow(false);
        ShadowChoreographer.setPaused(false); // frames for the restore animation; no help loop without the tutorial
        // The "settings" page extra restores the saved weight position, and saving then finishes
        // the screen without opening the main screen.
        a = openProfile(new Intent().putExtra("page", "settings"));
        assertEquals(pr.Get_PositionWeightHeight().get(0), a.findViewById(R.id.scrollview_weight).getScrollX() + "");
        saveProfile(a, 40);
        assertEquals(40, pr.Get_Weight());
        assertNull(next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainLevelCardsTabsAndToolbar() {
        Activity_Main m = main();
        ViewPager top = m.findViewById(R.id.viewpager_top);
        ViewPager pages = m.findViewById(R.id.viewpager);
        // Top page 1 selects INTERMEDIATE and stores the position. Page 3 selects MyPrograms,
        // shows the plus button and hides the day pager.
        top.setCurrentItem(1);
        idle(100);
        assertEquals(Const.type_step.INTERMEDIATE, Const.typeSteps);
        assertEquals(1, pr.Get_postion_selectTopPageView());
        top.setCurrentItem(3);
        idle(100);
        assertEquals(Const.type_step.MyPrograms, Const.typeSteps);
        assertEquals(View.VISIBLE, m.findViewById(R.id.img_fab_plus).getVisibility());
        assertEquals(View.INVISIBLE, pages.getVisibility());
        assertOpens(clickMain(m, R.id.img_fab_plus), activityListDayMyProgram.class);

        // The chart tab moves the lower pager to page 3 and resets the top pager to 0.
        m.findViewById(R.id.tab_chart).performClick();
        idle(100);
        assertEquals(3, pages.getCurrentItem());
        assertEquals(0, top.getCurrentItem());
        m.findViewById(R.id.tab_settings).performClick();
        assertEquals(4, pages.getCurrentItem());

        assertOpens(clickMain(m, R.id.img_toolbar_Settings), Activity_settings.class);
        assertOpens(clickMain(m, R.id.img_clock_toolbar), Activity_remember.class);
    }

    /**
     * Scrolls to the card and lays the list out at 1080 by 1920 so its holder exists. The method
     * returns null if that position was not laid out.
     */
    private RecyclerView.ViewHolder dayCard(Activity_Main m, int position) {
        RecyclerView list = m.findViewById(R.id.my_recycler_view);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void dayOpensExerciseMenuAndRestDayOpensRestScreen() {
        Activity_Main m = main();
        // The card at position 1 opens day 2, and the card at position 7 is a rest day.
        dayCard(m, 1).itemView.performClick();
        Intent i = next(m);
        assertEquals(Activity_menu_Exercise.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("day", 0));
        assertEquals("BEGINNER", i.getStringExtra("type"));
        dayCard(m, 7).itemView.performClick();
        assertOpens(m, Activity_RestDay.class);
    }

    @Test
    public void restDayButtonAndBackFinish() {
        Activity a = Robolectric.buildActivity(Activity_RestDay.class).setup().get();
        a.findViewById(R.id.linear_btn_rest).performClick();
        assertTrue(a.isFinishing());
        a = Robolectric.buildActivity(Activity_RestDay.class).setup().get();
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void morningAndNightOpenTheirRoutine() {
        Activity_Main m = main();
        // The morning item opens day 1 with type "morning", and the night item opens day 2 with
        // type "night"; each also sets the static level.
        Intent i = next(clickMain(m, R.id.lin_itemsDay));
        assertEquals(Activity_menu_Exercise.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("day", 0));
        assertEquals("morning", i.getStringExtra("type"));
        assertEquals(Const.type_step.morning, Const.typeSteps);
        i = next(clickMain(m, R.id.lin_itemsNight));
        assertEquals(2, i.getIntExtra("day", 0));
        assertEquals("night", i.getStringExtra("type"));
        assertEquals(Const.type_step.night, Const.typeSteps);
    }
}
