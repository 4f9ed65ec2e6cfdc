package to.talk.kvstore;

import android.content.Context;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import to.talk.droid.json.util.JsonParser;

/**
 * Caches values written through putJson or putAllJsons in memory so later getJson calls for that
 * key return the same object without parsing the stored string again.
 */
public class JsonKVStore extends BasicKVStore {

    private Map<String, Object> _map;

    public JsonKVStore(Context context, String key, String name) {
        super(context, key, name);
        _map = new HashMap<String, Object>();
    }

    public JsonKVStore(Context context, String key, String name, int mode) {
        super(context, key, name, mode);
        _map = new HashMap<String, Object>();
    }

    public <T> void putAllJsons(Map<String, T> tMap) {
        Map<String, String> map = new HashMap<String, String>(tMap.size());
        for (Map.Entry<String, T> entry : tMap.entrySet()) {
            String json = JsonParser.serialize(entry.getValue()).orNull();
            _map.put(entry.getKey(), entry.getValue());
            map.put(entry.getKey(), json);
        }
        putAllStrings(map);
    }

    /**
     * The in-memory cache is filled before the string is written, so getJson returns this object
     * for the key even if serialization yields null.
     */
    public <T> void putJson(String key, T value) {
        _map.put(key, value);
        putString(key, JsonParser.serialize(value).orNull());
    }

    public <T> void putJsonList(String key, List<T> values, Class<T> clazz) {
        putString(key, JsonParser.serializeList(values, clazz).orNull());
    }

    /**
     * A cached entry takes precedence over the stored string, so values written by putJsonList or
     * putString on a cached key are not seen here.
     */
    public <T> Optional<T> getJson(String key, Class<T> clazz) {
        if (_map.containsKey(key)) {
            return Optional.fromNullable((T) _map.get(key));
        }
        String json = getString(key);
        JsonParser<T> parser = new JsonParser<T>(clazz);
        return parser.deserialize(json);
    }

    /**
     * An unreadable or absent list comes back as an empty list, never null.
     */
    public <T> List<T> getJsonList(String key, Class<T> clazz) {
        String listJson = getString(key);
        return new JsonParser<T>(clazz).deserializeList(listJson).or(
                new ArrayList<T>(0));
    }

    /**
     * An unreadable or absent map comes back as an empty map, never null.
     */
    public <T> Map<String, T> getJsonMap(String key, Class<T> clazz) {
        String json = getString(key);

        return new JsonParser<T>(clazz).deserializeMap(json).or(new HashMap<String, T>(0));
    }

    @Override
    public void remove(String key) {
        _map.remove(key);
        super.remove(key);
    }

    @Override
    public void clearAll() {
        _map.clear();
        super.clearAll();
    }
}
