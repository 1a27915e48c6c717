package aurora.apps.noteapp.notes

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aurora.apps.noteapp.R
import aurora.apps.noteapp.db.getNoteDao
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.formatDate
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.screens.fragment.NoteFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

val dao get() = RuntimeEnvironment.getApplication().getNoteDao()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the main looper's clock run on, so delayed posts fire. */
fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Writes run on Dispatchers.IO and lists arrive on the main looper: poll for up to 5 s. */
fun waitFor(check: () -> Boolean) {
    repeat(250) { idle(); if (check()) return; Thread.sleep(20) }
    fail("timed out")
}

private fun read(flow: Flow<List<NoteObject?>?>) = runBlocking { flow.first() }.orEmpty().filterNotNull()
fun active() = read(dao.observeNotesByTrash(false))
fun archived() = read(dao.observeNotesByTrash(true))
fun trash() = read(dao.observeAllNotes())

fun note(title: String, stamp: Long = 1000L, archived: Boolean = false, trash: Boolean = false) =
    NoteObject(null, title, "text of $title", stamp.formatDate(), stamp, R.color.colorPrimary, false, "", archived, 0L, false, emptyList(), trash)

fun seed(vararg notes: NoteObject) = runBlocking { notes.forEach { dao.insert(it) } }

fun root(): RootActivity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

val RootActivity.list get() = (getCurrentFragment() as NoteFragment).binding!!.recyclerView

fun RootActivity.menu(id: Int) = binding!!.toolbar.menu.performIdentifierAction(id, 0)

fun CreateNoteActivity.menu(id: Int) = binding!!.toolbar.menu.performIdentifierAction(id, 0)

/** Lays the list out as a screen would and returns its row views. */
fun rows(rv: RecyclerView): List<View> {
    rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

fun title(row: View) = row.findViewById<TextView>(R.id.text_title).text.toString()

fun titles(rv: RecyclerView) = rows(rv).map(::title)

/** The activity `from` just started, built from its intent. */
fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

val View.shown get() = visibility == View.VISIBLE
