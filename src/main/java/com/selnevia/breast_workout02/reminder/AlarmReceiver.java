/*
 * Handles both the boot broadcast and the daily reminder alarm. After boot it re-arms the alarm
 * with the time stored in LocalData, because alarms set through AlarmManager do not survive a
 * reboot. Any other broadcast posts the reminder notification, with texts in the language stored
 * in cls_Prefs; tapping it opens Activity_StartLogo.
 */
package com.selnevia.breast_workout02.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selnevia.breast_workout02.Activity_Program.Activity_StartLogo;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            LocalData localData = new LocalData(context);
            NotificationScheduler.setReminder(context, AlarmReceiver.class, localData.get_hour(), localData.get_min());
            return;
        }

        // texts in the app's language
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // Only this copied configuration gets the locale, so the app's own resources keep theirs,
        // while lanContext resolves strings in the chosen language.
        config.setLocale(new Locale(new cls_Prefs(context).Get_Lan()));
        Context lanContext = context.createConfigurationContext(config);

        // opens the app as its launcher icon does
        Intent open = new Intent(context, Activity_StartLogo.class);
        open.setAction(Intent.ACTION_MAIN);
        open.addCategory(Intent.CATEGORY_LAUNCHER);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Using the same request code with FLAG_UPDATE_CURRENT makes every reminder reuse one
        // PendingIntent instead of creating new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationScheduler.DAILY_REMINDER_REQUEST_CODE,
                open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 on. Creating a channel that already exists keeps it
        // and only updates its name, here to the current language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    lanContext.getString(R.string.str_remember_channel), NotificationManager.IMPORTANCE_DEFAULT));

        // Because the notification id is fixed, a new reminder replaces one that is still shown
        // instead of adding a second.
        nm.notify(NotificationScheduler.DAILY_REMINDER_REQUEST_CODE, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_wait)
                .setContentTitle(lanContext.getString(R.string.app_name))
                .setContentText(lanContext.getString(R.string.str_remember_notification))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
