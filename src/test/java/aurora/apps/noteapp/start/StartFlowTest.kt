/*
 * Follows the first run from LauncherActivity through the language and permission screens to the
 * notes tab, and checks that a later launch goes straight to RootActivity. It also checks the
 * app-settings sheet that the root shows when notifications are denied. launch builds the launcher
 * and returns the intent it started, so a test can see where a start leads. Permissions are
 * answered through the shadow's recorded request and onRequestPermissionsResult, and each settings
 * screen the app opens is answered with RESULT_CANCELED to move on to the next step.
 */
package aurora.apps.noteapp.start

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.Button
import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.app
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.next
import aurora.apps.noteapp.screens.AppLanguageActivity
import aurora.apps.noteapp.screens.AppPermissionActivity
import aurora.apps.noteapp.screens.LauncherActivity
import aurora.apps.noteapp.screens.PromptActivity
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.fragment.NoteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J1 and J2: App start, language, permission and terms screen, then Notes; the next start goes straight on. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @After
    fun tearDown() = TestDb.reset()

    private fun launch(): Intent = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        .let { shadowOf(it).nextStartedActivity }

    @Test
    fun firstRunGoesThroughLanguageAndPermissionsToNotesAndLaterRunsStraightToRoot() {
        // The reminder notification channel already exists before any screen is built.
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("note_app_reminder"))
        val language = Robolectric.buildActivity(AppLanguageActivity::class.java, launch()).setup().get()
        language.binding!!.buttonGo.performClick()
        val permission = next(language, AppPermissionActivity::class.java)
        val binding = permission.binding!!

        binding.buttonContinue.performClick()
        // Without the terms box ticked, Continue only shows a toast and starts nothing.
        assertEquals(app.getString(R.string.message_accept_terms), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(permission).nextStartedActivity)
        assertFalse(permission.isFinishing)

        binding.isTermsAgree.isChecked = true
        val asked = listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        binding.buttonContinue.performClick()
        val request = shadowOf(permission).lastRequestedPermission
        assertEquals(asked, request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*asked.toTypedArray())
        // IntArray(asked.size) is all zeros, which is PERMISSION_GRANTED for every entry, matching
        // the grants made just before.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(asked.size))
        idle()
        // Each special permission not granted: the sheet, then its settings screen, the overlay one with the prompt over it.
        val settings = mutableListOf<String>()
        // Each round presses Continue on the latest sheet, answers the settings screen it opened
        // with RESULT_CANCELED and records its action, so the list keeps the order in which the
        // app asks; the loop ends when the permission screen finishes.
        while (!permission.isFinishing) {
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_continue).performClick()
            // Only the first round, for the overlay permission, also starts PromptActivity, which
            // is dismissed before the settings intent is read.
            if (settings.isEmpty()) {
                // The prompt is started last, over the settings screen (nextStartedActivity gives the latest first).
                val prompt = next(permission, PromptActivity::class.java)
                prompt.findViewById<Button>(R.id.button_continue).performClick()
                assertTrue(prompt.isFinishing)
            }
            val screen = shadowOf(permission).nextStartedActivity
            settings.add(screen.action!!)
            shadowOf(permission).receiveResult(screen, Activity.RESULT_CANCELED, null)
            idle()
        }
        // Overlay first, then exact alarms, then full-screen intents; cancelling each one still
        // lets the flow reach the root.
        assertEquals(listOf(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
            Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT), settings)
        val root = next(permission, RootActivity::class.java)
        idle()
        assertTrue(root.getCurrentFragment() is NoteFragment)

        // Once the first run is complete, the launcher goes straight to RootActivity.
        assertEquals(RootActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun deniedNotificationsOnRootShowThePermissionSheetWhoseContinueOpensAppSettings() {
        // A RootActivity built directly asks for POST_NOTIFICATIONS by itself.
        val root = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val request = shadowOf(root).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        root.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // After the denial, the sheet's Continue opens this app's details page in system settings.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_continue).performClick()
        val settings = shadowOf(root).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:aurora.apps.noteapp", settings.dataString)
    }
}
