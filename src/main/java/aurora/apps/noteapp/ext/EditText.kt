/*
 * Converts note text between Android spans and a small tag markup, and edits those spans. The four
 * set functions remove the matching style from the selection with removeSpanWithin and then, if
 * enabled, span the whole selection. toHtml writes checkbox, bold, italic, underline and
 * strikethrough spans as tags. toSpannable reads that markup back, turning each checkbox tag into
 * one placeholder character that carries a CheckableSpan. The cursor listener reports which
 * styles, bullet and checkbox apply at the selection, so a toolbar can mirror them.
 */
package aurora.apps.noteapp.ext

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import aurora.apps.noteapp.databinding.ActivityCreateNoteBinding
import com.google.android.material.textfield.TextInputEditText

/**
 * Applies or clears bold on the current selection and does nothing when the selection is empty.
 * Existing bold spans are cleared from the selection first, so repeated toggles never stack spans,
 * and their parts outside the selection stay bold.
 */
fun ActivityCreateNoteBinding.setBold(enabled: Boolean) {
    val start = editBody.selectionStart
    val end = editBody.selectionEnd

    // Only a forward, non-empty selection is styled. A bare cursor, or a selection whose start
    // lies past its end, leaves the text unchanged.
    if (start < end) {
        val spannable = editBody.text as Spannable
        // getSpans returns every StyleSpan that overlaps the selection, whatever its style, so the
        // loop has to filter for bold.
        val spans = spannable.getSpans(start, end, StyleSpan::class.java)

        for (span in spans) {
            if (span.style == Typeface.BOLD) {
                // Example: with bold over 0..10 and a selection of 3..6, this leaves bold on 0..3
                // and 6..10, and the new span below then covers 3..6.
                spannable.removeSpanWithin(span, start, end) { StyleSpan(Typeface.BOLD) }
            }
        }

        if (enabled) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the selection out of the
            // new span.
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Mirrors setBold for italic. Only StyleSpans whose style is exactly ITALIC are cut, so a
 * BOLD_ITALIC span is left as it is.
 */
fun ActivityCreateNoteBinding.setItalic(enabled: Boolean) {
    val start = editBody.selectionStart
    val end = editBody.selectionEnd

    if (start < end) {
        val spannable = editBody.text as Spannable
        val spans = spannable.getSpans(start, end, StyleSpan::class.java)

        for (span in spans) {
            if (span.style == Typeface.ITALIC) {
                spannable.removeSpanWithin(span, start, end) { StyleSpan(Typeface.ITALIC) }
            }
        }

        if (enabled) {
            spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Strikethrough and underline have their own span classes, so every such span overlapping the
 * selection is cleared from it.
 */
fun ActivityCreateNoteBinding.setStrikethrough(enabled: Boolean) {
    val start = editBody.selectionStart
    val end = editBody.selectionEnd

    if (start < end) {
        val spannable = editBody.text as Spannable
        val spans = spannable.getSpans(start, end, StrikethroughSpan::class.java)

        for (span in spans) {
            spannable.removeSpanWithin(span, start, end) { StrikethroughSpan() }
        }

        if (enabled) {
            spannable.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Follows the same steps as setStrikethrough, using UnderlineSpan.
 */
fun ActivityCreateNoteBinding.setUnderline(enabled: Boolean) {
    val start = editBody.selectionStart
    val end = editBody.selectionEnd

    if (start < end) {
        val spannable = editBody.text as Spannable
        val spans = spannable.getSpans(start, end, UnderlineSpan::class.java)

        for (span in spans) {
            spannable.removeSpanWithin(span, start, end) { UnderlineSpan() }
        }

        if (enabled) {
            spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Removes span from start..end only: the parts of it before start and after end get a copy of it.
 */
private fun Spannable.removeSpanWithin(span: Any, start: Int, end: Int, copy: () -> Any) {
    // Bounds and flags are read before removeSpan, because a span that has been removed no longer
    // reports them.
    val spanStart = getSpanStart(span)
    val spanEnd = getSpanEnd(span)
    val flags = getSpanFlags(span)
    removeSpan(span)
    // Each remaining piece reuses the original flags. A span lying wholly inside start..end gets
    // no copy and simply disappears.
    if (spanStart < start) setSpan(copy(), spanStart, start, flags)
    if (spanEnd > end) setSpan(copy(), end, spanEnd, flags)
}

/**
 * Returns the index of the first newline at or after offset, or the text length on the last line.
 * The newline itself is not part of the line.
 */
private fun findLineEnd(spannable: Spannable, offset: Int): Int {
    val text = spannable.toString()
    val nextNewline = text.indexOf('\n', offset)
    return if (nextNewline == -1) text.length else nextNewline
}

/**
 * Searches back from offset - 1, so a cursor right after a newline belongs to the new line.
 * Example: in "ab\ncd", offset 3 finds the newline at 2 and returns 3, while offset 0 searches
 * from -1, finds nothing and returns 0.
 */
private fun findLineStart(spannable: Spannable, offset: Int): Int {
    val text = spannable.toString()
    val lastNewline = text.lastIndexOf('\n', offset - 1)
    return if (lastNewline < 0) 0 else lastNewline + 1
}

/**
 * Parses the markup that toHtml writes. Checkbox tags are handled first, so the style tags are
 * matched against text that already holds the placeholders. small is only passed on to
 * CheckableSpan.
 */
fun String.toSpannable(context: Context, small: Boolean? = false): Spannable {
    // \s* accepts the single space that toHtml writes between the checkbox tags, or any other
    // whitespace, including none.
    val checkboxRegex = Regex("<checkbox data-checked=\"(true|false)\">\\s*</checkbox>")

    val builder = SpannableStringBuilder(this)

    // findAll scans the original string while builder shrinks with each replacement, so offset
    // holds the total shift that maps original indices onto builder.
    var offset = 0
    val replacements = mutableListOf<Triple<Int, Int, Boolean>>()

    checkboxRegex.findAll(this).forEach { match ->
        val checked = match.groupValues[1] == "true"

        val startOriginal = match.range.first
        val endOriginal = match.range.last + 1

        val start = startOriginal + offset
        val end = endOriginal + offset

        val placeholder = "\uFFFC"
        builder.replace(start, end, placeholder)

        replacements.add(Triple(start, start + 1, checked))

        // Example: a 40-character tag at 10..50 becomes one character and offset drops to -39, so
        // a later tag at original index 60 is replaced at 21.
        offset += (1 - (end - start))
    }

    // Only plain text is copied into a fresh builder. The recorded positions stay valid because
    // the text is identical.
    val spannable = SpannableStringBuilder(builder.toString())

    replacements.forEach { (start, end, checked) ->
        val checkableSpan = CheckableSpan(context, small).apply {
            this.checked = checked
        }

        spannable.setSpan(
            checkableSpan,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // When createImageSpan returns null, the CheckableSpan alone marks the position.
        checkableSpan.createImageSpan(context, checkableSpan.checked, small)?.let { imageSpan ->
            spannable.setSpan(
                imageSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Non-greedy groups end each match at the first closing tag, so "<b>a</b>x<b>c</b>" gives two
    // bold ranges rather than one that also covers x.
    val boldRegex = Regex("<b>(.*?)</b>", RegexOption.DOT_MATCHES_ALL)
    val italicRegex = Regex("<i>(.*?)</i>", RegexOption.DOT_MATCHES_ALL)
    val underlineRegex = Regex("<u>(.*?)</u>", RegexOption.DOT_MATCHES_ALL)
    val strikeRegex = Regex("<s>(.*?)</s>", RegexOption.DOT_MATCHES_ALL)

    // Each span covers the tags too. Deleting the tags later shrinks the span to the inner text.
    // '.' matches newlines too, so a tag pair that toHtml wrote across lines is found.
    boldRegex.findAll(spannable.toString()).forEach { match ->
        val start = match.range.first
        val end = match.range.last + 1
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    italicRegex.findAll(spannable.toString()).forEach { match ->
        val start = match.range.first
        val end = match.range.last + 1
        spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    underlineRegex.findAll(spannable.toString()).forEach { match ->
        val start = match.range.first
        val end = match.range.last + 1
        spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    strikeRegex.findAll(spannable.toString()).forEach { match ->
        val start = match.range.first
        val end = match.range.last + 1
        spannable.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Deletion waits until all four passes have run, because each pass takes its offsets from the
    // tagged text and deleting earlier would shift them.
    spannable.removeTag("<b>")
    spannable.removeTag("</b>")
    spannable.removeTag("<i>")
    spannable.removeTag("</i>")
    spannable.removeTag("<u>")
    spannable.removeTag("</u>")
    spannable.removeTag("<s>")
    spannable.removeTag("</s>")

    return spannable
}

/**
 * Deletes every occurrence of tag. The search resumes at the deletion point because the following
 * text has moved left onto it, so in "<b><b>x" the second tag is found at 0 again.
 */
fun SpannableStringBuilder.removeTag(tag: String) {
    var startIndex = indexOf(tag)
    while (startIndex >= 0) {
        delete(startIndex, startIndex + tag.length)
        startIndex = indexOf(tag, startIndex)
    }
}

/**
 * Checks the selection before each draw of the view tree and calls onCursorPositionChanged only
 * when the start or end differs from the last reported pair.
 */
fun TextInputEditText.setOnCursorPositionChangeListener(
    onCursorPositionChanged: (isBold: Boolean, isItalic: Boolean, isStrikethrough: Boolean, isUnderline: Boolean, isBullet: Boolean, isCheckbox: Boolean) -> Unit
) {
    // Seeded with the selection at registration time, so no callback fires until the selection
    // first moves.
    var lastSelStart = selectionStart
    var lastSelEnd = selectionEnd

    viewTreeObserver.addOnPreDrawListener {
        val selStart = selectionStart
        val selEnd = selectionEnd

        if (lastSelStart != selStart || lastSelEnd != selEnd) {
            val text = this.text as Spannable

            // Ordering the two ends makes a backward selection read the same as a forward one.
            val spanStart = minOf(selStart, selEnd)
            val spanEnd = maxOf(selStart, selEnd)

            // Out-of-range bounds skip this pass without updating the last positions, so the same
            // change is checked again on the next draw.
            if (spanStart < 0 || spanEnd > text.length) {
                return@addOnPreDrawListener true
            }

            // With a bare cursor the range is empty, so the flags describe the spans at the cursor
            // position. Any matching span in the range sets its flag, even one covering only part
            // of the selection.
            val boldSpans = text.getSpans(spanStart, spanEnd, StyleSpan::class.java)
            val isBold = boldSpans.any { it.style == Typeface.BOLD }

            val italicSpans = text.getSpans(spanStart, spanEnd, StyleSpan::class.java)
            val isItalic = italicSpans.any { it.style == Typeface.ITALIC }

            val strikeSpans = text.getSpans(spanStart, spanEnd, StrikethroughSpan::class.java)
            val isStrikethrough = strikeSpans.isNotEmpty()

            val underlineSpans = text.getSpans(spanStart, spanEnd, UnderlineSpan::class.java)
            val isUnderline = underlineSpans.isNotEmpty()

            // Bullet and checkbox state come only from the line holding spanStart, even when the
            // selection covers several lines.
            val lineStart = findLineStart(text, spanStart)
            val lineEnd = minOf(findLineEnd(text, spanStart), text.length)
            val lineText = if (lineStart < lineEnd) {
                text.subSequence(lineStart, lineEnd).toString()
            } else {
                ""
            }
            // A bullet line is recognised purely by its text starting with the bullet character
            // and a space, not by a span.
            val isBullet = lineText.startsWith("• ")

            val checkableSpans = text.getSpans(lineStart, lineEnd, CheckableSpan::class.java)
            val isCheckbox = checkableSpans.isNotEmpty()

            onCursorPositionChanged(isBold, isItalic, isStrikethrough, isUnderline, isBullet, isCheckbox)

            lastSelStart = selStart
            lastSelEnd = selEnd

            // Returning true lets every draw go ahead; this listener never cancels one.
            return@addOnPreDrawListener true
        } else {
            return@addOnPreDrawListener true
        }
    }
}

/**
 * Works on a copy, so the receiver keeps its spans. Checkboxes are written first, and each style
 * pass then re-reads span positions after earlier insertions have shifted them.
 */
fun Spannable.toHtml(): String {
    val sb = SpannableStringBuilder(this)

    val checkableSpans = sb.getSpans(0, sb.length, CheckableSpan::class.java)
    checkableSpans.forEach { span ->
        val checked = span.checked
        val textToReplace = if (checked) {
            "<checkbox data-checked=\"true\"> </checkbox>"
        } else {
            "<checkbox data-checked=\"false\"> </checkbox>"
        }
        // The span's range, which is one placeholder character as toSpannable builds it, is
        // replaced by the full checkbox tag that toSpannable's regex reads back.
        sb.replace(sb.getSpanStart(span), sb.getSpanEnd(span), textToReplace)
        sb.removeSpan(span)
    }

    val styleSpans = sb.getSpans(0, sb.length, StyleSpan::class.java)
    styleSpans.forEach { span ->
        val start = sb.getSpanStart(span)
        val end = sb.getSpanEnd(span)
        // Only plain BOLD and ITALIC get tags. Any other style yields null, gets no tag and leaves
        // no trace in the returned string.
        val tag = when (span.style) {
            Typeface.BOLD -> "b"
            Typeface.ITALIC -> "i"
            else -> null
        }
        tag?.let {
            // The closing tag is inserted first so that start, the smaller index, still points at
            // the right place. Example: bold over 2..5 gets "</b>" at 5 and then "<b>" at 2, which
            // encloses the same three characters.
            sb.insert(end, "</$it>")
            sb.insert(start, "<$it>")
            sb.removeSpan(span)
        }
    }

    val underlineSpans = sb.getSpans(0, sb.length, UnderlineSpan::class.java)
    underlineSpans.forEach { span ->
        val start = sb.getSpanStart(span)
        val end = sb.getSpanEnd(span)
        sb.insert(end, "</u>")
        sb.insert(start, "<u>")
        sb.removeSpan(span)
    }

    val strikethroughSpans = sb.getSpans(0, sb.length, StrikethroughSpan::class.java)
    strikethroughSpans.forEach { span ->
        val start = sb.getSpanStart(span)
        val end = sb.getSpanEnd(span)
        sb.insert(end, "</s>")
        sb.insert(start, "<s>")
        sb.removeSpan(span)
    }

    return sb.toString()
}
