/*
 * Animates a view's background to a color resource over the given milliseconds, starting from its
 * current solid color, or from transparent when the background is null or not a ColorDrawable.
 */
package aurora.apps.noteapp.ext

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.animateBackgroundColor(@ColorRes color: Int, duration: Long = 300L) {
    val toColor = ContextCompat.getColor(context, color)
    val background = this.background as? ColorDrawable
    val anim = ObjectAnimator.ofArgb(this, "backgroundColor", background?.color ?: Color.TRANSPARENT, toColor)
    anim.duration = duration
    anim.start()
}
