/*
 * Holds a language code, its display name and an Int icon value.
 */
package aurora.apps.noteapp.ext

data class LanguageInfo(
    val languageCode: String,
    val languageName: String,
    val icon: Int
)
