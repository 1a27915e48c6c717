/*
 * Starts the app the way the launcher would and prints the texts of the first real screen. It
 * resolves the launcher activity through the package manager, builds it, builds the activity it
 * started next, and walks that screen's view tree with texts.
 */
package aurora.apps.noteapp.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import aurora.apps.noteapp.app
import aurora.apps.noteapp.idle
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (README "Start"), not a test: launches the manifest's launcher activity under
 * Robolectric, follows it to the first screen it opens and prints that screen's activity and
 * visible texts. Left out of `mvn test`; run it with
 * `mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is loaded by name from the launch intent's component, so a change of launcher
        // in the manifest needs no edit here.
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<out Activity>, launch).setup().get()
        // The screen the launcher handed off to is taken from the shadow's started intents; the
        // launcher's own views are not printed.
        val next = shadowOf(launcher).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
        idle()
        println("Started ${launcher.javaClass.name}, first screen: ${screen.javaClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    /**
     * Depth-first walk: views that are not shown are skipped along with their children, blank
     * texts are dropped, and other leaf views give nothing. For example, a visible layout with a
     * title, an empty TextView and a hidden button prints only the title.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
