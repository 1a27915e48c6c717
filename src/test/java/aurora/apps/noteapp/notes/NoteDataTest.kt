/*
 * Tests Room storage of notes. It checks how the DAO queries divide seeded notes, that the list
 * converter and every NoteObject column survive a write and read, and that parallel first opens of
 * NoteDatabase yield one instance. Each test resets the shared instance afterwards, so the next
 * one opens its own.
 */
package aurora.apps.noteapp.notes

import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.active
import aurora.apps.noteapp.app
import aurora.apps.noteapp.archived
import aurora.apps.noteapp.dao
import aurora.apps.noteapp.db.NoteDatabase
import aurora.apps.noteapp.db.converter.Converters
import aurora.apps.noteapp.ext.formatDate
import aurora.apps.noteapp.note
import aurora.apps.noteapp.seed
import aurora.apps.noteapp.trash
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CyclicBarrier
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoteDataTest {
    @After
    fun tearDown() = TestDb.reset()

    @Test
    fun queriesSplitNotesIntoListArchiveTrashAndDay() {
        // A fixed timestamp keeps formatDate output the same on every run; the second note is one
        // day (86,400,000 ms) later.
        val day = 1_700_000_000_000L
        seed(
            note("Active", stamp = day), note("Next day", stamp = day + 86_400_000L), note("Archived", stamp = day, archived = true),
            note("Trashed", stamp = day, trash = true), note("Archived and trashed", stamp = day, archived = true, trash = true)
        )
        assertEquals(setOf("Active", "Next day"), active().map { it.noteTitle }.toSet())
        assertEquals(listOf("Archived"), archived().map { it.noteTitle })
        assertEquals(listOf("Trashed"), trash().map { it.noteTitle })
        // Searching by the formatted date must return only "Active": "Next day" carries another
        // stamp, and the archived and trashed notes are left out.
        assertEquals(listOf("Active"), runBlocking(Dispatchers.IO) { dao.searchNotes(day.formatDate()) }.map { it.noteTitle })
    }

    @Test
    fun convertersAndEveryColumnRoundTrip() {
        val converters = Converters()
        assertEquals("[2,4]", converters.toJson(listOf(2, 4)))
        assertEquals(listOf(2, 4), converters.fromJson("[2,4]"))
        assertNull(converters.fromJson(null))
        val written = note("Alpha").apply {
            noteColor = R.color.colorSample2; checkList = true; securityCode = "1234"
            noteAlarm = 5_000L; repeating = true; repeatedDays = listOf(2, 4); reminderFired = true
        }
        seed(written)
        val read = active().single()
        // The id is assigned on insert, so it is copied over before comparing; the equality then
        // covers every other column.
        written.noteId = read.noteId
        assertEquals(written, read)
        assertTrue(read.reminderFired)
    }

    @Test
    fun threadsOpeningTheDatabaseTogetherShareOneInstance() {
        // Repeated ten times because a race between first opens may not show on a single run.
        repeat(10) {
            TestDb.reset()
            // The barrier releases all four threads at once, so their getDatabase calls overlap.
            val barrier = CyclicBarrier(4)
            val opened = ConcurrentHashMap.newKeySet<NoteDatabase>()
            List(4) { thread { barrier.await(); opened.add(NoteDatabase.getDatabase(app)) } }.forEach { it.join() }
            assertEquals(1, opened.size)
        }
    }
}
