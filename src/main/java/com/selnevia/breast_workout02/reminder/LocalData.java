/*
 * Keeps the reminder time as an hour and a minute in a private preferences file, giving 20:00 when
 * nothing was saved. The setters write asynchronously through apply and check no range.
 */
package com.selnevia.breast_workout02.reminder;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalData {
    private SharedPreferences sp;

    public LocalData(Context context) {
        sp = context.getSharedPreferences("reminder_BreastWorkout", Context.MODE_PRIVATE);
    }

    // default reminder time: 20:00
    public int get_hour() {
        return sp.getInt("hour", 20);
    }

    public void set_hour(int hour) {
        sp.edit().putInt("hour", hour).apply();
    }

    public int get_min() {
        return sp.getInt("min", 0);
    }

    public void set_min(int min) {
        sp.edit().putInt("min", min).apply();
    }
}
