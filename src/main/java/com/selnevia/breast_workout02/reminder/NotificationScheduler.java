/*
 * Arms one repeating daily alarm that broadcasts to a given receiver class.
 */
package com.selnevia.breast_workout02.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotificationScheduler {
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;

    // a daily alarm at hour:min that broadcasts to cls; it replaces the one set before
    public static void setReminder(Context context, Class<?> cls, int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time that is not later than now moves to tomorrow: at 21:30 with 20:00 set, the first
        // alarm is tomorrow at 20:00, and the same holds at exactly 20:00.
        if (!calendar.after(Calendar.getInstance()))
            calendar.add(Calendar.DATE, 1);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE,
                new Intent(context, cls), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is inexact, so the system may shift delivery to batch alarms; RTC_WAKEUP wakes
        // the device for it.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
