/*
 * Robolectric check that RootActivity, once driven through setup, has NoteFragment as its current
 * fragment and shows the notes title string in its toolbar.
 */
package aurora.apps.noteapp

import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.fragment.NoteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RootActivityTest {
    @Test
    fun startsOnTheNotesTab() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        assertTrue(activity.getCurrentFragment() is NoteFragment)
        assertEquals(activity.getString(R.string.title_notes), activity.binding!!.toolbar.title)
    }
}
