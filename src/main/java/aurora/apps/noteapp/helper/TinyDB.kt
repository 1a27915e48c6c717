/*
 * Wraps the app's private SharedPreferences file with typed getters and setters, storing objects
 * as Gson JSON strings. Each put call applies its own edit, so the value is visible in memory at
 * once and written to disk asynchronously. Null keys, and null string values, throw
 * NullPointerException before anything is written.
 */
package aurora.apps.noteapp.helper

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.Objects

class TinyDB(context: Context) {

    val preferences: SharedPreferences

    init {
        // The package name plus "_preferences" names the file, and MODE_PRIVATE keeps it to this
        // app.
        preferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun getString(key: String?, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    fun <T> getObject(key: String?, classOfT: Class<T>?): T? {
        // A missing key yields "", which Gson parses to null, so callers get null rather than an
        // exception.
        val json = getString(key, "")
        return Gson().fromJson(json, classOfT)
    }

    fun putBoolean(key: String?, value: Boolean) {
        requireKey(key)
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String?, value: Int) {
        requireKey(key)
        preferences.edit().putInt(key, value).apply()
    }

    fun putObject(key: String?, value: Any?) {
        requireKey(key)
        // A null value still gets stored, because Gson serializes null as the text "null".
        putString(key, Gson().toJson(value))
    }

    fun putString(key: String?, value: String?) {
        requireKey(key)
        requireValue(value)
        preferences.edit().putString(key, value).apply()
    }

    fun requireKey(key: String?) {
        Objects.requireNonNull(key)
    }

    fun requireValue(value: String?) {
        Objects.requireNonNull(value)
    }
}
