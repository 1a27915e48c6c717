/*
 * An ImageSpan that draws its drawable at intrinsic size with extra spacing. getSize reserves the
 * drawable width plus marginRight and stretches the line's font metrics. draw places the
 * drawable's top at the text ascent, moved down by marginTop.
 */
package aurora.apps.noteapp.ext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import kotlin.math.max
import kotlin.math.min

class MarginImageSpan(
    drawable: Drawable,
    private val marginRight: Int,
    private val marginTop: Int,
    private val marginBottom: Int
) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The drawable's top is the baseline y plus the negative ascent plus marginTop. The line's
        // top and bottom bounds are not used.
        val transY = y + paint.fontMetricsInt.ascent + marginTop
        val transBottom = transY + drawable.intrinsicHeight

        drawable.setBounds(x.toInt(), transY, x.toInt() + drawable.intrinsicWidth, transBottom)
        drawable.draw(canvas)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // fm is null when only the width is wanted. Example: a 40-pixel drawable with marginTop 4
        // makes fm.top at most -36.
        fm?.let {
            val drawableHeight = drawable.intrinsicHeight
            it.top = min(it.top, -drawableHeight + marginTop)
            it.bottom = max(it.bottom, drawableHeight + marginBottom)
        }

        return drawable.intrinsicWidth + marginRight
    }
}
