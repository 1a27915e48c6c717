/*
 * Stores the chosen language code in TinyDB under "language" and applies it to a context's
 * resources and to the JVM default locale. applyLocale reads the code through getLanguage, so a
 * new choice must be saved with setLanguage first, and it shows only in contexts that call
 * applyLocale afterwards.
 */
package aurora.apps.noteapp.helper

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

// Function to apply the language setting
fun Context.applyLocale() {
    // Falls back to "en" when no language is stored.
    val language = this.getLanguage()
    val locale = Locale(language)
    // Also changes the JVM default, so formatters without an explicit locale, such as
    // SimpleDateFormat, follow this language.
    Locale.setDefault(locale)

    val config = resources.configuration
    val newConfig = Configuration(config)

    // Update the locale in the configuration
    newConfig.setLocales(LocaleList(locale))  // Use LocaleList for API 24+

    // Update resources with the new configuration
    // Affects only this context's resources; other contexts keep their configuration.
    resources.updateConfiguration(newConfig, resources.displayMetrics)
}

// Function to get the language preference
fun Context.getLanguage(): String {
    val tinyDB = TinyDB(this)
    return tinyDB.getString("language", "en") ?: "en"
}

// Function to set the language preference
fun Context.setLanguage(language: String?) {
    val tinyDB = TinyDB(this)
    // putString throws on a null language.
    tinyDB.putString("language", language)
}
