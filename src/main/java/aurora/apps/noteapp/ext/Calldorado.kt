/*
 * Sets up the Calldorado SDK: one helper marks the EULA and privacy-policy conditions as accepted,
 * and the other starts the SDK and maps the app's color resources onto its UI color slots.
 */
package aurora.apps.noteapp.ext

import android.content.Context
import aurora.apps.noteapp.R
import com.calldorado.Calldorado

fun Context.acceptConditions() {
    val conditions = HashMap<Calldorado.Condition, Boolean>()
    conditions[Calldorado.Condition.EULA] = true
    conditions[Calldorado.Condition.PRIVACY_POLICY] = true
    Calldorado.acceptConditions(this, conditions)
}

fun Context.applyTheme() {
    // The SDK is started before the custom colors are handed to it.
    Calldorado.start(this)
    val themeColors = HashMap<Calldorado.ColorElement, Int>()
    themeColors[Calldorado.ColorElement.NavigationColor] = getColor(R.color.colorAccent)
    themeColors[Calldorado.ColorElement.TabIconButtonTextColor] = getColor(R.color.colorAccentTool)
    themeColors[Calldorado.ColorElement.SelectedTabIconColor] = getColor(R.color.colorIcon)
    themeColors[Calldorado.ColorElement.MainTextColor] = getColor(R.color.colorText)
    themeColors[Calldorado.ColorElement.DarkAccentColor] = getColor(R.color.colorAccent)
    Calldorado.setCustomColors(this, themeColors)
}
