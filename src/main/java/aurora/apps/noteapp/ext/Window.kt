/*
 * Window tweaks for the sheets and the date picker: they make the window resize above the
 * keyboard, take over drawing the system bar backgrounds, or clear the window background.
 */
package aurora.apps.noteapp.ext

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager

/**
 * Bottom sheets resize above the keyboard and draw their own bars.
 */
fun Window.configureDialogWindow() {
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
}

/**
 * Pickers keep their rounded card on a transparent window.
 */
fun Window.configurePickerWindow() {
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}
