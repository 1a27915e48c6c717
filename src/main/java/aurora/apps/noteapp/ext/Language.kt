package aurora.apps.noteapp.ext

import aurora.apps.noteapp.R

/**
 * One entry per language icon, English first. Each name is written in its own language.
 */
fun loadLanguages(): MutableList<LanguageInfo> = mutableListOf(
    LanguageInfo("en", "English", R.drawable.ic_language_english),
    LanguageInfo("af", "Afrikaans", R.drawable.ic_language_african),
    LanguageInfo("ar", "العربية", R.drawable.ic_language_arab),
    LanguageInfo("fr", "Français", R.drawable.ic_language_france),
    LanguageInfo("de", "Deutsch", R.drawable.ic_language_german),
    LanguageInfo("hi", "हिन्दी", R.drawable.ic_language_india),
    LanguageInfo("id", "Bahasa Indonesia", R.drawable.ic_language_indonesian),
    LanguageInfo("ja", "日本語", R.drawable.ic_language_japan),
    LanguageInfo("pt", "Português", R.drawable.ic_language_portugal),
    LanguageInfo("es", "Español", R.drawable.ic_language_spanish)
)
