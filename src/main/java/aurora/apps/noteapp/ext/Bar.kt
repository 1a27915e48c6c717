/*
 * Reads system bar sizes from framework dimension resources, reporting the navigation bar height
 * only when the device is judged to have an on-screen bar and 0 otherwise.
 */
package aurora.apps.noteapp.ext

import android.content.Context

fun Context.hasNavigationBar(): Boolean {
    return try {
        // "qemu.hw.mainkeys" set to "1" means hardware keys are present
        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
        val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
        // SystemProperties.get is static, so the receiver passed to invoke is ignored; any value
        // except "1" counts as having a bar.
        val navBarOverride = getMethod.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
        "1" != navBarOverride
    } catch (e: Exception) {
        // When reflection fails, the framework's config_showNavigationBar flag decides, and an id
        // of 0 means that resource was not found.
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        id > 0 && resources.getBoolean(id)
    }
}

fun Context.getNavigationBarHeight(): Int {
    if (hasNavigationBar()) {
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (id > 0) {
            return resources.getDimensionPixelSize(id)
        }
    }
    return 0
}

fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (id > 0) {
        return resources.getDimensionPixelSize(id)
    }
    return 0
}
