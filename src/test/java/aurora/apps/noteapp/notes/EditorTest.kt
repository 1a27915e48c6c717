/*
 * Robolectric tests of the rich-text editor in CreateNoteActivity and of the toHtml and
 * toSpannable conversions. They cover the style buttons, bullet and checkbox continuation on
 * Enter, saving through the menu, and reopening a stored note. Text goes straight into the body's
 * Editable one character at a time, with a pre-draw pass after every step. Stored HTML is compared
 * character for character, so any change in tag order or spacing fails here.
 */
package aurora.apps.noteapp.notes

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.widget.EditText
import aurora.apps.noteapp.R
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.active
import aurora.apps.noteapp.app
import aurora.apps.noteapp.ext.CheckableSpan
import aurora.apps.noteapp.ext.toHtml
import aurora.apps.noteapp.ext.toSpannable
import aurora.apps.noteapp.menu
import aurora.apps.noteapp.openNote
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @After
    fun tearDown() = TestDb.reset()

    /**
     * lateinit because each test points it at the body of the editor it opens before any helper
     * below runs.
     */
    private lateinit var body: EditText

    /** The editor reads the cursor's styles before each draw: draw after every step as a screen does. */
    private fun draw() = body.viewTreeObserver.dispatchOnPreDraw()

    /** Types at the cursor, one key at a time. */
    private fun type(keys: String) = keys.forEach { body.text.insert(body.selectionStart, "$it"); draw() }

    private fun select(start: Int, end: Int = start) { body.setSelection(start, end); draw() }

    /**
     * Pairs each CheckableSpan's start offset with its checked flag, in the order getSpans returns
     * them.
     */
    private fun boxes() = body.text.let { t -> t.getSpans(0, t.length, CheckableSpan::class.java).map { t.getSpanStart(it) to it.checked } }

    @Test
    fun stylesBulletsAndCheckboxesSurviveSaveAndReopen() { // J7
        var editor = Robolectric.buildActivity(CreateNoteActivity::class.java).setup().get()
        val b = editor.binding!!
        body = b.editBody
        b.editTitle.setText("Styled")
        type("a b c d.")
        // In "a b c d." the letters sit at 0, 2, 4 and 6, so step i selects one letter; i = 2
        // selects "c" at 4..5 for underline.
        listOf(b.buttonBold, b.buttonItalic, b.buttonUnderline, b.buttonStrike).forEachIndexed { i, button ->
            select(2 * i, 2 * i + 1)
            button.performClick()
            draw()
        }
        // Puts the cursor at 8, the end of "a b c d.", before the bullet line starts.
        select(8)
        type("\n")
        b.buttonBullet.performClick()
        draw()
        type("item\n")
        // Enter on a bullet line starts a new bullet; Enter on the empty bullet that follows
        // removes it, as the next assertion shows.
        assertTrue(body.text.endsWith("\n• item\n• "))
        type("\n")
        assertTrue(body.text.endsWith("\n• item\n\n"))
        b.buttonCheckbox.performClick()
        draw()
        type("task\n")
        // Enter after "task" adds a second box; Enter on that empty box drops it again, leaving
        // one.
        assertEquals(2, boxes().size)
        type("\n")
        assertEquals(1, boxes().size)
        editor.menu(R.id.action_save)
        waitFor { active().size == 1 }
        val stored = active().single()
        // Each box is saved as a checkbox element holding a space, and the newlines from the Enter
        // presses stay at the end.
        val html = "<b>a</b> <i>b</i> <u>c</u> <s>d</s>.\n• item\n<checkbox data-checked=\"false\"> </checkbox>task\n\n\n"
        assertEquals(html, stored.noteDescription)

        editor = openNote(stored)
        body = editor.binding!!.editBody
        // On reopen each box becomes one U+FFFC character. The box therefore sits at offset 16,
        // since "a b c d.\n" is 9 characters and "• item\n" adds 7.
        assertEquals("a b c d.\n• item\n\uFFFCtask\n\n\n", body.text.toString())
        assertEquals(html, (body.text as Spannable).toHtml())
        // Clicking the span flips it to checked, and an ImageSpan stays over its character.
        body.text.getSpans(0, body.text.length, CheckableSpan::class.java).single().onClick(body)
        assertEquals(listOf(16 to true), boxes())
        assertEquals(1, body.text.getSpans(16, 17, ImageSpan::class.java).size)
        editor.menu(R.id.action_save)
        // Only the data-checked value may change in the saved HTML.
        waitFor { active().single().noteDescription == html.replace("false", "true") }
    }

    @Test
    fun clearingAStyleFromPartOfARunKeepsItOnTheRest() {
        val b = Robolectric.buildActivity(CreateNoteActivity::class.java).setup().get().binding!!
        body = b.editBody
        // Each style is put on all six letters and then toggled on "cd" (2..4), which must split
        // the run into two spans.
        listOf(b.buttonBold to "b", b.buttonItalic to "i", b.buttonUnderline to "u", b.buttonStrike to "s").forEach { (button, tag) ->
            body.setText("abcdef")
            select(0, 6)
            button.performClick()
            select(2, 4)
            button.performClick()
            assertEquals("<$tag>ab</$tag>cd<$tag>ef</$tag>", (body.text as Spannable).toHtml())
        }
    }

    @Test
    fun toHtmlAndToSpannableRoundTrip() {
        // Nested b and i, a box on each line, and a strike run crossing a newline check that
        // toHtml rebuilds the exact input.
        val html = "<checkbox data-checked=\"true\"> </checkbox><b><i>x</i></b> y\n" +
            "<checkbox data-checked=\"false\"> </checkbox><u>z</u><s>w\nv</s>"
        val text = html.toSpannable(app)
        assertEquals("\uFFFCx y\n\uFFFCzw\nv", text.toString())
        val boxes = text.getSpans(0, text.length, CheckableSpan::class.java).map { text.getSpanStart(it) to it.checked }
        // The second box is at 5, because one U+FFFC, "x y" and the newline fill offsets 0 to 4.
        assertEquals(setOf(0 to true, 5 to false), boxes.toSet())
        // Offset 1..2 is the "x" that sits inside both b and i.
        assertEquals(setOf(Typeface.BOLD, Typeface.ITALIC), text.getSpans(1, 2, StyleSpan::class.java).map { it.style }.toSet())
        assertEquals(html, text.toHtml())
    }
}
