/*
 * Checks the language picker from two entries: on first run the pick is stored under "language" in
 * TinyDB and the permission screen after it appears in that language, and when opened from
 * settings the stored language is preselected and Go leads back to the settings tab in that
 * language. The pick changes the default Locale of the whole process, so the default is captured
 * when the test instance is built and restored after each test, along with the test database.
 */
package aurora.apps.noteapp.start

import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.app
import aurora.apps.noteapp.helper.TinyDB
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.next
import aurora.apps.noteapp.root
import aurora.apps.noteapp.screens.AppLanguageActivity
import aurora.apps.noteapp.screens.AppPermissionActivity
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.fragment.SettingFragment
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J15: the language screen stores the pick and the screens opened afterwards follow it. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    /**
     * Captured when the test instance is built, before any test has changed the default.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        TestDb.reset()
    }

    // The ad leaves room for two rows: scroll the row in, as a user would.
    private fun row(activity: AppLanguageActivity, position: Int) = activity.binding!!.recyclerView.let {
        it.scrollToPosition(position)
        idle()
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
        // which is why the scroll and idle come first.
        it.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun pickingFrenchStoresItAndTheNextScreenIsInFrench() {
        val language = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get()
        // The stored "fr" below shows that row 3 is French in this list.
        row(language, 3).performClick()
        assertTrue(row(language, 3).isSelected)
        language.binding!!.buttonGo.performClick()
        assertEquals("fr", TinyDB(app).getString("language", null))

        val permission = next(language, AppPermissionActivity::class.java)
        // Starting the next screen has already applied the stored language to the default Locale.
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("Autorisations requises", permission.binding!!.textPermission.text.toString())
    }

    @Test
    fun openedFromSettingsShowsTheStoredLanguageAndGoReturnsToTheSettingsTab() {
        // German is stored before the root starts, so the settings path finds it.
        TinyDB(app).putString("language", "de")
        val root = root()
        root.binding!!.menuSetting.performClick()
        idle()
        (root.getCurrentFragment() as SettingFragment).binding!!.buttonLanguage.performClick()
        // The settings button finishes the root, and the language screen is built from the intent
        // that the root started.
        assertTrue(root.isFinishing)

        val language = Robolectric.buildActivity(AppLanguageActivity::class.java, shadowOf(root).nextStartedActivity).setup().get()
        // Row 4 is selected from the stored "de" alone, without any click.
        assertTrue(row(language, 4).isSelected)
        language.binding!!.buttonGo.performClick()
        assertEquals("de", TinyDB(app).getString("language", null))
        val back = shadowOf(language).nextStartedActivity
        // The intent back to RootActivity carries index 5, and the fragment check below shows that
        // this opens the settings tab.
        assertEquals(5, back.getIntExtra("index", -1))
        val settings = Robolectric.buildActivity(RootActivity::class.java, back).setup().get()
        idle()
        // Settings replaces Notes: it is the only fragment left attached, with the German title.
        assertEquals(listOf(SettingFragment::class.java), settings.supportFragmentManager.fragments
            .filter { !it.isDetached }.map { it.javaClass })
        // The German toolbar title shows that the new root picked up the stored language.
        assertEquals("Einstellungen", settings.binding!!.toolbar.title.toString())
    }
}
