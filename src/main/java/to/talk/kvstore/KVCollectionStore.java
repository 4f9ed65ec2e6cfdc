/*
 * Stores string sets and string-to-string maps as JSON text under one key of the base string
 * store, using Gson with type tokens for both writing and reading. Reads turn a missing value into
 * a new empty mutable collection. The add, remove and contains helpers each read the whole
 * collection with getSet or getMap, change or query it in memory, and for changes write the whole
 * collection back with putSet or putMap.
 */
package to.talk.kvstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class KVCollectionStore extends BasicKVStore implements KeyValueCollectionStore {

    public KVCollectionStore(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public KVCollectionStore(Context context, String key, String name) {
        super(context, key, name);
    }

    public KVCollectionStore(Context context, String key, String name, int mode) {
        super(context, key, name, mode);
    }

    @Override
    public void putSet(String key, Set<String> stringSet) {
        // The anonymous TypeToken subclass keeps the Set<String> type at runtime despite erasure,
        // so Gson writes a JSON array such as ["a","b"] in the set's iteration order.
        putString(key, new Gson().toJson(stringSet, new TypeToken<Set<String>>() {
        }.getType()));
    }

    @Override
    public Set<String> getSet(String key) {
        String jSet = getString(key);
        // A missing key or an empty stored string gives a fresh empty HashSet, which addToSet can
        // then add to and write back.
        if (jSet == null || jSet.isEmpty()) {
            return new HashSet<String>();
        }
        return new Gson().fromJson(jSet, new TypeToken<Set<String>>() {
        }.getType());
    }

    @Override
    public void putMap(String key, Map<String, String> stringMap) {
        String jMap = new Gson()
                .toJson(stringMap, new TypeToken<Map<String, String>>() {
                }.getType());
        putString(key, jMap);
    }

    @Override
    public Map<String, String> getMap(String key) {
        String jMap = getString(key);
        if (jMap == null) {
            return new HashMap<String, String>();
        }
        // The token asks for HashMap rather than Map, so the result is a mutable HashMap that
        // addToMap and removeFromMap can change before writing it back.
        return new Gson().fromJson(jMap, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /**
     * An existing sub-key is overwritten: with {"a":"1"} stored, the entry ("a","2") leaves
     * {"a":"2"}.
     */
    public void addToMap(String key, Map.Entry<String, String> value) {
        Map<String, String> stringMap = getMap(key);
        stringMap.put(value.getKey(), value.getValue());
        putMap(key, stringMap);
    }

    /**
     * A value already in the set leaves it unchanged, but the set is still serialized and written
     * again.
     */
    public void addToSet(String key, String value) {
        Set<String> stringSet = getSet(key);
        stringSet.add(value);
        putSet(key, stringSet);
    }

    public void removeFromMap(String key, String subKey) {
        Map<String, String> stringMap = getMap(key);
        stringMap.remove(subKey);
        putMap(key, stringMap);
    }

    public void removeFromSet(String key, String subKey) {
        Set<String> stringSet = getSet(key);
        stringSet.remove(subKey);
        putSet(key, stringSet);
    }

    /**
     * Parses the whole stored set on every call, so the cost grows with the set's size.
     */
    public boolean setContains(String key, String subKey) {
        Set<String> stringSet = getSet(key);
        return stringSet.contains(subKey);
    }
}
