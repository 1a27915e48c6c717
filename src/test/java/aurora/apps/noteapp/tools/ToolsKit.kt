package aurora.apps.noteapp.tools

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import aurora.apps.noteapp.R
import aurora.apps.noteapp.databinding.ActivityCreateNoteBinding
import aurora.apps.noteapp.db.getNoteDao
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.formatDate
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.widgets.pin.PinView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

// Helpers shared by the tests of this folder.

val app get() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Polls [done] for up to 5 s while the main looper runs, for work the app does on Dispatchers.IO. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Stores a note through the DAO as CreateNoteActivity fills a new one; gives the stored row while it is active. */
fun addNote(
    title: String, body: String, stamp: Long = System.currentTimeMillis(), pin: String = "",
    alarm: Long = 0L, trash: Boolean = false
): NoteObject {
    val note = NoteObject(
        null, title, body, stamp.formatDate(), stamp, R.color.colorPrimary, false, pin, false,
        alarm, false, emptyList(), trash
    )
    runBlocking { app.getNoteDao().insert(note) }
    return storedNotes().firstOrNull { it.noteTitle == title } ?: note
}

/** Active notes (not archived, not in trash) as the database holds them. */
fun storedNotes(): List<NoteObject> =
    runBlocking { app.getNoteDao().observeNotesByTrash(false).first().orEmpty().filterNotNull() }

/** Opens [note] in the editor as a tap on its row does. */
fun openNote(note: NoteObject): CreateNoteActivity = Robolectric.buildActivity(
    CreateNoteActivity::class.java,
    Intent(app, CreateNoteActivity::class.java).putExtra("is_edit", true).putExtra("key_note", note)
).setup().get()

fun CreateNoteActivity.menu(id: Int) {
    binding!!.toolbar.menu.performIdentifierAction(id, 0)
    idle()
}

val CreateNoteActivity.ui: ActivityCreateNoteBinding get() = binding!!

/** Presses PinView keys: digits, 'B' for numberB and 'K' for numberOK. */
fun PinView.press(keys: String) {
    val digits = listOf(
        R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
        R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9
    )
    keys.forEach {
        val id = when (it) { 'B' -> R.id.numberB; 'K' -> R.id.numberOK; else -> digits[it - '0'] }
        findViewById<TextView>(id).performClick()
    }
    idle()
}

/** The adapter's rows, each bound into a fresh view as the list would show it. */
fun RecyclerView.rows(): List<View> {
    val adapter = adapter!!
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView
    }
}

fun View.title(): CharSequence = findViewById<TextView>(R.id.text_title).text

fun RecyclerView.titles() = rows().map { it.title().toString() }

fun dayAt(dayOffset: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
    add(Calendar.DAY_OF_YEAR, dayOffset)
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis
