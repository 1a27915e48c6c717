/*
 * Exercises the settings tab's share, privacy policy and consent buttons, and the root's bottom
 * tabs together with its back handling. Settings is reached through openSettings, which clicks the
 * tab and returns the root with SettingFragment's binding. Started intents are read through
 * Robolectric shadows instead of being launched, and toasts through ShadowToast. The consent test
 * flips the privacy-options flag and reads the form counter on UserMessagingPlatform, and tearDown
 * resets those, the activity check and the test database so that no test leaks state into the
 * next.
 */
package aurora.apps.noteapp.start

import android.content.Intent
import android.net.Uri
import android.view.View
import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.ads.getDeveloperUrl
import aurora.apps.noteapp.app
import aurora.apps.noteapp.databinding.FragmentSettingBinding
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.later
import aurora.apps.noteapp.note
import aurora.apps.noteapp.root
import aurora.apps.noteapp.seed
import aurora.apps.noteapp.waitFor
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.fragment.CalenderFragment
import aurora.apps.noteapp.screens.fragment.NoteFragment
import aurora.apps.noteapp.screens.fragment.SettingFragment
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J16 (share, privacy policy, consent) and J17 (tabs and back). */
@RunWith(RobolectricTestRunner::class)
class SettingsAndNavigationTest {
    @After
    fun tearDown() {
        UserMessagingPlatform.setPrivacyOptionsRequired(false)
        UserMessagingPlatform.privacyOptionsFormShownCount = 0
        // Turns checkActivities off again, because one test turns it on so that the intents it
        // starts cannot resolve.
        shadowOf(app).checkActivities(false)
        TestDb.reset()
    }

    /**
     * Builds a new root each time, so each call reads the current consent flag again.
     */
    private fun openSettings(): Pair<RootActivity, FragmentSettingBinding> {
        val root = root()
        root.binding!!.menuSetting.performClick()
        idle()
        return root to (root.getCurrentFragment() as SettingFragment).binding!!
    }

    @Test
    fun shareFiresAChooserAndPrivacyOpensThePolicyOrTellsWhenNothingCan() {
        val (root, settings) = openSettings()
        settings.buttonShare.performClick()
        val chooser = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(app.getString(R.string.app_name)))
        // The shared text starts with the app name and ends with the store link for this package.
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=aurora.apps.noteapp"))

        settings.buttonPrivacy.performClick()
        // With activity checks off, the intent that the privacy button starts carries the
        // developer URL as its data.
        assertEquals(Uri.parse(root.getDeveloperUrl()), shadowOf(root).nextStartedActivity.data)
        // No activity for the custom tab nor for a plain browser intent.
        shadowOf(app).checkActivities(true)
        settings.buttonPrivacy.performClick()
        // When neither intent can start, the button reports it in a toast.
        assertEquals(app.getString(R.string.message_no_application_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun consentButtonShowsOnlyWhenPrivacyOptionsAreRequiredAndOpensTheForm() {
        // Before the flag is set, the consent button is GONE.
        assertEquals(View.GONE, openSettings().second.buttonConsent.visibility)
        UserMessagingPlatform.setPrivacyOptionsRequired(true)
        val settings = openSettings().second
        assertEquals(View.VISIBLE, settings.buttonConsent.visibility)
        settings.buttonConsent.performClick()
        // A single click shows the privacy options form exactly once.
        assertEquals(1, UserMessagingPlatform.privacyOptionsFormShownCount)
    }

    @Test
    fun tabsKeepTheirFragmentsBackReturnsToNotesAndTwoQuickBacksExit() {
        seed(note("a"))
        val root = root()
        val binding = root.binding!!
        val view = binding.toolbar.menu.findItem(R.id.action_view)
        // The view action is visible once the notes have loaded, which marks the notes tab as
        // active.
        waitFor("the notes' actions") { view.isVisible }
        // Tab fragments are tagged with their class name, which lets the test look up the instance
        // that each tab keeps.
        val notes = root.supportFragmentManager.findFragmentByTag(NoteFragment::class.java.name)!!
        // Settings hides the notes' view, sort and search actions.
        binding.menuSetting.performClick()
        idle()
        assertFalse(view.isVisible)
        binding.menuCalender.performClick()
        idle()
        val calendar = root.getCurrentFragment() as CalenderFragment
        binding.menuNote.performClick()
        idle()
        // assertSame rather than equality: returning to a tab must reuse the same fragment object.
        assertSame(notes, root.getCurrentFragment())
        binding.menuCalender.performClick()
        idle()
        assertSame(calendar, root.supportFragmentManager.findFragmentByTag(CalenderFragment::class.java.name))
        assertSame(calendar, root.getCurrentFragment())

        // Back on a tab other than Notes returns to Notes and restores the Notes title.
        root.onBackPressedDispatcher.onBackPressed()
        idle()
        assertSame(notes, root.getCurrentFragment())
        assertEquals(app.getString(R.string.title_notes), binding.toolbar.title)

        root.onBackPressedDispatcher.onBackPressed()
        // The first back on Notes only shows the exit toast and keeps the activity open.
        assertEquals(app.getString(R.string.message_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(root.isFinishing)
        // After 2 s the first back is forgotten: one back only warns again.
        later(2001)
        root.onBackPressedDispatcher.onBackPressed()
        // The toast count reaches 2, so this back warned again rather than closing the root.
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(root.isFinishing)
        root.onBackPressedDispatcher.onBackPressed()
        // A second back soon after the warning finishes the root.
        assertTrue(root.isFinishing)
    }
}
