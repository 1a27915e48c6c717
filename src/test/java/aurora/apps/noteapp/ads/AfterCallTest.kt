/*
 * Checks that a phone-state broadcast makes the app hand an AfterCallCustomView to
 * Calldorado.customView, and that the view's note button starts CreateNoteActivity. tearDown
 * clears the static customView so later tests start without one.
 */
package aurora.apps.noteapp.ads

import android.content.Intent
import android.view.View
import aurora.apps.noteapp.R
import aurora.apps.noteapp.app
import aurora.apps.noteapp.calldorado.AfterCallCustomView
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import com.calldorado.Calldorado
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AfterCallTest {

    @After
    fun tearDown() {
        Calldorado.customView = null
    }

    @Test
    fun phoneStateHandsAfterCallViewWhoseNoteButtonOpensEditor() {
        // idle lets the broadcast reach its receiver on the main looper before customView is read.
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE"))
        idle()

        val view = Calldorado.customView as AfterCallCustomView
        view.getRootView().findViewById<View>(R.id.button_note).performClick()
        assertEquals(CreateNoteActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
