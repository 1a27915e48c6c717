/*
 * Checks the PIN lock on notes: setting a PIN in the editor, opening a locked note only with its
 * code, changing and removing the PIN, closing the note when the prompt is cancelled, and
 * PinView's own checks. The prompt is the DialogLock fragment tagged "DialogLock", so a test can
 * tell whether it is still up by looking it up, and enterPin types the given digits followed by K
 * on its pass code view. Stored codes are read back from active().securityCode after each save.
 */
package aurora.apps.noteapp.tools

import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.active
import aurora.apps.noteapp.app
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.menu
import aurora.apps.noteapp.note
import aurora.apps.noteapp.openNote
import aurora.apps.noteapp.press
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.screens.dialog.DialogLock
import aurora.apps.noteapp.seed
import aurora.apps.noteapp.ui
import aurora.apps.noteapp.waitFor
import aurora.apps.noteapp.widgets.pin.PinView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PinLockTest {
    @After
    fun tearDown() = TestDb.reset()

    /**
     * Null once the dialog is dismissed, which is how the tests tell an accepted PIN from a
     * rejected one that leaves the dialog up.
     */
    private val CreateNoteActivity.lock get() = supportFragmentManager.findFragmentByTag("DialogLock") as DialogLock?

    private fun CreateNoteActivity.enterPin(keys: String) = lock!!.binding!!.passCodeView.press(keys + "K")

    @Test
    fun lockedNoteOpensOnlyWithItsPinAndTheChangedOne() {
        val editor = Robolectric.buildActivity(CreateNoteActivity::class.java).setup().get()
        editor.ui.editTitle.setText("bank")
        editor.ui.editBody.setText("card code")
        editor.menu(R.id.action_lock)
        // The first PIN entered on an unlocked note is accepted at once and the dialog closes.
        editor.enterPin("1234")
        assertNull(editor.lock)
        editor.menu(R.id.action_save)
        // Saving stores the entered digits as the note's securityCode.
        waitFor("the locked note") { active().singleOrNull()?.securityCode == "1234" }

        val opened = openNote(active().single())
        // Opening a locked note shows the lock dialog straight away.
        val asking = opened.lock!!
        opened.enterPin("1111")
        // A wrong PIN keeps the same dialog up and leaves the editor open behind it.
        assertSame(asking, opened.lock)
        assertFalse(opened.isFinishing)
        opened.enterPin("1234")
        assertNull(opened.lock)
        assertFalse(opened.isFinishing)
        // After the right PIN, the editor shows the body.
        assertEquals("card code", opened.ui.editBody.text.toString())

        // Change: the old PIN first, then the new one.
        opened.menu(R.id.action_change_lock)
        // action_change_lock first asks for the current PIN, then takes the new one in the same
        // dialog.
        opened.enterPin("1234")
        opened.enterPin("5678")
        assertNull(opened.lock)
        opened.menu(R.id.action_save)
        waitFor("the new PIN stored") { active().single().securityCode == "5678" }

        val again = openNote(active().single())
        // After the change, the old PIN is refused.
        again.enterPin("1234")
        assertTrue(again.lock != null)
        again.enterPin("5678")
        assertNull(again.lock)
        assertFalse(again.isFinishing)
    }

    @Test
    fun cancellingThePinClosesTheLockedNoteAndThePinGuardsUnlockAndDelete() {
        // seed returns the seeded notes, one here, which are then opened directly.
        val note = seed(note("diary", "dear diary", pin = "1234")).single()
        val byToolbar = openNote(note)
        // The first ImageButton in the dialog's toolbar is pressed to cancel the prompt, and this
        // closes the whole editor, not only the dialog.
        val toolbar = byToolbar.lock!!.binding!!.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        assertTrue(byToolbar.isFinishing)

        val byBack = openNote(note)
        // A back key sent to the dialog itself has the same effect, so a locked note is never left
        // open without its PIN.
        byBack.lock!!.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertTrue(byBack.isFinishing)

        // action_lock on a locked note asks the PIN and then removes the lock.
        val unlocking = openNote(note)
        unlocking.enterPin("1234")
        // On a note already opened with its PIN, action_lock asks for the PIN again before it
        // removes the lock, and a wrong code keeps the dialog up.
        unlocking.menu(R.id.action_lock)
        unlocking.enterPin("9999")
        assertTrue(unlocking.lock != null)
        unlocking.enterPin("1234")
        unlocking.menu(R.id.action_save)
        // After the right PIN and a save, the stored code is cleared.
        waitFor("the lock removed") { active().single().securityCode == "" }

        // Deleting a locked note asks the PIN before the delete sheet.
        val deleting = openNote(seed(note("old diary", "dear past", pin = "1234")).single())
        deleting.enterPin("1234")
        deleting.menu(R.id.action_delete)
        // The PIN is asked again on delete, even though it was entered when the note was opened.
        deleting.enterPin("1234")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_remove).performClick()
        // Only the first diary remains active, so the removed note has left the active list.
        waitFor("the note in trash") { active().map { it.noteTitle } == listOf("diary") }
    }

    @Test
    fun pinViewChecksLengthThenCode() {
        // PinView is built on its own in the app theme, outside any activity.
        val pin = PinView(ContextThemeWrapper(app, R.style.Theme_NoteApp))
        val results = mutableListOf<String>()
        pin.setPinViewListener(object : PinView.PinViewListener {
            override fun onFail(message: String?) { results += "fail $message" }
            override fun onSuccess(result: String?) { results += "ok $result" }
        })
        // tip holds the current error text, and check_pin shows the entered digits and the free
        // slots.
        val tip = pin.findViewById<TextView>(R.id.tv_input_tip)
        val shown = pin.findViewById<TextView>(R.id.check_pin)

        // Status 0 takes any pinLength digits; fewer is the wrong-length error and keeps them.
        pin.press("12K")
        // Two digits followed by K fail with the tip's text, and the digits are kept, as the
        // display shows next.
        assertEquals("fail ${tip.text}", results.last())
        pin.setShowNonPinTypes(true)
        // With non-pin types shown, the typed digits appear and the two free slots show as ○, so
        // the length here is four.
        assertEquals("12○○", shown.text.toString())
        pin.press("345K")
        // Three more digits complete the length, and under status 0 any code succeeds and is
        // passed back.
        assertEquals("ok 1234", results.last())

        // Status 1 wants the pin code: a wrong one fails with another tip and clears the entry.
        pin.reset()
        pin.setPinCode("1234")
        // Under status 1, the entry is compared with the code given to setPinCode.
        pin.setValidationStatus(1)
        pin.press("1243K")
        assertEquals("fail ${tip.text}", results.last())
        // The wrong-code message differs from the wrong-length one.
        assertNotEquals(results[0], results[2])
        // A wrong code clears the entry, leaving four free slots.
        assertEquals("○○○○", shown.text.toString())
        // B removes the last digit, so 1, 2, 5, B, 3, 4 enters 1234.
        pin.press("125B34K")
        assertEquals("ok 1234", results.last())
        pin.setShowNonPinTypes(false)
        // Turning non-pin types off masks the entered digits as ●.
        assertEquals("●●●●", shown.text.toString())
    }
}
