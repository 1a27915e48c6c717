/*
 * Test helpers built on Robolectric. They run the main looper, read and seed notes through the
 * application's DAO, build activities the way the app starts them, lay out lists, and press
 * PinView keys. Database reads block on the first value of a DAO flow, so each call returns a
 * snapshot rather than a live stream. Activity helpers call setup, which drives the activity to
 * resumed before returning.
 */
package aurora.apps.noteapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aurora.apps.noteapp.databinding.ActivityCreateNoteBinding
import aurora.apps.noteapp.db.getNoteDao
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.formatDate
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.screens.fragment.NoteFragment
import aurora.apps.noteapp.widgets.pin.PinView
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Helpers shared by the tests.

val app get() = RuntimeEnvironment.getApplication()

/**
 * Being a getter, it fetches the DAO from the current test's application on each use instead of
 * keeping one from an earlier test.
 */
val dao get() = app.getNoteDao()

/**
 * Runs every task already due on the paused main looper; delayed tasks wait for later.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the main looper's clock run on, so delayed posts fire. */
fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Polls [done] for up to 5 s while the main looper runs, for work the app does on Dispatchers.IO. */
fun waitFor(what: String = "the check", done: () -> Boolean) {
    // Uses wall-clock time, not the looper clock, because the awaited work runs on real background
    // threads.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        // Pauses the test thread so background work can progress between polls.
        Thread.sleep(20)
    }
}

/**
 * Null lists become empty and null rows are dropped, so callers always get a plain list.
 */
private fun read(flow: Flow<List<NoteObject?>?>) = runBlocking { flow.first() }.orEmpty().filterNotNull()

/** Active notes (not archived, not in trash) as the database holds them. */
fun active() = read(dao.observeNotesByTrash(false))
fun archived() = read(dao.observeNotesByTrash(true))
fun trash() = read(dao.observeAllNotes())

/** A note filled as CreateNoteActivity fills a new one. */
fun note(
    title: String, body: String = "text of $title", stamp: Long = System.currentTimeMillis(), pin: String = "",
    alarm: Long = 0L, archived: Boolean = false, trash: Boolean = false
) = NoteObject(null, title, body, stamp.formatDate(), stamp, R.color.colorPrimary, false, pin, archived, alarm, false, emptyList(), trash)

/** Stores [notes] through the DAO; gives the stored rows of those that are active. */
fun seed(vararg notes: NoteObject): List<NoteObject> {
    // The inserts block, so the rows exist before the lookup below. The lookup matches by title,
    // so with duplicate titles every duplicate maps to the first matching row.
    runBlocking { notes.forEach { dao.insert(it) } }
    return notes.mapNotNull { note -> active().firstOrNull { it.noteTitle == note.noteTitle } }
}

/**
 * setup runs create, start, post-create, resume and visible, so the activity is on screen when
 * returned.
 */
fun root(): RootActivity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

/**
 * Valid only while the current fragment is a NoteFragment; otherwise the cast throws.
 */
val RootActivity.list get() = (getCurrentFragment() as NoteFragment).binding!!.recyclerView

fun RootActivity.menu(id: Int) {
    // Fires the toolbar menu item as a tap would, then drains the looper so any work it posts
    // runs.
    binding!!.toolbar.menu.performIdentifierAction(id, 0)
    idle()
}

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

/** The activity `from` just started, built from its intent. */
fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    // Takes the pending started intent off the shadow's queue, so each call consumes one. A wrong
    // class fails the assertion before anything is built.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Lays the list out as a screen would and returns its row views. */
fun rows(rv: RecyclerView): List<View> {
    // A RecyclerView adds child views only after layout. A 1080 by 4000 px frame leaves room for
    // many rows, but only rows that fit become children.
    rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

fun title(row: View): CharSequence = row.findViewById<TextView>(R.id.text_title).text

fun titles(rv: RecyclerView) = rows(rv).map { title(it).toString() }

fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

val View.shown get() = visibility == View.VISIBLE

/** Presses PinView keys: digits, 'B' for numberB and 'K' for numberOK. */
fun PinView.press(keys: String) {
    val digits = listOf(
        R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
        R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9
    )
    keys.forEach {
        // Any other character maps by its offset from '0', so a character outside 0-9, B and K
        // throws an index error.
        val id = when (it) { 'B' -> R.id.numberB; 'K' -> R.id.numberOK; else -> digits[it - '0'] }
        findViewById<TextView>(id).performClick()
    }
    idle()
}

/**
 * Moves the calendar day relative to now, then fixes the clock time: dayAt(1, 9, 30) is tomorrow
 * at 09:30:00.000 local time.
 */
fun dayAt(dayOffset: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
    add(Calendar.DAY_OF_YEAR, dayOffset)
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis
