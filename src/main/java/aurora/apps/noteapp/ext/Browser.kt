/*
 * Opens a link, preferring a Custom Tab tinted with the accent color and falling back to a plain
 * ACTION_VIEW intent if that launch throws; each failure path ends in a toast rather than an
 * exception.
 */
package aurora.apps.noteapp.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import aurora.apps.noteapp.R

fun Activity.openUrl(url: String?) {
    // Null or whitespace-only input stops here with a toast; the string is not otherwise checked
    // as a URL.
    if (url == null || url.isBlank()) {
        Toast.makeText(this, getString(R.string.message_url_is_invalid), Toast.LENGTH_SHORT).show()
        return
    }

    try {
        val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorAccent))
                .build()
        // NO_HISTORY keeps the tab's activity off the back stack once the user leaves it.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        customTabsIntent.launchUrl(this, Uri.parse(url))
    } catch (e: Exception) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (browserIntent.resolveActivity(packageManager) != null) {
                startActivity(browserIntent)
            } else {
                Toast.makeText(this, getString(R.string.message_no_application_found), Toast.LENGTH_LONG).show()
            }
        } catch (anf: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.message_no_browser_application), Toast.LENGTH_LONG).show()
        }
    }
}
