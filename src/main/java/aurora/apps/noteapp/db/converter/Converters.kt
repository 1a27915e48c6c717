package aurora.apps.noteapp.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {

    /**
     * A null list is written as the text "null", not SQL NULL.
     */
    @TypeConverter
    fun toJson2(object2: List<Int>?): String {
        return Gson().toJson(object2)
    }

    @TypeConverter
    fun fromJson2(toObject: String?): List<Int>? {
        val listType = object : TypeToken<List<Int>>() {}.type
        return if (toObject != null) Gson().fromJson(toObject, listType) else null
    }
}
