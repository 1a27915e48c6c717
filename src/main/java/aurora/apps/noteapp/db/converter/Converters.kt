/*
 * Lets Room store a List<Int> as JSON text through Gson.
 */
package aurora.apps.noteapp.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {

    @TypeConverter
    fun toJson(days: List<Int>?): String {
        // A null list is written as the text null, which fromJson reads back as null.
        return Gson().toJson(days)
    }

    @TypeConverter
    fun fromJson(json: String?): List<Int>? {
        val listType = object : TypeToken<List<Int>>() {}.type
        return if (json != null) Gson().fromJson(json, listType) else null
    }
}
