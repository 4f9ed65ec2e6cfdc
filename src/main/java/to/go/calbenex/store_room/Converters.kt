/*
 * Room column converters. Gson turns stored JSON back into an ArrayList of strings through an
 * anonymous TypeToken, which keeps the element type at run time, and turns a list into JSON on the
 * way in. Each call creates a new Gson.
 */
package to.go.calbenex.store_room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Database-wide Room type converters of IntegrationsDatabase: a list of strings is kept as a JSON
 * array, e.g. ["a","b"], and null stays null.
 */
class Converters {
    @TypeConverter
    fun stringListFromString(value: String?): List<String>? {
        return value?.let { Gson().fromJson<List<String>>(it, object : TypeToken<ArrayList<String>>() {}.type) }
    }

    @TypeConverter
    fun stringListToString(list: List<String>?): String? {
        return list?.let { Gson().toJson(it) }
    }
}
