/*
 * Robolectric test of the search dialog opened from the root screen's menu. It seeds active and
 * trashed notes and types queries into the dialog's field. It then reads the dialog's list to
 * check the filtering, the highlight, opening a row in the editor, the empty state, and the close
 * button's two steps. The database is reset after the test.
 */
package aurora.apps.noteapp.tools

import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.menu
import aurora.apps.noteapp.note
import aurora.apps.noteapp.root
import aurora.apps.noteapp.rows
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.screens.dialog.DialogFindNote
import aurora.apps.noteapp.seed
import aurora.apps.noteapp.title
import aurora.apps.noteapp.titles
import aurora.apps.noteapp.ui
import aurora.apps.noteapp.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @After
    fun tearDown() = TestDb.reset()

    @Test
    fun searchFiltersActiveNotesHighlightsAndOpensThePick() {
        seed(note("shopping list", "milk and eggs"))
        seed(note("work", "quarterly report"))
        // Its title matches "shop" too, so its absence shows trashed notes are left out of search.
        seed(note("shop receipts", "old", trash = true))
        val root = root()
        root.menu(R.id.action_search)
        val search = root.supportFragmentManager.findFragmentByTag("DialogFindNote") as DialogFindNote
        val ui = search.binding!!
        // The list fills in after the dialog opens; it is sorted because row order is not part of
        // the check.
        waitFor("the active notes") { titles(ui.recyclerView).sorted() == listOf("shopping list", "work") }

        // An upper-case query still finds the lower-case title, so matching ignores case.
        ui.editQuery.setText("SHOP")
        val row = rows(ui.recyclerView).single()
        val title = title(row) as Spanned
        assertEquals("shopping list", title.toString())
        val mark = title.getSpans(0, title.length, BackgroundColorSpan::class.java).single()
        // The highlight covers characters 0 to 4, the "shop" at the start of "shopping list".
        assertEquals(listOf(0, 4), listOf(title.getSpanStart(mark), title.getSpanEnd(mark)))

        row.performClick()
        val opened = shadowOf(root).nextStartedActivity
        assertTrue(opened.getBooleanExtra("is_edit", false))
        // The editor is built from the very intent the row click started, so it is checked to load
        // that note.
        val editor = Robolectric.buildActivity(CreateNoteActivity::class.java, opened).setup().get()
        assertEquals("shopping list", editor.ui.editTitle.text.toString())

        // The body counts too.
        ui.editQuery.setText("RePoRt")
        assertEquals(listOf("work"), titles(ui.recyclerView))

        ui.editQuery.setText("zzz")
        assertEquals(View.VISIBLE, ui.layoutEmpty.visibility)
        assertEquals(0, ui.recyclerView.adapter!!.itemCount)

        // The first click clears the query and brings back both active notes while the dialog
        // stays up; the second click closes it.
        ui.buttonClose.performClick()
        assertEquals("", ui.editQuery.text.toString())
        assertEquals(View.GONE, ui.layoutEmpty.visibility)
        assertEquals(2, ui.recyclerView.adapter!!.itemCount)
        assertTrue(search.dialog!!.isShowing)
        ui.buttonClose.performClick()
        // Lets the dismissal's fragment transaction finish before the tag lookup.
        idle()
        assertNull(root.supportFragmentManager.findFragmentByTag("DialogFindNote"))
    }
}
