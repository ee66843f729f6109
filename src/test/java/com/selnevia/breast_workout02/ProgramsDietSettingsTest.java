package com.selnevia.breast_workout02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Activity_Program.*;
import com.selnevia.breast_workout02.Adapter_Program.adapter_best_diet;
import com.selnevia.breast_workout02.Adapter_Program.cls_adapterMyProgramByTouch;
import com.selnevia.breast_workout02.cls.Swipe_AndDragHelper;
import com.selnevia.breast_workout02.cls.cls_bestDiet;
import com.selnevia.breast_workout02.custom_dialog.cls_dialog_tutorial;
import com.selnevia.breast_workout02.data.database;
import com.selnevia.breast_workout02.fragment.fragment_Five;
import com.selnevia.breast_workout02.fragment.fragment_Four;
import com.selnevia.breast_workout02.fragment.fragment_Three;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Drives My Programs, diet, report and settings screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramsDietSettingsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final cls_Prefs pr = new cls_Prefs(ctx);

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // No tutorial dialog may cover the screens under test.
        pr.Set_tutorShow(false);
        // Static picker selection; it would keep an earlier test's picks.
        Const.selectpostion.clear();
    }

    @After
    public void tearDown() {
        // Language screens can change the default locale, and later tests format numbers with the
        // US one.
        Locale.setDefault(Locale.US);
    }

    /**
     * Polls up to 300 times (about 3 s real and 6 s looper time) for work done on other threads;
     * fails if it never becomes true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // frames lift the layout barrier
        }
        assertTrue(done.getAsBoolean());
    }

    private static void layout(View v) {
        // Exact width and up to 20000 px of height, so every row is laid out;
        // findViewHolderForAdapterPosition only finds laid-out rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Only ACTION_DOWN is sent; the buttons it is used on act on the press itself.
     */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** My Programs "+" opens the editor for a new day; the picker's "+" on moves then OK writes the rows. */
    private Activity openEditorWithMoves(int... pickerPositions) throws Exception {
        Activity list = Robolectric.buildActivity(activityListDayMyProgram.class,
                new Intent(ctx, activityListDayMyProgram.class).putExtra("gettypeSteps", "MyPrograms")).setup().get();
        list.findViewById(R.id.img_fab).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(activitymenuMyProgram_AddEdit.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("myDay", 0)); // first day of an empty database
        Activity editor = Robolectric.buildActivity(activitymenuMyProgram_AddEdit.class, next).setup().get();
        // On a new day the editor opens the move picker itself.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView moves = picker.findViewById(R.id.my_recycler_view);
        // The picker list fills off the main thread.
        waitFor(() -> moves.getAdapter().getItemCount() > 0);
        for (int p : pickerPositions) {
            // Laid out again before each touch, since a touch can change the rows.
            layout(moves);
            touch(moves.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.img_pluse));
        }
        RecyclerView rec = editor.findViewById(R.id.my_recycler_view);
        synchronized (Const.class) { // the move animations are still loading
            picker.findViewById(R.id.txt_btnAddDialog).performClick();
            // The adapter is set only after the click; up to 50 frames are given.
            for (int i = 0; i < 50 && rec.getAdapter() == null; i++) {
                Thread.sleep(10);
                frame();
            }
            layout(rec);
        }
        // After the lock is released, waits for one row per picked move.
        waitFor(() -> rec.getAdapter() != null && rec.getAdapter().getItemCount() == pickerPositions.length);
        frame();
        return editor;
    }

    @Test
    public void myProgramDayCreatedThroughPicker() throws Exception {
        openEditorWithMoves(0, 2);
        ArrayList<cls_var> rows = new database(ctx).GetAllRows(1);
        assertEquals(2, rows.size());
        // Picker position 0 is move 1 and position 2 is move 3: positions are idMotion - 1.
        assertEquals(1, rows.get(0).idMotion);
        assertEquals(20, rows.get(0).time); // move 1 is timed: 20 s
        assertEquals(3, rows.get(1).idMotion);
        assertEquals(10, rows.get(1).time); // move 3 is counted: 10 reps
    }

    @Test
    public void editorCapsRepsDeletesRightRowAfterReorderAndOpensVideo() throws Exception {
        Activity editor = openEditorWithMoves(2, 3, 4); // moves 3, 4, 5 in rows 1, 2, 3
        RecyclerView rec = editor.findViewById(R.id.my_recycler_view);
        cls_adapterMyProgramByTouch adapter = (cls_adapterMyProgramByTouch) rec.getAdapter();

        EditText reps = rec.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edt_reaped);
        reps.setText("500");
        // Reps are capped at 400, and the cap is saved to the database at once.
        assertEquals("400", reps.getText().toString());
        assertEquals(400, new database(ctx).GetAllRows(1).get(0).time);

        adapter.onViewMoved(2, 0); // drag move 5 to the top, then drop
        // The drop, not the drag, commits the new order.
        adapter.onSelectedChanged(null, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE);
        frame();
        // After the reorder the top row holds move 5, so its delete button must remove move 5, not
        // the row first at position 0.
        rec.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_btnSaveDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<cls_var> rows = new database(ctx).GetAllRows(1);
        assertEquals(2, rows.size());
        assertEquals(3, rows.get(0).idMotion);
        assertEquals(4, rows.get(1).idMotion);
        adapter.notifyDataSetChanged(); // rows bound anew, as after scrolling
        frame();
        for (int i = 0; i < 2; i++) {
            ImageView img = rec.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_items);
            // Rebound rows must show the shared animation of their own move, at index idMotion - 1
            // of Const.anim.
            assertSame(Const.anim(ctx).get(rows.get(i).idMotion - 1).getAnimationDrawable(), img.getDrawable());
        }

        rec.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial instanceof cls_dialog_tutorial);
        tutorial.findViewById(R.id.img_back_dialog_video).performClick();
        // The video screen is started from the application context, so it is read from the
        // application's shadow.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_youtube_google.class.getName(), video.getComponent().getClassName());
        assertEquals(adapter.getItem(1).clip, video.getStringExtra("clip"));

        Swipe_AndDragHelper swipe = new Swipe_AndDragHelper(adapter); // a row swiped sideways asks to be deleted
        RecyclerView.ViewHolder first = rec.findViewHolderForAdapterPosition(0);
        // getMovementFlags keeps swipe directions in bits 8..15; both sideways directions are
        // allowed.
        assertEquals(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, swipe.getMovementFlags(rec, first) >> 8 & 0xff);
        swipe.onSwiped(first, ItemTouchHelper.LEFT);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_btnSaveDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The swipe deletes only after the dialog is confirmed.
        assertEquals(1, new database(ctx).GetAllRows(1).size());
    }

    @Test
    public void myProgramRestDayOpensRestScreen() {
        database db = new database(ctx);
        for (String rest : new String[]{"false", "true"}) {
            cls_varMyProgram v = new cls_varMyProgram();
            v.setIdMotion(3);
            // Day 1 is a normal day and day 2 a rest day.
            v.setDayNumbre(rest.equals("true") ? 2 : 1);
            v.setNumberRepeadMotion(10);
            v.setRestDay(rest);
            assertTrue(db.insertData(new ArrayList<>(java.util.Collections.singletonList(v))));
        }
        Activity list = Robolectric.buildActivity(activityListDayMyProgram.class,
                new Intent(ctx, activityListDayMyProgram.class).putExtra("gettypeSteps", "MyPrograms")).setup().get();
        RecyclerView days = list.findViewById(R.id.my_recycler_view);
        layout(days);
        // Position 1 is day 2, the rest day.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity_RestDay.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void foodListRowShowsDetailDialog() throws Exception {
        Activity a = Robolectric.buildActivity(ActivityMailFood.class).setup().get();
        RecyclerView rec = a.findViewById(R.id.my_recycler_view);
        layout(rec);
        View row = rec.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        // A real press and release 50 ms later, inside the second row, sent through the list's own
        // touch handling.
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Dialog d = ShadowDialog.getLatestDialog();
        cls_var food = Const.getJsonConvertToList_food(ctx).get(1);
        assertEquals(food.name_food, ((TextView) d.findViewById(R.id.txt_dialog_title)).getText().toString());
        assertEquals(food.description, ((TextView) d.findViewById(R.id.txt_dialog_content)).getText().toString());
    }

    @Test
    public void bestDietRowOpensResultWithValues() {
        Activity a = Robolectric.buildActivity(Activity_bestDiet.class).setup().get();
        RecyclerView rec = a.findViewById(R.id.my_recycler_view);
        layout(rec);
        // The name is read before the click so it can be checked against the extra and the result
        // screen.
        String name = ((TextView) rec.getChildAt(2).findViewById(R.id.txt_name)).getText().toString();
        rec.getChildAt(2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_resultFoods.class.getName(), next.getComponent().getClassName());
        cls_bestDiet values = next.getParcelableExtra("values");
        assertEquals(name, values.getName());
        Activity result = Robolectric.buildActivity(Activity_resultFoods.class, next).setup().get();
        assertEquals(name, ((TextView) result.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(values.getInfo(), ((TextView) result.findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void bestDietRowsBindShortInfos() {
        Activity a = Robolectric.buildActivity(Activity_bestDiet.class).setup().get();
        RecyclerView rec = a.findViewById(R.id.my_recycler_view);
        ArrayList<cls_bestDiet> items = new ArrayList<>();
        for (String info : new String[]{"Figs", "Dates are sweet."}) {
            cls_bestDiet d = new cls_bestDiet();
            d.setName(info);
            d.setInfo(info);
            d.setImageName("figs");
            d.setCal("1");
            d.setProtein("1");
            d.setFat("1");
            items.add(d);
        }
        ((adapter_best_diet) rec.getAdapter()).setItems(items);
        for (String lang : new String[]{"en", "zh"}) {
            pr.Set_Lan(lang);
            rec.getAdapter().notifyDataSetChanged();
            layout(rec);
            String[] shown = {((TextView) rec.getChildAt(0).findViewById(R.id.txt_info)).getText().toString(),
                    ((TextView) rec.getChildAt(1).findViewById(R.id.txt_info)).getText().toString()};
            // In English the text is cut to whole words before the last and closed with "...":
            // "Figs" leaves only "...". Under zh the whole text is kept and ends in "...".
            assertArrayEquals(lang.equals("en") ? new String[]{"...", "Dates ..."} : new String[]{"Figs...", "Dates are sweet..."}, shown);
        }
    }

    /**
     * 100 ms of looper time lets the tab fragments attach before they are searched.
     */
    private <T extends Fragment> T tab(Activity_Main main, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName() + " not hosted");
    }

    @Test
    public void mealPlanDayOpensDayAndVeganSwitchStores() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        RecyclerView days = tab(main, fragment_Three.class).getView().findViewById(R.id.my_recycler_view);
        layout(days);
        // Position 2 opens day 3 and is stored as the selected position.
        days.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ShowMailFood.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("day", 0));
        assertEquals(2, pr.Get_postion_select_regim());

        Activity meals = Robolectric.buildActivity(Activity_ShowMailFood.class, next).setup().get();
        RecyclerView rec = meals.findViewById(R.id.my_recycler_view);
        TextView btn = meals.findViewById(R.id.btn_top);
        assertTrue(pr.Get_Vegan()); // first run: vegan plan
        // The switch turns the vegan plan off; the button then offers the vegan diet.
        btn.performClick();
        assertFalse(pr.Get_Vegan());
        assertEquals(ctx.getString(R.string.strVganDiet), btn.getText().toString());
        layout(rec);
        assertEquals(5, rec.getAdapter().getItemCount());
        assertEquals("Spinach and feta omelette with a slice of whole-grain toast",
                ((TextView) rec.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_info_mail)).getText().toString());
    }

    @Test
    public void reportTabShowsCountersAndBmi() {
        pr.Set_CounterMotion(12);
        // 3,661,000 ms is 1 h 1 min 1 s.
        pr.Set_CounterTime("3661000");
        pr.Set_Cal(10.5, 1, "BEGINNER");
        // Calories of all days add up: 10.5 + 4.25 = 14.75.
        pr.Set_Cal(4.25, 2, "BEGINNER");
        pr.Set_Height(160f);
        // 64 / 1.6^2 = 25.0, which falls in the overweight band.
        pr.Set_Weight(64);
        pr.Set_WeightMiness("-2");
        fragment_Four.pr = null; // static: would still hold an earlier test's application prefs
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        View v = tab(main, fragment_Four.class).getView();
        assertEquals("12", ((TextView) v.findViewById(R.id.txt_countCalores)).getText().toString());
        assertEquals("14.75", ((TextView) v.findViewById(R.id.txt_Allcalores)).getText().toString());
        assertEquals("01:01:01", ((TextView) v.findViewById(R.id.txt_time)).getText().toString());
        assertEquals("64Kg", ((TextView) v.findViewById(R.id.txt_Weight)).getText().toString());
        assertEquals("-2Kg", ((TextView) v.findViewById(R.id.txt_changeWeight)).getText().toString());
        assertEquals("BMI : 25.0", ((TextView) v.findViewById(R.id.hr_value)).getText().toString());
        assertEquals(ctx.getString(R.string.HRZ_Overweight), ((TextView) v.findViewById(R.id.txt_style_lineChart)).getText().toString());

        // 82 / 1.78^2 = 25.88, shown as 25.9 and still overweight; 52 / 1.6^2 = 20.31 is normal.
        editBmi(v, "178", "82", "BMI : 25.9", R.string.HRZ_Overweight);
        editBmi(v, "160", "52", "BMI : 20.3", R.string.HRZ_normalzone);
        // Height is shown with one decimal, weight as a whole number.
        assertEquals("160.0 CM", ((TextView) v.findViewById(R.id.txt_height_lineChart)).getText().toString());
        assertEquals("52 Kg", ((TextView) v.findViewById(R.id.txt_weight_lineChart)).getText().toString());
    }

    /** The report's Edit dialog saves a height and weight; the BMI scale follows. */
    private void editBmi(View report, String height, String weight, String bmiLine, int status) {
        report.findViewById(R.id.bmi_edt_getHeightAndWeight).performClick();
        // The dialog opens after a delay; 800 ms of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.bmi_edt_height)).setText(height);
        ((EditText) d.findViewById(R.id.bmi_edt_weight)).setText(weight);
        d.findViewById(R.id.txt_bmi_save).performClick();
        assertEquals(bmiLine, ((TextView) report.findViewById(R.id.hr_value)).getText().toString());
        assertEquals(ctx.getString(status), ((TextView) report.findViewById(R.id.txt_style_lineChart)).getText().toString());
        // The seek bar sits at the metric calBMI position of the saved values.
        assertEquals(com.selnevia.breast_workout02.bmi_chart.Utility.calBMI(Integer.parseInt(height), Integer.parseInt(weight), true, true),
                ((android.widget.SeekBar) report.findViewById(R.id.seekBarBmi)).getProgress());
    }

    @Test
    public void settingsTabRestartProgressResetsAll() throws Exception {
        // Progress in routines, in two levels and in My Programs calories, so the reset must clear
        // each kind.
        pr.Set_Steps(1, "morning", 4);
        pr.Set_Steps(2, "night", 3);
        pr.Set_Steps(5, "BEGINNER", 2);
        pr.Set_ProgressAll(5, "ADVANCED", 100);
        pr.Set_Cal(7.5, 30, "MyPrograms");
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        tab(main, fragment_Five.class).getView().findViewById(R.id.rlRestartProgress).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            // The reset finishes off the click; calories returning to "0.0" mark the end.
            waitFor(() -> pr.Get_Cal(30, "MyPrograms").equals("0.0"));
        } catch (NullPointerException e) { // the recreate that follows the reset trips Robolectric's ActivityController
            assertTrue(java.util.Arrays.toString(e.getStackTrace()).contains("ActivityController.recreate"));
        }
        assertEquals(0, pr.Get_Steps(1, "morning"));
        assertEquals(0, pr.Get_Steps(2, "night"));
        assertEquals(0, pr.Get_Steps(5, "BEGINNER"));
        assertEquals(0, pr.Get_ProgressAll(5, "ADVANCED"));
    }

    @Test
    public void settingsTabStoresCountdownApartFromRestTime() {
        // A rest time different from the countdown's 15 s shows that the two prefs are separate.
        pr.Set_RestSec(40);
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        View v = tab(main, fragment_Five.class).getView();
        TextView countdown = v.findViewById(R.id.tvCountDown);
        assertEquals("40 secs", ((TextView) v.findViewById(R.id.tvRestTime)).getText().toString());
        assertEquals("15 secs", countdown.getText().toString());
        v.findViewById(R.id.rlCountDown).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("15", ((TextView) d.findViewById(R.id.tvDurations)).getText().toString());
        // A press on "previous" lowers the count by one; "Set" then stores it.
        touch(d.findViewById(R.id.btnPrev));
        d.findViewById(R.id.tvSet).performClick();
        assertEquals("14 secs", countdown.getText().toString());
        // Changing the countdown leaves the rest time alone.
        assertEquals(40, pr.Get_RestSec());
    }

    @Test
    public void settingsScreenOpensProfileForSettings() {
        Activity a = Robolectric.buildActivity(Activity_settings.class).setup().get();
        a.findViewById(R.id.lin_weightAndHeight).performClick();
        // The profile screen starts after a delay; 700 ms covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_GetHeight_Weight.class.getName(), next.getComponent().getClassName());
        // The "page" extra tells the profile screen it was opened from settings.
        assertEquals("settings", next.getStringExtra("page"));
    }

    @Test
    public void languagePopupStoresLanguage() {
        Activity a = Robolectric.buildActivity(Activity_settings.class).setup().get();
        a.findViewById(R.id.lin_lan).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Item 1 is Persian: stored as "fa" with index 1, and both language flags are set.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fa", pr.Get_Lan());
        assertEquals(1, pr.Get_indexLang());
        assertTrue(pr.Get_click_lang());
        assertTrue(pr.Get_lang_Setting());
    }
}
