/*
 * Turns a note's stored alarm into AlarmManager broadcasts to AlarmReceiver that carry the note,
 * and cancels them again. scheduleReminder chooses either one exact one-time alarm or one weekly
 * repeating alarm for each stored weekday. Every PendingIntent gets its request code from
 * reminderCode, so scheduling a slot again with FLAG_CANCEL_CURRENT replaces the alarm in that
 * slot. The same codes let cancelReminder look up all eight possible slots without knowing which
 * kind was used.
 */
package aurora.apps.noteapp.helper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.isInFuture
import aurora.apps.noteapp.receiver.AlarmReceiver
import java.util.Calendar

/**
 * A noteAlarm of 0 means no reminder, so nothing is scheduled.
 */
fun Context.scheduleReminder(note: NoteObject) {
    if (note.noteAlarm != 0L) {
        if (note.repeating) {
            // For repeating notes, noteAlarm supplies the hour and minute and the week that the
            // weekdays are placed in.
            scheduleRepeatingAlarms(note, note.noteAlarm)
        } else {
            scheduleOneTimeAlarm(note, note.noteAlarm)
        }
    }
}

fun Context.scheduleOneTimeAlarm(note: NoteObject, selectedDateTime: Long) {
    // Times at or before now are skipped without error.
    if (selectedDateTime.isInFuture()) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent = Intent(this, AlarmReceiver::class.java).apply {
            putExtra("key_note", note)
        }

        // Zeroing seconds makes the alarm fire at the start of the chosen minute; milliseconds are
        // kept.
        val triggerCal = Calendar.getInstance().apply {
            // For example, 09:30:42.250 becomes 09:30:00.250.
            timeInMillis = selectedDateTime
            set(Calendar.SECOND, 0)
        }
        // The request code comes from the note's noteStamp, so FLAG_CANCEL_CURRENT replaces only
        // this note's earlier one-time reminder.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            note.reminderCode(0),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            triggerCal.timeInMillis,
            pendingIntent
        )
    }
}

fun Context.scheduleRepeatingAlarms(note: NoteObject, selectedTimeInMillis: Long) {
    if (selectedTimeInMillis.isInFuture()) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent = Intent(this, AlarmReceiver::class.java).apply {
            putExtra("key_note", note)
        }

        // Each entry is passed as a Calendar.DAY_OF_WEEK value (1 = Sunday to 7 = Saturday).
        note.repeatedDays.forEach { dayOfWeek ->
            // Moves to that weekday within the same week and keeps the hour and minute of
            // selectedTimeInMillis; a time already past moves on a week to the next occurrence.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = selectedTimeInMillis
                set(Calendar.DAY_OF_WEEK, dayOfWeek)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // For example, with selectedTimeInMillis on a Wednesday at 09:00 and dayOfWeek 2
                // (Monday), the calendar moves back to that week's Monday at 09:00; if that moment
                // has passed, a week is added so the alarm lands on the following Monday.
                if (!timeInMillis.isInFuture()) add(Calendar.WEEK_OF_YEAR, 1)
            }
            // The note and the weekday make the request code, so each day of each note gets its
            // own alarm and scheduling that note's weekday again replaces it.
            val pendingIntent = PendingIntent.getBroadcast(
                this@scheduleRepeatingAlarms,
                note.reminderCode(dayOfWeek),
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
            // Repeats weekly: 7 × 86,400,000 = 604,800,000 ms.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY * 7,
                pendingIntent
            )
        }
    }
}

/**
 * Request code of a note's alarm: noteStamp is kept from creation through every edit; day 0 is the
 * one-time alarm, 1 to 7 the weekly ones.
 */
private fun NoteObject.reminderCode(day: Int) = 31 * noteStamp.hashCode() + day

/**
 * Cancels the note's one-time alarm and its weekly alarms, whichever were scheduled.
 */
fun Context.cancelReminder(note: NoteObject) {
    // FLAG_NO_CREATE returns null for slots that were never scheduled, so they are skipped. The
    // bare Intent still matches the scheduled ones because PendingIntent matching ignores extras.
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    (0..7).forEach { day ->
        PendingIntent.getBroadcast(
            this,
            note.reminderCode(day),
            Intent(this, AlarmReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
        )?.let { alarmManager.cancel(it) }
    }
}
