/*
 * Toggles a view between VISIBLE and GONE, so a hidden view gives up its layout space.
 */
package aurora.apps.noteapp.ext

import android.view.View

fun View.hide() { visibility = View.GONE }

fun View.show() { visibility = View.VISIBLE }

fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}
