/*
 * Checks the main notes list: creating notes through the editor, the empty state and the toolbar
 * actions tied to it, switching between list and grid, sorting by title or by date, editing a note
 * in place, dropping empty notes, and how a reused row shows an open note after a locked one. Most
 * tests start RootActivity with root(), wait for its rows, act through menu items or clicks, and
 * compare the visible titles with the expected order. The layout and sort choices are checked
 * again on a newly started root, which passes only if the choice outlives the activity.
 */
package aurora.apps.noteapp.notes

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.active
import aurora.apps.noteapp.app
import aurora.apps.noteapp.ext.formatDateTime
import aurora.apps.noteapp.list
import aurora.apps.noteapp.menu
import aurora.apps.noteapp.next
import aurora.apps.noteapp.note
import aurora.apps.noteapp.openNote
import aurora.apps.noteapp.root
import aurora.apps.noteapp.rows
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.adapter.FindNoteAdapter
import aurora.apps.noteapp.screens.adapter.NoteAdapter
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.screens.fragment.NoteFragment
import aurora.apps.noteapp.seed
import aurora.apps.noteapp.shown
import aurora.apps.noteapp.titles
import aurora.apps.noteapp.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotesListTest {
    @After
    fun tearDown() = TestDb.reset()

    /**
     * Folds the visibility of the view, sort and search items into one Boolean; single() fails if
     * the three disagree, so every assert on it also checks that they toggle together.
     */
    private fun RootActivity.actionsShown() = listOf(R.id.action_view, R.id.action_sort, R.id.action_search)
        .map { binding!!.toolbar.menu.findItem(it).isVisible }.distinct().single()

    /**
     * Opens the editor from the create button and leaves it by save or by back; either way the
     * editor must be finishing afterwards.
     */
    private fun create(root: RootActivity, title: String, body: String, save: Boolean) {
        root.binding!!.menuCreate.performClick()
        val editor = next(root, CreateNoteActivity::class.java)
        editor.binding!!.editTitle.setText(title)
        editor.binding!!.editBody.setText(body)
        if (save) editor.menu(R.id.action_save) else editor.onBackPressedDispatcher.onBackPressed()
        assertTrue(editor.isFinishing)
    }

    @Test
    fun createdNotesAreListedAndAnEmptyListShowsTheEmptyState() { // J3, J5
        val root = root()
        val fragment = root.getCurrentFragment() as NoteFragment
        waitFor { fragment.binding!!.layoutEmpty.shown }
        assertEquals(false, root.actionsShown())
        create(root, "Alpha", "first", save = true)
        // Beta is left with back instead of save, yet it is expected in the list, so backing out
        // of a filled note keeps it.
        create(root, "Beta", "second", save = false)
        waitFor { rows(root.list).size == 2 }
        assertEquals(setOf("Alpha", "Beta"), titles(root.list).toSet())
        assertEquals(false, fragment.binding!!.layoutEmpty.shown)
        // Once notes exist, the empty layout is hidden and the three toolbar actions are shown.
        assertEquals(true, root.actionsShown())
    }

    @Test
    fun viewSwitchesBetweenListAndGridAndIsRemembered() { // J4
        seed(note("Alpha"), note("Beta"))
        var root = root()
        waitFor { rows(root.list).size == 2 }
        assertTrue(root.list.layoutManager is LinearLayoutManager)
        // One tap on action_view switches to a two-column staggered grid whose rows use
        // GridViewHolder.
        root.menu(R.id.action_view)
        assertEquals(2, (root.list.layoutManager as StaggeredGridLayoutManager).spanCount)
        assertTrue(root.list.getChildViewHolder(rows(root.list)[0]) is NoteAdapter.GridViewHolder)
        // A new root must open in the grid, so the chosen layout is kept outside the activity.
        root = root()
        waitFor { rows(root.list).size == 2 }
        assertTrue(root.list.layoutManager is StaggeredGridLayoutManager)
        assertTrue(root.list.getChildViewHolder(rows(root.list)[0]) is NoteAdapter.GridViewHolder)
        root.menu(R.id.action_view)
        assertTrue(root.list.layoutManager is LinearLayoutManager)
        assertTrue(root.list.getChildViewHolder(rows(root.list)[0]) is NoteAdapter.ListViewHolder)
    }

    @Test
    fun sortByTitleAndByDateReordersAndIsRemembered() { // J4
        // Beta has the later stamp, and the first wait expects Beta before Alpha, so the default
        // order is newest first.
        seed(note("Alpha", stamp = 1000L), note("Beta", stamp = 2000L))
        var root = root()
        waitFor { titles(root.list) == listOf("Beta", "Alpha") }
        // Sorting by name takes effect at once, which is why the next assert needs no wait.
        root.menu(R.id.action_sort_name)
        assertEquals(listOf("Alpha", "Beta"), titles(root.list))
        root = root()
        waitFor { rows(root.list).size == 2 }
        assertEquals(listOf("Alpha", "Beta"), titles(root.list))
        // The new root also restores the checked sort item, not only the order of the rows.
        assertTrue(root.binding!!.toolbar.menu.findItem(R.id.action_sort_name).isChecked)
        root.menu(R.id.action_sort_date)
        assertEquals(listOf("Beta", "Alpha"), titles(root.list))
    }

    @Test
    fun editingANoteKeepsItsRowAndItsOwnTime() { // J6
        seed(note("Alpha", stamp = 1000L))
        val id = active().single().noteId
        val root = root()
        waitFor { rows(root.list).size == 1 }
        // The row shows the note's own stamp through formatDateTime, the same text the editor
        // shows in textModified below.
        assertEquals(1000L.formatDateTime(), rows(root.list)[0].findViewById<TextView>(R.id.text_modified).text.toString())
        rows(root.list)[0].performClick()
        val editor = next(root, CreateNoteActivity::class.java)
        assertEquals("Alpha", editor.binding!!.editTitle.text.toString())
        assertEquals(1000L.formatDateTime(), editor.binding!!.textModified.text.toString())
        editor.binding!!.editTitle.setText("Alpha 2")
        editor.menu(R.id.action_save)
        waitFor { titles(root.list) == listOf("Alpha 2") }
        // The noteId is unchanged after the save, so an edit updates the existing note instead of
        // adding one.
        assertEquals(id, active().single().noteId)
    }

    @Test
    fun anEmptiedNoteIsRemovedAndATitleWithoutBodyIsNotStored() {
        seed(note("Alpha"))
        val edit = openNote(active().single())
        edit.binding!!.editTitle.setText("")
        edit.binding!!.editBody.setText("")
        // Leaving a note through back with both fields blank removes it from the active list.
        edit.onBackPressedDispatcher.onBackPressed()
        waitFor { active().isEmpty() }
        val fresh = Robolectric.buildActivity(CreateNoteActivity::class.java).setup().get()
        fresh.binding!!.editTitle.setText("Only a title")
        // A title without a body is not stored, even though save still finishes the editor.
        fresh.menu(R.id.action_save)
        assertTrue(fresh.isFinishing)
        // There is no condition to wait for, since the check is that nothing appears, so the test
        // sleeps briefly before looking.
        Thread.sleep(200)
        assertTrue(active().isEmpty())
    }

    @Test
    fun aRowThatShowedALockedNoteShowsAnOpenNoteInFull() {
        // Locked has a pin and Open has none, and they are bound in this order, so the second bind
        // shows whether the locked note's limit stays on the reused row.
        val notes = mutableListOf(note("Locked", pin = "1234"), note("Open"))
        /** Binds both notes in turn to one recycled row of [viewType]; gives the body's line limits. */
        fun maxLines(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, viewType: Int = 0): List<Int> {
            // A bare FrameLayout in the app theme serves as the parent, so the holder inflates
            // without an activity.
            val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.Theme_NoteApp)), viewType)
            return notes.indices.map { adapter.onBindViewHolder(holder, it); holder.itemView.findViewById<TextView>(R.id.text_body).maxLines }
        }
        val list = NoteAdapter {}.apply { updateNotes(notes) }
        // List rows, viewType 0, limit a locked body to one line and an open body to four.
        assertEquals(listOf(1, 4), maxLines(list))
        // Grid rows, viewType 1, give an open note eight lines.
        assertEquals(listOf(1, 8), maxLines(list, viewType = 1))
        // The search adapter's rows follow the same one-line and four-line rule as the list rows.
        assertEquals(listOf(1, 4), maxLines(FindNoteAdapter {}.apply { updateNotes(notes) }))
    }
}
