/*
 * Moves every entry from one private SharedPreferences file to another, keeping each value's type,
 * and then empties the source file. Copies are gathered in one editor on the destination and
 * applied before the source is cleared, so the clear is queued after the copy.
 */
package to.talk.kvstore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPrefrenceUtils {

    public static void move(Context context, String from, String to) {
        SharedPreferences fromPreferences = context.getSharedPreferences(from, Context.MODE_PRIVATE);
        SharedPreferences toPreferences = context.getSharedPreferences(to, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = toPreferences.edit();

        // getAll gives a snapshot of the source entries taken before any write here.
        for (Map.Entry<String, ?> entry : fromPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();

            // Dispatches on the runtime type; a value matching none of these types, such as a Set
            // holding a non-String item, is not copied, yet is still removed when the source is
            // cleared.
            if (value instanceof Boolean)
                editor.putBoolean(key, ((Boolean) value).booleanValue());
            else if (value instanceof Float)
                editor.putFloat(key, ((Float) value).floatValue());
            else if (value instanceof Integer)
                editor.putInt(key, ((Integer) value).intValue());
            else if (value instanceof Long)
                editor.putLong(key, ((Long) value).longValue());
            else if (value instanceof String)
                editor.putString(key, ((String) value));
            else if (isInstanceOfStringSet(value))
                editor.putStringSet(key, ((Set<String>) value));

        }

        // apply updates the in-memory preferences at once and writes to disk in the background,
        // with no result returned.
        editor.apply();
        fromPreferences.edit().clear().apply();
    }

    /**
     * An empty Set counts as a string set because the loop finds no non-String item; {"a", 1}
     * returns false at the second item.
     */
    private static boolean isInstanceOfStringSet(Object value) {
        if (value instanceof Set) {
            for (Object item : (Set) value) {
                if (!(item instanceof String)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
