/*
 * Robolectric tests that drive the note editor's reminder sheet through its views and save the
 * note. They then check what reached the shadow AlarmManager and, after AlarmReceiver is called by
 * hand with an alarm's saved intent, what the shadow NotificationManager holds. Each test runs in
 * the same order: seed or build a note, open the sheet from the menu, click, save, wait for the
 * alarms, and only then fire the receiver. Exact alarms are allowed before every test, and the
 * test database is reset after it.
 */
package aurora.apps.noteapp.tools

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.active
import aurora.apps.noteapp.app
import aurora.apps.noteapp.dayAt
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.formatCurrentDateTime
import aurora.apps.noteapp.helper.scheduleReminder
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.menu
import aurora.apps.noteapp.note
import aurora.apps.noteapp.openNote
import aurora.apps.noteapp.receiver.AlarmReceiver
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.seed
import aurora.apps.noteapp.ui
import aurora.apps.noteapp.waitFor
import com.google.android.material.R as MaterialR
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    /**
     * A getter, not a stored list, so every read asks the shadow again; waitFor can then poll
     * until scheduling that ends after save shows up.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Makes the shadow answer true to AlarmManager.canScheduleExactAlarms, so the WINDOW_EXACT
     * checks below run where exact alarms are permitted.
     */
    @Before
    fun allowExactAlarms() = ShadowAlarmManager.setCanScheduleExactAlarms(true)

    /**
     * Clears the notes after each test, because checks like active().single() count on only this
     * test's notes being stored.
     */
    @After
    fun tearDown() = TestDb.reset()

    /** Opens the note's reminder sheet, clicks the given views on it and saves the note. */
    private fun CreateNoteActivity.reminderSheet(vararg clicks: Int) {
        menu(R.id.action_reminder)
        // The latest dialog is the sheet the menu item just opened. Clicks run in the order given,
        // which matters where a view toggles: a weekday tapped twice ends unselected.
        val sheet = ShadowDialog.getLatestDialog()
        clicks.forEach { sheet.findViewById<View>(it).performClick() }
        // Saving is what leads to scheduling, so callers wait for alarms only after this returns.
        menu(R.id.action_save)
    }

    @Test
    fun reminderForTomorrowSetsAnExactAlarmThatPostsTheNote() {
        val at = dayAt(1, 9, 30)
        // The seeded alarm time is also the expected trigger time, so clicking only Add must keep
        // the stored time unchanged.
        val editor = openNote(seed(note("dentist", "bring the card", alarm = at)).single())
        editor.reminderSheet(R.id.button_add_reminder)
        assertEquals(at.formatCurrentDateTime(), editor.ui.textReminder.text.toString())
        // Scheduling is not done by the time save returns, hence the poll rather than a direct
        // read.
        waitFor("the alarm") { alarms.isNotEmpty() }
        val alarm = alarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // Compared to the millisecond, so any rounding of the stored time would fail here.
        assertEquals(at, alarm.triggerAtMs)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.windowLengthMs)

        // Delivers the same intent the PendingIntent would carry when the alarm fires.
        AlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val posted = notifications.single()
        assertEquals("note_app_reminder", posted.channelId)
        assertEquals("dentist", shadowOf(posted).bigContentTitle.toString())
        assertEquals("bring the card", shadowOf(posted).bigText.toString())
        // Tapping the posted notification starts RootActivity.
        assertEquals(RootActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun dayPickedOnTheDatePickerIsTheReminderDayWestOfUtc() {
        val zone = TimeZone.getDefault()
        // The default zone is process-wide, so the finally block puts it back for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-08:00"))
        try {
            val editor = openNote(seed(note("bills", "pay", alarm = dayAt(1, 9, 30))).single())
            editor.menu(R.id.action_reminder)
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<View>(R.id.edit_date).performClick()
            // Lets the fragment transaction run so the picker can be found by its tag.
            idle()
            // The picker opens on today; confirming it picks today.
            val picker = editor.supportFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>
            picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            idle()
            sheet.findViewById<View>(R.id.button_add_reminder).performClick()
            // The day becomes today while 9:30 is kept from the seeded alarm.
            assertEquals(dayAt(0, 9, 30).formatCurrentDateTime(), editor.ui.textReminder.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun weeklyReminderStartsEachPickedDayAtItsNextOccurrenceAtThePickedTime() {
        val editor = openNote(seed(note("gym", "legs", alarm = dayAt(1, 18, 15))).single())
        val buttons = listOf(
            R.id.button_sunday, R.id.button_monday, R.id.button_tuesday, R.id.button_wednesday,
            R.id.button_thursday, R.id.button_friday, R.id.button_saturday
        )
        // Gives Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, which is why buttons,
        // listed Sunday first, is indexed with the value minus one. Example: on a Wednesday (4),
        // picked is [3, 5].
        fun weekday(offset: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.get(Calendar.DAY_OF_WEEK)
        // Yesterday's and tomorrow's weekdays; today's is picked and dropped again.
        val picked = listOf(weekday(-1), weekday(1))
        // Turns repeating on, then taps yesterday, today, tomorrow and today again, so today ends
        // deselected; Add comes last. On a Wednesday the taps are Tuesday, Wednesday, Thursday,
        // Wednesday.
        editor.reminderSheet(
            R.id.is_repeated, buttons[picked[0] - 1], buttons[weekday(0) - 1], buttons[picked[1] - 1],
            buttons[weekday(0) - 1], R.id.button_add_reminder
        )
        waitFor("two alarms") { alarms.size == 2 }
        // The stored days keep the order they were picked in, without today.
        assertEquals(picked, active().single().repeatedDays)
        assertTrue(active().single().repeating)
        val now = System.currentTimeMillis()
        val days = alarms.map { alarm ->
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.intervalMs)
            // Each day's next occurrence lies within a week. Seen from a Wednesday, Thursday 18:15
            // is about one day ahead and Tuesday 18:15 about six.
            assertTrue(alarm.triggerAtMs in now..now + AlarmManager.INTERVAL_DAY * 7)
            val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
            assertEquals(listOf(18, 15), listOf(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)))
            time.get(Calendar.DAY_OF_WEEK)
        }
        // Compared as sets, since the shadow's alarm order is not relied on.
        assertEquals(picked.toSet(), days.toSet())

        // Opened again, the sheet shows the stored switch and days.
        openNote(active().single()).menu(R.id.action_reminder)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.findViewById<CompoundButton>(R.id.is_repeated).isChecked)
        // Turns selected button positions back into DAY_OF_WEEK values by adding one, matching the
        // stored days.
        assertEquals(picked.toSet(), buttons.indices.filter { sheet.findViewById<View>(buttons[it]).isSelected }.map { it + 1 }.toSet())
    }

    /** A new note with a one-time reminder picked on the sheet as a user does: date typed in, time set. */
    private fun newNoteWithReminder(title: String, at: Long): CreateNoteActivity {
        // Built without extras, so the editor starts a new note.
        val editor = Robolectric.buildActivity(CreateNoteActivity::class.java).setup().get()
        editor.ui.editTitle.setText(title)
        editor.ui.editBody.setText("text of $title")
        editor.menu(R.id.action_reminder)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.edit_date).performClick()
        idle()
        val date = editor.supportFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>
        // Switches the date picker to typing the date in.
        date.requireView().findViewById<View>(MaterialR.id.mtrl_picker_header_toggle).performClick()
        idle()
        // The date is typed in the default locale's short pattern with all whitespace taken out.
        val pattern = (DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toPattern().replace(Regex("\\s+"), "")
        date.requireView().findViewById<TextInputLayout>(MaterialR.id.mtrl_picker_text_input_date).editText!!
            .setText(SimpleDateFormat(pattern).format(Date(at)))
        date.requireView().findViewById<View>(MaterialR.id.confirm_button).performClick()
        sheet.findViewById<View>(R.id.edit_time).performClick()
        idle()
        val time = editor.supportFragmentManager.findFragmentByTag("TIME_PICKER") as MaterialTimePicker
        Calendar.getInstance().apply { timeInMillis = at }.let {
            time.hour = it.get(Calendar.HOUR_OF_DAY)
            time.minute = it.get(Calendar.MINUTE)
            // The hour is set as 0 to 23; for an afternoon time such as 19:05 the PM button is
            // also tapped, so a 12-hour clock shows the same time. For 8:45 nothing more is done.
            if (it.get(Calendar.AM_PM) == Calendar.PM) {
                time.requireView().findViewById<View>(MaterialR.id.material_clock_period_pm_button).performClick()
            }
        }
        time.requireView().findViewById<View>(MaterialR.id.material_timepicker_ok_button).performClick()
        // Add has to come before save, or the note is saved without the reminder.
        sheet.findViewById<View>(R.id.button_add_reminder).performClick()
        editor.menu(R.id.action_save)
        return editor
    }

    @Test
    fun eachNoteKeepsItsOwnAlarmAndNotificationUntilItsReminderIsRemoved() {
        val dentist = dayAt(3, 8, 45)
        val pharmacy = dayAt(4, 19, 5)
        newNoteWithReminder("Dentist", dentist)
        newNoteWithReminder("Pharmacy", pharmacy)
        waitFor("two alarms") { alarms.size == 2 }
        // Two notes give two separate alarms at their own times, not one replacing the other.
        assertEquals(setOf(dentist, pharmacy), alarms.map { it.triggerAtMs }.toSet())
        alarms.forEach { AlarmReceiver().onReceive(app, shadowOf(it.operation).savedIntent) }
        // Each notification carries its own note's title, so firing one alarm does not stand in
        // for the other.
        assertEquals(setOf("Dentist", "Pharmacy"), notifications.map { shadowOf(it).bigContentTitle.toString() }.toSet())

        val editor = openNote(active().single { it.noteTitle == "Pharmacy" })
        // Only Remove is clicked, and the note is then saved.
        editor.reminderSheet(R.id.button_remove_reminder)
        assertEquals(View.GONE, editor.ui.textReminder.visibility)
        // Only Pharmacy's alarm goes away; Dentist's stays at its own time.
        waitFor("Pharmacy's alarm cancelled") { alarms.size == 1 }
        assertEquals(dentist, alarms.single().triggerAtMs)
        // The removed reminder is stored as an alarm time of 0.
        assertEquals(0L, active().single { it.noteTitle == "Pharmacy" }.noteAlarm)
    }

    @Test
    fun pastTimesSetNoAlarmAndReceiverNeedsTheNote() {
        val past = dayAt(-1, 9, 30)
        fun note(repeating: Boolean) = NoteObject(
            1, "late", "x", "", past, R.color.colorPrimary, false, "", false, past, repeating, listOf(2), false
        )
        // Neither the one-time nor the repeating note with a past time leaves an alarm.
        app.scheduleReminder(note(false))
        app.scheduleReminder(note(true))
        idle()
        assertTrue(alarms.isEmpty())

        // An intent carrying no note: the receiver posts nothing.
        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java))
        assertTrue(notifications.isEmpty())
    }
}
