package com.selnevia.breast_workout02;

import static org.junit.Assert.*;

import android.content.Context;

import com.selnevia.breast_workout02.bmi_chart.Utility;
import com.selnevia.breast_workout02.data.database;
import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_varMyProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The user-built program table and the BMI helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private database db;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // bmiString and getDiff format numbers with the default locale; US keeps the "." separator
        // the asserts expect.
        Locale.setDefault(Locale.US);
        db = new database(ctx);
    }

    /**
     * Inserts one row with a fixed count of 2.
     */
    private void add(int day, int idMotion, int reps, String rest) {
        cls_varMyProgram v = new cls_varMyProgram();
        v.setIdMotion(idMotion);
        v.setDayNumbre(day);
        v.setCountMotion(2);
        v.setNumberRepeadMotion(reps);
        v.setRestDay(rest);
        assertTrue(db.insertData(new ArrayList<>(Arrays.asList(v))));
    }

    private int[] motions(int day) {
        return db.GetAllRows(day).stream().mapToInt(r -> r.idMotion).toArray();
    }

    @Test
    public void daysAddReorderAndRemove() {
        // An empty table reports day 0 rather than null, which the int cast needs.
        assertEquals(0, (int) db.GetNameDayMaximum());
        add(1, 3, 10, "false");
        add(1, 4, 12, "false");
        add(1, 5, 20, "false");
        add(2, 3, 15, "true");
        assertEquals(2, (int) db.GetNameDayMaximum());
        assertEquals(2, db.GetCountAllDays());
        ArrayList<cls_var> days = db.GetNameDayRows();
        assertEquals(1, days.get(0).day);
        assertEquals(3, days.get(0).countDay);
        assertEquals(1, days.get(1).countDay);
        // One rest flag per day, in day order.
        assertEquals(Arrays.asList("false", "true"), db.GetRestDay());
        // Row ids of move 3 on day 1; ids start at 1.
        assertEquals(Arrays.asList(1), db.GetIdsRows(3, 1));

        ArrayList<cls_var> rows = db.GetAllRows(1);
        // reorder: the day's row ids keep their order and take the moved contents
        assertTrue(db.updateRowIDMOTION(rows.get(0).id, 1, 5, 2, 20));
        assertTrue(db.updateRowIDMOTION(rows.get(2).id, 1, 3, 2, 10));
        assertArrayEquals(new int[]{5, 4, 3}, motions(1));
        assertTrue(db.updateRowREAPED(rows.get(1).id, 1, 30));
        // The time column holds the reps.
        assertEquals(30, db.GetAllRows(1).get(1).time);
        // an id of day 1 does not touch day 2, and vice versa
        assertFalse(db.updateRowREAPED(rows.get(1).id, 2, 99));
        assertFalse(db.remove(rows.get(0).id, 2));
        assertTrue(db.remove(rows.get(0).id, 1));
        assertArrayEquals(new int[]{4, 3}, motions(1));
        assertArrayEquals(new int[]{3}, motions(2));

        // Removing day 1 does not renumber day 2, so the maximum stays 2.
        assertTrue(db.removeDay(1));
        assertEquals(0, db.GetCountRowsFromDay(1));
        assertEquals(1, db.GetCountAllDays());
        assertEquals(2, (int) db.GetNameDayMaximum());
    }

    @Test
    public void bmiRules() {
        // scale position (bmi - 14) * 20, read back by bmiString; metric and imperial agree
        int pos = Utility.calBMI(160, 64, true, true);
        // 64 / 1.6^2 = 25.0, and (25 - 14) x 20 = 220.
        assertEquals(220, pos);
        assertEquals("25.0", Utility.bmiString(pos));
        // The imperial round trip lands within 2 positions, i.e. 0.1 BMI.
        assertEquals(pos, Utility.calBMI(Utility.heightInit(160, false), Utility.weightInit(64, false), false, false), 2);

        // Each band starts at its lower value: 16.5, 18.5, 25 and 30 open the next band; 40 is
        // still class II.
        assertEquals(ctx.getString(R.string.HRZ_Severely_tiny), Utility.getBmiStyle(16.4, ctx));
        assertEquals(ctx.getString(R.string.HRZ_Underweight), Utility.getBmiStyle(16.5, ctx));
        assertEquals(ctx.getString(R.string.HRZ_normalzone), Utility.getBmiStyle(18.5, ctx));
        assertEquals(ctx.getString(R.string.HRZ_Overweight), Utility.getBmiStyle(25, ctx));
        assertEquals(ctx.getString(R.string.HRZ_SeverelyOverweightclsI), Utility.getBmiStyle(30, ctx));
        assertEquals(ctx.getString(R.string.HRZ_SeverelyOverweightclsII), Utility.getBmiStyle(40, ctx));
        assertEquals(ctx.getString(R.string.HRZ_SeverelyOverweightclsIII), Utility.getBmiStyle(40.1, ctx));

        // distance to the normal band 18.5..25 at 160 cm (47.36..64 kg)
        assertEquals("", Utility.getDiff(160, 60, true, true));
        // 47.36 - 40 = 7.36, shown as -7.4 kg.
        assertEquals("-7.4 kg", Utility.getDiff(160, 40, true, true));
        // 70 - 64 = 6.0 above the band.
        assertEquals("+6.0 kg", Utility.getDiff(160, 70, true, true));
        // At 63 in the band ends at 25 x 63^2 / 703 = 141.15 lb; 155 - 141.15 = 13.85, shown as
        // 13.9.
        assertEquals("+13.9 lb", Utility.getDiff(63, 155, false, false));

        // 63 in is 5 ft 3 in; under a foot the feet part is left out.
        assertEquals("5' 3\"", Utility.ftin(63));
        assertEquals("11\"", Utility.ftin(11));
    }
}
