/*
 * Makes a tappable checkbox inside EditText content: a clickable span marks a text range, and an
 * image span over the same range draws the checked or unchecked icon. A tap swaps both spans for
 * new ones with the flipped state and puts the cursor after the range.
 */
package aurora.apps.noteapp.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import aurora.apps.noteapp.R

class CheckableSpan(private val context: Context, private val small: Boolean? = false) : ClickableSpan() {

    var checked = false

    fun toggle(editText: EditText) {
        val spannable = editText.text
        // This span must be attached to the EditText's text, otherwise both positions are -1.
        val startSpan = spannable.getSpanStart(this)
        val endSpan = spannable.getSpanEnd(this)

        spannable.removeSpan(this)
        // The image drawn for the old state goes too, so only the new one stays over the range.
        spannable.getSpans(startSpan, endSpan, ImageSpan::class.java).forEach { spannable.removeSpan(it) }

        checked = !checked

        // The replacement carries the flipped state, and this detached instance was flipped as
        // well.
        val newSpan = CheckableSpan(context, small)
        newSpan.checked = checked
        spannable.setSpan(newSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val imgSpanCheck = newSpan.createImageSpan(context, checked, small)
        if (imgSpanCheck != null) {
            spannable.setSpan(imgSpanCheck, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        editText.setSelection(endSpan)
    }

    override fun onClick(widget: View) {
        if (widget is EditText) {
            toggle(widget)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // There is no super call, so ClickableSpan's default underline and link color are not
        // applied.
        ds.isUnderlineText = false
    }

    /**
     * Only small == true picks the small icons, while false and null both use the regular size;
     * bounds are set to the intrinsic size because ImageSpan sizes itself from them, and null is
     * returned if the drawable cannot be loaded.
     */
    internal fun createImageSpan(context: Context, isChecked: Boolean, small: Boolean? = false): ImageSpan? {
        val drawableCheck: Drawable?
        if (small == true) {
            drawableCheck = if (isChecked) ContextCompat.getDrawable(context, R.drawable.ic_button_checked_small) else ContextCompat.getDrawable(context, R.drawable.ic_button_unchecked_small)
        } else {
            drawableCheck = if (isChecked) ContextCompat.getDrawable(context, R.drawable.ic_button_checked) else ContextCompat.getDrawable(context, R.drawable.ic_button_unchecked)
        }
        drawableCheck?.setBounds(0, 0, drawableCheck.intrinsicWidth, drawableCheck.intrinsicHeight)
        return if (drawableCheck != null) {
            MarginImageSpan(
                drawableCheck,
                16,
                5,
                5
            )
        } else {
            null
        }
    }
}
