/*
 * Reports whether the activity holds given permissions or special abilities. The exact-alarm and
 * full-screen-intent checks return true on system versions older than the one that introduced
 * them.
 */
package aurora.apps.noteapp.ext

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * Returns false at the first permission not granted, and true for an empty array.
 */
fun Activity.hasPermissions(permissions: Array<out String>): Boolean {
    permissions.forEach {
        if(ContextCompat.checkSelfPermission(applicationContext, it) != PackageManager.PERMISSION_GRANTED)
            return false
    }
    return true
}

fun Activity.hasExactAlarmPermission(): Boolean {
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.canScheduleExactAlarms()
    }
    else true
}

fun Activity.hasFullScreenIntentPermission(): Boolean {
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.canUseFullScreenIntent()
    }
    else true
}

fun Activity.hasOverlayPermission(): Boolean {
    return Settings.canDrawOverlays(this)
}
