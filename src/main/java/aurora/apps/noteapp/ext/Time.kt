/*
 * Extension functions on epoch-millisecond Longs that format them as text and combine or compare
 * them with the present moment. The formatters build a new SimpleDateFormat on every call with the
 * default locale and time zone, so their output follows any Locale.setDefault made by applyLocale.
 * The clock is read through Calendar at the time of each call.
 */
package aurora.apps.noteapp.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun Long.formatDate(): String {
    val date = Date(this)
    return SimpleDateFormat("dd MMM, yyyy").format(date)
}

fun Long.formatTime(): String {
    val date = Date(this)
    // hh is the 12-hour hour from 01 to 12 with the AM/PM marker, so 00:15 prints as 12:15 AM.
    return SimpleDateFormat("hh:mm a").format(date)
}

fun Long.formatDateTime(): String {
    val date = Date(this)
    return SimpleDateFormat("dd MMM, yyyy hh:mm a").format(date)
}

/**
 * Formats this timestamp in the default locale and time zone.
 */
fun Long.formatCurrentDateTime(): String {
    val date = Date(this)
    return SimpleDateFormat("dd MMM, yyyy hh:mm a").format(date)
}

/**
 * Keeps the calendar date of this timestamp but takes hour, minute, second and millisecond from
 * now. For example, a date picked as midnight becomes that date at the present clock time.
 */
fun Long.withCurrentTimeOfDay(): Long {
    val selectedDateCalendar = Calendar.getInstance()
    selectedDateCalendar.timeInMillis = this

    val currentTimeCalendar = Calendar.getInstance()
    selectedDateCalendar.set(Calendar.HOUR_OF_DAY, currentTimeCalendar.get(Calendar.HOUR_OF_DAY))
    selectedDateCalendar.set(Calendar.MINUTE, currentTimeCalendar.get(Calendar.MINUTE))
    selectedDateCalendar.set(Calendar.SECOND, currentTimeCalendar.get(Calendar.SECOND))
    selectedDateCalendar.set(Calendar.MILLISECOND, currentTimeCalendar.get(Calendar.MILLISECOND))

    return selectedDateCalendar.timeInMillis
}

/**
 * Strictly later than now; a value equal to now counts as past.
 */
fun Long.isInFuture() = this > Calendar.getInstance().timeInMillis
