/*
 * Builds an explicit intent for destination, copies the supported extras onto it, starts it and
 * can finish the caller. It returns the intent that was started.
 */
package aurora.apps.noteapp.ext

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

fun Activity.startActivityWithExtras(
    destination: Class<*>,
    list: List<Pair<String, Any>>? = null,
    finish: Boolean = false,
    clearTask: Boolean = false
): Intent {
    val intent = Intent(this, destination).apply {
        // With clearTask, destination becomes the root of a cleared task; otherwise CLEAR_TOP
        // removes any activities above an existing instance.
        flags = if (clearTask) Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        else Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    // Values of any type not matched below are skipped without error.
    list?.forEach { (key, value) ->
        when (value) {
            is Int -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
        }
    }
    startActivity(intent)
    if (finish) finish()
    return intent
}
