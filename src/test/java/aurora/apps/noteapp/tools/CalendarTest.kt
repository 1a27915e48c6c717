/*
 * Checks the calendar tab: days with notes are marked, picking a day lists its notes or shows the
 * empty state, a note created while a day is picked takes that day's date, and the pick survives a
 * tab switch. Notes are seeded at fixed hours on days of the current month, day cells are found by
 * their Date tag, and the root's controller is kept so the root can be paused while the editor
 * runs and resumed afterwards.
 */
package aurora.apps.noteapp.tools

import android.view.View
import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.active
import aurora.apps.noteapp.ext.formatDate
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.menu
import aurora.apps.noteapp.note
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.screens.fragment.CalenderFragment
import aurora.apps.noteapp.seed
import aurora.apps.noteapp.titles
import aurora.apps.noteapp.ui
import aurora.apps.noteapp.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @After
    fun tearDown() = TestDb.reset()

    @Test
    fun daysWithNotesAreMarkedAndPickingADayListsItsNotes() {
        // Three days of this month, none of them today.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Dropping today still leaves at least three of the four days, so the destructuring always
        // gets values; each Date is midnight of its day.
        val (first, second, empty) = listOf(5, 12, 19, 26).filter { it != today }.map { day ->
            Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.time
        }
        // The stamps fall at 10:00 and 15:00 within the day, so marking and listing must match by
        // day, not by exact time.
        seed(note("first day", "a", stamp = first.time + 10 * 3600_000L))
        seed(note("second day", "b", stamp = second.time + 15 * 3600_000L))

        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        val root = controller.get()
        root.binding!!.menuCalender.performClick()
        idle()
        val fragment = root.getCurrentFragment() as CalenderFragment
        val ui = fragment.binding!!
        // hasEvent is asked with the midnight Date of each day.
        waitFor("the marks") { ui.calenderView.hasEvent(first) && ui.calenderView.hasEvent(second) }
        assertFalse(ui.calenderView.hasEvent(empty))

        fun pick(day: Date, titles: List<String>) {
            // Day cells are tagged with their midnight Date, so the same value finds the cell.
            ui.calenderView.findViewWithTag<View>(day).performClick()
            waitFor("the notes of $day") { titles(ui.recyclerView) == titles && ui.layoutEmpty.visibility == View.GONE }
        }
        pick(first, listOf("first day"))
        pick(second, listOf("second day"))
        // A day without notes switches to the empty layout and leaves the adapter with no items.
        ui.calenderView.findViewWithTag<View>(empty).performClick()
        waitFor("the empty state") { ui.layoutEmpty.visibility == View.VISIBLE }
        assertEquals(0, ui.recyclerView.adapter!!.itemCount)

        // A note made from the calendar is dated on the picked day.
        pick(second, listOf("second day"))
        // With a day picked, the create button starts the editor by an intent, which is captured
        // here rather than followed.
        root.binding!!.menuCreate.performClick()
        val started = shadowOf(root).nextStartedActivity
        assertEquals(CreateNoteActivity::class.java.name, started.component!!.className)
        // The root is paused and stopped while the editor runs in front of it, then restarted and
        // resumed below to bring the calendar back.
        controller.pause().stop()
        val editor = Robolectric.buildActivity(CreateNoteActivity::class.java, started).setup().get()
        // Only a body is set, and the lookup below finds the note by that text as its title.
        editor.ui.editBody.setText("made from the calendar")
        editor.menu(R.id.action_save)
        waitFor("the new note") { active().size == 3 }
        val made = active().single { it.noteTitle == "made from the calendar" }
        // noteDate is the picked day's date, and noteStamp formats to the same day.
        assertEquals(second.time.formatDate(), made.noteDate)
        assertEquals(made.noteDate, made.noteStamp.formatDate())

        // Back on the calendar, the picked day's list shows the new note too.
        controller.restart().resume()
        waitFor("the picked day's notes") { titles(ui.recyclerView).sorted() == listOf("made from the calendar", "second day") }

        // Left for the Notes tab and opened again, the calendar still highlights the picked day and lists its notes.
        root.binding!!.menuNote.performClick()
        idle()
        root.binding!!.menuCalender.performClick()
        idle()
        val again = (root.getCurrentFragment() as CalenderFragment).binding!!
        // selectedDate still equals the Date picked earlier, so the pick is kept across the tab
        // switch.
        assertEquals(second, again.calenderView.selectedDate)
        waitFor("the picked day's notes again") { titles(again.recyclerView).sorted() == listOf("made from the calendar", "second day") }
    }
}
