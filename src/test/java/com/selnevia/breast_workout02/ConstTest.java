package com.selnevia.breast_workout02;

import static org.junit.Assert.*;

import android.content.Context;

import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.Const.type_step;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_var_mail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/**
 * Const formulas, timer text, and plan, catalogue and progress lists read from assets.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final cls_Prefs pr = new cls_Prefs(ctx);

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // typeSteps is static; a test that switches it must not leak into the next.
        Const.typeSteps = type_step.BEGINNER;
    }

    @Test
    public void bmiAndCalories() {
        // 70 / 1.75^2 = 22.86 shows as 23, so the value is rounded, not cut; a height of 0 gives
        // 0.
        assertEquals(23, Const.bmicalculate(70, 175));
        assertEquals(0, Const.bmicalculate(70, 0));
        // 60 kg: MET x 3.5 x kg / 200 per minute; timed motion 1 (MET 7.7) 30 s, repeated motion 3 (MET 3.8) 10 reps = 20 s
        assertEquals(4.0425, Const.calCalores(1, 30, 60), 1e-6);
        // 3.8 x 3.5 x 60 / 200 = 3.99 per minute, and 10 reps count as 20 s: 3.99 / 3 = 1.33.
        assertEquals(1.33, Const.calCalores(3, 10, 60), 1e-6);
        Const.typeSteps = type_step.YogaFace;
        // YogaFace uses MET 1.5 here: 1.5 x 3.5 x 60 / 200 / 2 = 0.7875.
        assertEquals(0.7875, Const.calCalores(1, 30, 60), 1e-6);
        assertEquals(0.525, Const.calCalores(4, 10, 60), 1e-6);
    }

    @Test
    public void timers() {
        // 3,725,999 ms is 1 h 2 min 5.999 s; the fraction is dropped.
        assertArrayEquals(new int[]{1, 2, 5}, Const.CalculateTimer(3_725_999));
        assertArrayEquals(new int[]{0, 0, 0}, Const.CalculateTimer(999));
        // Every field is padded to two digits.
        assertEquals("02:05", Const.timerModle(2, 5));
        assertEquals("01:02:05", Const.timerModle(1, 2, 5));
    }

    @Test
    public void listProgressCountsPlanDaysOnlyAndStoresTheOverall() {
        pr.Set_Steps(1, "BEGINNER", 9);         // all 9 steps of day 1
        pr.Set_ProgressAll(2, "BEGINNER", 100);  // day 2 finished
        pr.Set_Steps(3, "BEGINNER", 3);         // 3 of 9
        pr.Set_Steps(4, "BEGINNER", 5);         // rest day: ignored
        pr.Set_Steps(5, "INTERMEDIATE", 11);    // another level
        List<Float> days = Const.get_ListProgress(ctx, "BEGINNER").get(0).getList();
        // One entry per day of the 30, rest days included.
        assertEquals(30, days.size());
        assertEquals(100f, days.get(0), 0);
        assertEquals(100f, days.get(1), 0);
        // 3 of 9 steps = 33.3, shown as 33.
        assertEquals(33f, days.get(2), 0);
        assertEquals(0f, days.get(3), 0);
        assertEquals(0f, days.get(4), 0);
        assertEquals(10f, pr.Get_AllProgressTop("BEGINNER"), 0); // 233 / 23 plan days
        // A level with nothing stored gives 0.
        assertEquals(0f, Const.get_ListProgress(ctx, "ADVANCED").get(0).getProgress_all(), 0);
        assertEquals(0f, pr.Get_AllProgressTop("ADVANCED"), 0);
    }

    @Test
    public void planDaysRestDayAndRoutines() {
        List<cls_var> day1 = Const.getJsonConvertToList2(ctx, 1, type_step.BEGINNER);
        // Nine steps, matching the "all 9 steps" stored in the progress test.
        assertEquals(9, day1.size());
        assertEquals(1, day1.get(0).day);
        assertFalse(day1.get(0).name_action.isEmpty());
        assertFalse(day1.get(0).path.isEmpty());
        assertEquals(13, Const.getJsonConvertToList2(ctx, 30, type_step.ADVANCED).size());
        // Day 4 of a level is a rest day: an empty list.
        assertTrue(Const.getJsonConvertToList2(ctx, 4, type_step.INTERMEDIATE).isEmpty());

        List<cls_var> morning = Const.getJsonConvertToList2(ctx, 1, type_step.morning);
        assertEquals(5, morning.size());
        assertEquals("Jumping Jacks", morning.get(0).name_action);
        assertEquals(30, morning.get(0).time);
        assertEquals(5, Const.getJsonConvertToList2(ctx, 2, type_step.night).size());

        List<cls_var> face = Const.getJsonConvertToListYogaface(ctx, type_step.YogaFace);
        assertEquals(7, face.size());
        assertEquals("Forehead Smoother", face.get(0).name_action);

        pr.Set_Lan("fa");
        // The stored language picks the Persian asset.
        assertEquals("جامپینگ جک", Const.getJsonConvertToList2(ctx, 1, type_step.morning).get(0).name_action);
        assertEquals("صاف کردن پیشانی", Const.getJsonConvertToListYogaface(ctx, type_step.YogaFace).get(0).name_action);
    }

    @Test
    public void catalogueAndFoodsInBothLanguages() {
        for (String lan : new String[]{"en", "fa"}) {
            pr.Set_Lan(lan);
            List<cls_var> all = Const.getJsonConvertToListAllMotion(ctx);
            assertEquals(15, all.size());
            for (int i = 0; i < all.size(); i++) {
                // The catalogue is numbered 1..15 in order; id is left at 0.
                assertEquals(i + 1, all.get(i).idMotion);
                assertEquals(0, all.get(i).id);
                // One image path per animation frame.
                assertEquals(all.get(i).number_img, all.get(i).path.size());
            }
            List<cls_var> food = Const.getJsonConvertToList_food(ctx);
            assertEquals(10, food.size());
            assertFalse(food.get(9).description.isEmpty());
            assertNotEquals(0, Const.getImage(food.size() - 1));
        }
        assertEquals("ماهی سالمون", Const.getJsonConvertToList_food(ctx).get(0).name_food);
    }

    @Test
    public void mealPlansHaveFiveMealsOnEachOf30Days() {
        for (String plan : new String[]{"diet_en", "diet_fa", "diet_vegans_en", "diet_vegans_fa"})
            for (int day = 0; day < 30; day++) {
                List<cls_var_mail> meals = Const.getJsonConvertToListMail(ctx, "plan_slim/" + plan + ".json", day);
                assertEquals(plan + " day " + day, 5, meals.size());
                for (cls_var_mail m : meals) assertFalse(m.getDinner().isEmpty());
            }
    }
}
