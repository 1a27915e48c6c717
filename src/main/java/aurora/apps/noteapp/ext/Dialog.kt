/*
 * Builds the app's bottom sheets as extension functions on an activity. Each one inflates its
 * layout binding into a themed BottomSheetDialog, prepares the window through
 * configureDialogWindow, wires its buttons to the caller's callbacks and shows the sheet only
 * while the activity is alive. Callbacks are the only output: nothing is returned, and closing a
 * sheet without one of its buttons runs none of them. viewReminder keeps the date, time and
 * weekday choices in local variables captured by the picker and button listeners, which change
 * them independently and merge them when Add is tapped. Its pickers are fragments shown through
 * supportFragmentManager, which is why that sheet needs an AppCompatActivity.
 */
package aurora.apps.noteapp.ext

import android.app.Activity
import android.os.Handler
import android.os.Looper
import aurora.apps.noteapp.R
import aurora.apps.noteapp.databinding.LayoutSheetBackgroundsBinding
import aurora.apps.noteapp.databinding.LayoutSheetDeleteBinding
import aurora.apps.noteapp.databinding.LayoutSheetPermissionBinding
import aurora.apps.noteapp.databinding.LayoutSheetReminderBinding
import aurora.apps.noteapp.databinding.LayoutSheetTrashBinding
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.screens.adapter.NoteColorAdapter
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Shows the reminder sheet prefilled from note and reports the merged moment, the repeat flag and
 * the weekdays through listener. Add and Remove report; Cancel and swiping the sheet away report
 * nothing.
 */
fun AppCompatActivity.viewReminder(note: NoteObject?, listener: (time: Long, isRepeated: Boolean, days: List<Int>) -> Unit) {
    val dialog = BottomSheetDialog(this, R.style.Theme_NoteApp_BottomSheetDialogTheme)
    val binding = LayoutSheetReminderBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)

    // Date and time are kept apart because each picker changes only one of them; they are merged
    // when the reminder is added.
    var selectedDateInMillis: Long
    var selectedTimeInMillis: Long

    // A noteAlarm of 0L means no reminder is set, so both fields start at the current moment.
    if (note == null || note.noteAlarm == 0L) {
        selectedDateInMillis = System.currentTimeMillis()
        selectedTimeInMillis = System.currentTimeMillis()
    } else {
        selectedDateInMillis = note.noteAlarm
        selectedTimeInMillis = note.noteAlarm
    }

    dialog.window?.configureDialogWindow()

    // This is a separate list, so toggling days leaves the note's own repeatedDays untouched.
    val selectedDays = note?.repeatedDays?.toMutableList() ?: mutableListOf()

    // formatDate and formatTime use the default locale and time zone, so the fields show the
    // stored alarm, or the present moment, as local wall time.
    binding.editDate.setText(selectedDateInMillis.formatDate())
    binding.editTime.setText(selectedTimeInMillis.formatTime())

    binding.editDate.setOnClickListener {
        // Each tap builds a new picker, which opens on today's date in calendar mode.
        val builder = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.ThemeOverlay_App_DatePicker)
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .setTitleText("Select date")
        val datePicker: MaterialDatePicker<Long> = builder.build()

        val onDateSelected = { date: Long ->
            // The picker gives the day's midnight in UTC; less the zone's offset it is that day's
            // midnight here, also west of UTC.
            val calendar = Calendar.getInstance().apply {
                // For example, if the day picked is a day's 00:00 UTC and the zone is UTC+2, the
                // offset is 7,200,000 ms, so the result is 22:00 UTC on the day before, which is
                // 00:00 local on the picked day.
                timeInMillis = date - TimeZone.getDefault().getOffset(date)
            }
            val dateFormat = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
            binding.editDate.setText(dateFormat.format(calendar.time))
            selectedDateInMillis = calendar.timeInMillis
        }
        // This runs only on the positive button; dismissing the picker keeps the previous date.
        datePicker.addOnPositiveButtonClickListener(onDateSelected)
        datePicker.show(supportFragmentManager, "DATE_PICKER")
        // Configure the picker dialog's window shortly after it is shown
        Handler(Looper.getMainLooper()).postDelayed({
            // dialog stays null until the fragment transaction started by show has run; if it is
            // still null after the delay, the safe calls skip the change.
            datePicker.dialog?.window?.apply {
                configurePickerWindow()
            }
        }, 10)
    }

    binding.editTime.setOnClickListener {
        // The clock opens at the present hour and minute on every tap.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val timePicker = MaterialTimePicker.Builder()
            .setTheme(R.style.TimePicker)
            .setHour(hour)
            .setMinute(minute)
            .setTitleText("Select time")
            .build()

        timePicker.addOnPositiveButtonClickListener {
            val selectedHour = timePicker.hour
            val selectedMinute = timePicker.minute
            // The picked time lands on today's date, but only its hour and minute are used when
            // merging.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, selectedHour)
                set(Calendar.MINUTE, selectedMinute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            selectedTimeInMillis = calendar.timeInMillis
            // hh is the 12-hour hour with the a marker, so 21:30 shows as 09:30 with the PM
            // marker.
            val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            binding.editTime.setText(timeFormat.format(selectedTimeInMillis))
        }
        timePicker.show(supportFragmentManager, "TIME_PICKER")
    }

    // Adds a day or removes it, so each day appears at most once, and the button's selected state
    // follows list membership.
    fun toggleDay(day: Int, button: MaterialButton) {
        if (selectedDays.contains(day)) {
            selectedDays.remove(day)
            button.isSelected = false
        } else {
            selectedDays.add(day)
            button.isSelected = true
        }
    }

    // Day numbers 1 to 7 match Calendar.SUNDAY through Calendar.SATURDAY, day n on the nth button,
    // which opens selected when the note stores that day.
    listOf(
        binding.buttonSunday, binding.buttonMonday, binding.buttonTuesday, binding.buttonWednesday,
        binding.buttonThursday, binding.buttonFriday, binding.buttonSaturday
    ).forEachIndexed { i, button ->
        button.isSelected = selectedDays.contains(i + 1)
        // Each lambda captures its own i, so every button toggles only its own day number.
        button.setOnClickListener { toggleDay(i + 1, button) }
    }

    // If neither picker is touched, both selections hold the same value, so Add reports the stored
    // alarm, or the present moment, truncated to the minute.
    binding.buttonAddReminder.setOnClickListener {
        val dateCalendar = Calendar.getInstance().apply {
            timeInMillis = selectedDateInMillis
        }
        val timeCalendar = Calendar.getInstance().apply {
            timeInMillis = selectedTimeInMillis
        }
        // Only the calendar day is taken from the date selection and only hour and minute from the
        // time selection. For example, a date on the 5th plus a time of 09:30 picked on the 2nd
        // gives the 5th at 09:30:00.000.
        dateCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
        dateCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
        dateCalendar.set(Calendar.SECOND, 0)
        dateCalendar.set(Calendar.MILLISECOND, 0)
        // Calendar rebuilds the instant in the default zone, so the fields are read as local time.
        val combinedTimeInMillis = dateCalendar.timeInMillis
        dialog.dismiss()
        // The live selectedDays list is handed over; days count whether or not the repeat switch
        // is on.
        listener(combinedTimeInMillis, binding.isRepeated.isChecked, selectedDays)
    }
    binding.buttonRemoveReminder.setOnClickListener {
        dialog.dismiss()
        // Removal is reported as time 0L with no repetition, the same value that means no alarm
        // above.
        listener(0L, false, emptyList())
    }
    binding.buttonCancel.setOnClickListener { dialog.dismiss() }
    // The listener is registered before isChecked is set below. Setting the switch to true fires
    // it and shows the days row; if the switch stays unchecked, nothing fires and the row keeps
    // its laid-out visibility.
    binding.isRepeated.setOnCheckedChangeListener { _, isChecked ->
        binding.layoutDays.setVisible(isChecked)
    }
    // The sheet opens with the note's repeat switch as stored.
    binding.isRepeated.isChecked = note?.repeating == true

    // The dialog is shown only while the activity is still alive, because attaching a window to a
    // finishing or destroyed activity fails.
    if (!isFinishing && !isDestroyed) {
        dialog.show()
    }
}

/**
 * Only Continue runs listener; any other way of closing the sheet runs nothing.
 */
fun Activity.showPermissionSheet(listener: () -> Unit) {
    val dialog = BottomSheetDialog(this, R.style.Theme_NoteApp_BottomSheetDialogTheme)
    val binding = LayoutSheetPermissionBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)

    dialog.window?.apply {
        configureDialogWindow()
        // Dim amount ranges from 0 (none) to 1 (opaque), so 0.24 gives a light shade behind the
        // sheet.
        setDimAmount(0.24f)
    }

    // The callback runs before the sheet is dismissed.
    binding.buttonContinue.setOnClickListener {
        listener()
        dialog.dismiss()
    }

    if (!isFinishing && !isDestroyed) {
        dialog.show()
    }
}

/**
 * Every pick is forwarded to listener, and nothing here dismisses the sheet after a pick; a null
 * selectedColor is passed on to the adapter as it is.
 */
fun Activity.viewColorPicker(selectedColor: Int?, listener: (Int) -> Unit) {
    val dialog = BottomSheetDialog(this, R.style.Theme_NoteApp_BottomSheetDialogTheme)
    val binding = LayoutSheetBackgroundsBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)

    dialog.window?.apply {
        configureDialogWindow()
        setDimAmount(0.24f)
    }

    binding.recyclerViewColors.adapter = NoteColorAdapter(this, selectedColor) { color ->
        listener(color)
    }

    if (!isFinishing && !isDestroyed) {
        dialog.show()
    }
}

/**
 * Each button runs its own callback and then dismisses the sheet; closing it any other way runs
 * neither callback.
 */
fun Activity.showTrashSheet(delete: () -> Unit, restore: () -> Unit) {
    val dialog = BottomSheetDialog(this, R.style.Theme_NoteApp_BottomSheetDialogTheme)
    val binding = LayoutSheetTrashBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)

    dialog.window?.apply {
        configureDialogWindow()
        setDimAmount(0.24f)
    }

    binding.buttonRestore.setOnClickListener {
        restore()
        dialog.dismiss()
    }

    binding.buttonDelete.setOnClickListener {
        delete()
        dialog.dismiss()
    }

    if (!isFinishing && !isDestroyed) {
        dialog.show()
    }
}

/**
 * Only Remove runs listener; Cancel just closes the sheet.
 */
fun Activity.showDeleteSheet(listener: () -> Unit) {
    val dialog = BottomSheetDialog(this, R.style.Theme_NoteApp_BottomSheetDialogTheme)
    val binding = LayoutSheetDeleteBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)

    dialog.window?.configureDialogWindow()

    binding.buttonRemove.setOnClickListener {
        listener()
        dialog.dismiss()
    }
    binding.buttonCancel.setOnClickListener { dialog.dismiss() }

    if (!isFinishing && !isDestroyed) {
        dialog.show()
    }
}
