/*
 * Turns a reminder broadcast into a notification. onReceive reads the NoteObject stored under
 * "key_note" and, when there is one, showNotification posts it with the note's title and
 * description, opening RootActivity when tapped. Any exception is caught and logged, so a bad
 * intent does not crash the receiver.
 */
package aurora.apps.noteapp.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import aurora.apps.noteapp.R
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.logError
import aurora.apps.noteapp.screens.RootActivity

class AlarmReceiver : BroadcastReceiver() {
    private val TAG = AlarmReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            intent?.let {
                if(it.hasExtra("key_note")){
                    val parcelableExtra: NoteObject? =
                        when {
                            // Android 13 added the type-safe getParcelableExtra overload; older
                            // versions fall back to the untyped, deprecated one.
                            Build.VERSION.SDK_INT >=
                                    Build.VERSION_CODES.TIRAMISU ->
                                        intent.getParcelableExtra(
                                            "key_note",
                                            NoteObject::class.java
                                        )

                            else -> intent.getParcelableExtra("key_note")
                        }

                    // If the extra cannot be read as a NoteObject, no notification is posted.
                    parcelableExtra?.let {
                        showNotification(context, it)
                    }
                }
            }
        } catch (ex: Exception) {
            TAG.logError("onReceive: ${ex.message}")
        }
    }

    private fun showNotification(context: Context?, note: NoteObject) {
        val builder = context?.let {
            // On Android 8 and later, this id must match a channel that already exists, or the
            // notification is not shown.
            NotificationCompat.Builder(it.applicationContext, "note_app_reminder")
        }
        val intent = builder?.let {
            Intent(context.applicationContext, RootActivity::class.java)
        }
        val pendingIntent: PendingIntent? =
            context?.let {
                // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder reuse one
                // PendingIntent, updated in place; FLAG_IMMUTABLE is required from Android 12.
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.run {
            bigText(note.noteDescription)
            setBigContentTitle(note.noteTitle)
        }

        builder?.apply{
            setContentIntent(pendingIntent)
            setSmallIcon(R.drawable.ic_icon_notification)
            // PRIORITY_MAX only matters before Android 8; from then on, the channel's importance
            // decides how the notification is shown.
            priority = NotificationCompat.PRIORITY_MAX
            setStyle(bigTextStyle)
        }
        // With a null context, the manager is null and nothing is posted.
        val notificationManager = context?.applicationContext
            ?.let { ContextCompat.getSystemService(
                it,
                NotificationManager::class.java
            ) as NotificationManager }
        
        // noteStamp, kept from the note's creation, gives the notification id, so a later reminder
        // for the same note replaces its notification and each note has its own.
        notificationManager?.notify(note.noteStamp.hashCode(), builder?.build())
    }
}
