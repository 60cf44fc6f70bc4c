/*
 * Broadcast receiver that schedules the app's own launch activity to open about three seconds
 * later through an exact wake-up alarm. It does this only for one of three accepted actions, and
 * only when a stored preference flag is on. The accepted actions and the preference key come from
 * the shared decoded string table. Any other broadcast is logged and ignored.
 */
package com.fenleno.car.mp3carplayer.ui;

import strings.StringDecoder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.preference.PreferenceManager;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.crypto.StringTable;

public class AutoLauncher extends BroadcastReceiver {

    public static final Logger logger;

    static {
        // Decodes two table entries before the logger is created; the return values are discarded.
        StringTable.decode(-83365315160750L);
        StringTable.decode(-83537113852590L);
        logger = LoggerFactory.getLogger(AutoLauncher.class);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String[] table = StringTable.TABLE;

        logger.info(StringDecoder.decode(-82682415360686L, table), intent.getAction());

        // Three action strings are matched; any other action, including a null one, returns here
        // without scheduling anything.
        if (!StringDecoder.decode(-82781199608494L, table).equals(intent.getAction())
                && !StringDecoder.decode(-82940113398446L, table).equals(intent.getAction())
                && !StringDecoder.decode(-83111912090286L, table).equals(intent.getAction())) {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag defaults to false, so nothing is scheduled until it has been set to true.
        if (!prefs.getBoolean(StringDecoder.decode(-69647189617326L, table), false)) {
            return;
        }

        try {

            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(-83283710782126L, table));
            // On Android 12 and later, exact alarms need permission; without it the launch is
            // skipped rather than falling back to an inexact alarm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                return;
            }

            // Request code 0 together with the launch intent identifies this pending intent, and
            // FLAG_ONE_SHOT lets it fire only once.
            PendingIntent pi = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            // RTC_WAKEUP at now plus 3000 ms fires three seconds after the current wall-clock
            // time, even while the device is idle.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000L, pi);
        } catch (Exception e) {
            // Any exception thrown above is logged at info level and swallowed, so the receiver
            // returns normally.
            logger.info(StringDecoder.decode(-83309480585902L, table), e);
        }
    }
}
