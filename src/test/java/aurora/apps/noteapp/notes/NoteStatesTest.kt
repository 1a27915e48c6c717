/*
 * Drives the note editor, the root list, the archive tab and the trash screen under Robolectric,
 * and checks that a note's colour, archived flag and trash flag are stored and shown in the right
 * list. Each test seeds or creates notes, acts through view clicks and menu items, then compares
 * the database queries active, archived and trash with the rows each screen shows. Checks that
 * follow an action go through waitFor conditions rather than immediate asserts. TestDb.reset after
 * every test keeps notes from one test out of the next.
 */
package aurora.apps.noteapp.notes

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.active
import aurora.apps.noteapp.archived
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.later
import aurora.apps.noteapp.list
import aurora.apps.noteapp.menu
import aurora.apps.noteapp.next
import aurora.apps.noteapp.note
import aurora.apps.noteapp.openNote
import aurora.apps.noteapp.root
import aurora.apps.noteapp.rows
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.screens.fragment.ArchiveFragment
import aurora.apps.noteapp.screens.trash.TrashActivity
import androidx.cardview.widget.CardView
import aurora.apps.noteapp.seed
import aurora.apps.noteapp.sheet
import aurora.apps.noteapp.shown
import aurora.apps.noteapp.title
import aurora.apps.noteapp.titles
import aurora.apps.noteapp.trash
import aurora.apps.noteapp.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoteStatesTest {
    /**
     * Runs after each test so that notes seeded or saved by one test are not seen by the next.
     */
    @After
    fun tearDown() = TestDb.reset()

    @Test
    fun aPickedColourIsStoredAndShownOnTheCard() { // J8
        val editor = Robolectric.buildActivity(CreateNoteActivity::class.java).setup().get()
        editor.binding!!.editTitle.setText("Alpha")
        editor.binding!!.editBody.setText("text")
        editor.menu(R.id.action_color)
        // Clicks the fourth row, index 3, of the colour sheet; the stored colour below is expected
        // to be R.color.colorSample3, so the row index and the resource must change together.
        rows(sheet().findViewById<RecyclerView>(R.id.recycler_view_colors)!!)[3].performClick()
        editor.menu(R.id.action_save)
        waitFor { active().size == 1 }
        assertEquals(R.color.colorSample3, active().single().noteColor)
        val root = root()
        waitFor { rows(root.list).size == 1 }
        val card = rows(root.list)[0].findViewById<CardView>(R.id.card_note)
        // noteColor holds a resource id, so it is resolved to a colour int through the root's
        // context before it is compared with the card's background.
        assertEquals(ContextCompat.getColor(root, R.color.colorSample3), card.cardBackgroundColor.defaultColor)
    }

    @Test
    fun archiveMovesANoteToTheArchiveTabAndBack() { // J10
        seed(note("Alpha"))
        val root = root()
        waitFor { rows(root.list).size == 1 }
        rows(root.list)[0].performClick()
        // Clicking the row opens the editor, and the note is archived from the editor's menu.
        next(root, CreateNoteActivity::class.java).menu(R.id.action_archive)
        later(600) // the editor closes itself 500 ms later
        // Both the database and the list are checked, because the note must also leave the notes
        // list, not only gain the archived flag.
        waitFor { archived().size == 1 && rows(root.list).isEmpty() }
        root.binding!!.menuArchive.performClick()
        idle()
        // The archive fragment is read only after idle, once the tab switch has been carried out.
        val archive = (root.getCurrentFragment() as ArchiveFragment).binding!!
        waitFor { titles(archive.recyclerView) == listOf("Alpha") }
        rows(archive.recyclerView)[0].performClick()
        // The same archive action on an already archived note is expected to unarchive it, as the
        // following wait shows.
        next(root, CreateNoteActivity::class.java).menu(R.id.action_archive)
        later(600)
        // The archive tab falls back to its empty layout once its only note has left.
        waitFor { active().size == 1 && archive.layoutEmpty.shown }
        assertEquals(0, rows(archive.recyclerView).size)
        root.binding!!.menuNote.performClick()
        idle()
        waitFor { titles(root.list) == listOf("Alpha") }
    }

    @Test
    fun aDeletedNoteGoesToTrashWhereRestoreAndDeleteWork() { // J11
        // Beta starts in the trash, so the trash screen must list a note deleted during this run
        // next to one that was already there.
        seed(note("Alpha"), note("Beta", trash = true))
        val root = root()
        waitFor { rows(root.list).size == 1 }
        rows(root.list)[0].performClick()
        next(root, CreateNoteActivity::class.java).menu(R.id.action_delete)
        sheet().findViewById<View>(R.id.button_remove)!!.performClick()
        // The trash holds two notes: the seeded Beta plus Alpha, which has just left the notes
        // list.
        waitFor { trash().size == 2 && rows(root.list).isEmpty() }
        val screen = Robolectric.buildActivity(TrashActivity::class.java).setup().get().binding!!
        waitFor { titles(screen.recyclerView).toSet() == setOf("Alpha", "Beta") }
        // Finds the row by its title because the trash order is not asserted, then presses the
        // given button on the sheet that the click opens.
        fun pick(title: String, button: Int) {
            rows(screen.recyclerView).first { title(it).toString() == title }.performClick()
            sheet().findViewById<View>(button)!!.performClick()
        }
        // Deleting from the trash removes Beta for good: it leaves trash() and does not reappear
        // in the active or archived lists.
        pick("Beta", R.id.button_delete)
        waitFor { titles(screen.recyclerView) == listOf("Alpha") }
        assertEquals(listOf("Alpha"), trash().map { it.noteTitle })
        assertTrue(active().isEmpty() && archived().isEmpty())
        // Restoring returns Alpha to the active list and empties the trash screen, and the root
        // list picks it up without being reopened.
        pick("Alpha", R.id.button_restore)
        waitFor { active().size == 1 && screen.layoutEmpty.shown }
        assertEquals(0, rows(screen.recyclerView).size)
        waitFor { titles(root.list) == listOf("Alpha") }
    }

    @Test
    fun anArchivedNoteDeletedInTheEditorGoesToTrash() {
        seed(note("Alpha", archived = true))
        // The archived note is opened straight in the editor, without going through the archive
        // tab.
        openNote(archived().single()).menu(R.id.action_delete)
        sheet().findViewById<View>(R.id.button_remove)!!.performClick()
        waitFor { trash().size == 1 }
        // Deleting from the editor also clears the archived state, so the note is in neither the
        // archived list nor the active list.
        assertTrue(archived().isEmpty() && active().isEmpty())
    }
}
