/*
 * Logs message at error level, using the receiver string as the tag.
 */
package aurora.apps.noteapp.ext

import android.util.Log

fun String.logError(message: String) {
    Log.e(this, message)
}
