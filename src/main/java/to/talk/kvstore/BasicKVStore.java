/*
 * Wraps one SharedPreferences with typed getters and setters. Every one of them goes through
 * preferences(), which runs the one-time version check first. The version lives in the same file
 * under a reserved key: clearAll and getKeySet hide it, while clearAllWithVersion wipes it so that
 * onCreate fires again. Writes use apply, so later reads see them at once while they reach disk
 * asynchronously.
 */
package to.talk.kvstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Strings;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Key-value store over one SharedPreferences file, named by a prefix (an account or team id, may be
 * null) and a store name. The file remembers the version it was written with: on first use a store
 * with no version gets onCreate, one written with another version gets onVersionUpdate. Both run
 * lazily on the first read or write, not in the constructor, so subclasses and their owners are
 * fully constructed by then.
 */
public class BasicKVStore implements KeyValueStore {

    /**
     * Reserved key in the same file. A caller value stored under this name would be hidden from
     * getKeySet and would survive clearAll.
     */
    private static final String KEY_VERSION = "__kvstore_version__";
    private static final int DEFAULT_VERSION = 1;

    private final SharedPreferences _preferences;
    private final int _version;
    /**
     * False for a store built from a ready SharedPreferences. Such a store never writes a version
     * and never calls onCreate or onVersionUpdate.
     */
    private final boolean _versioned;
    /**
     * volatile so that the unlocked fast path in ensureInitialized sees a flag set by another
     * thread.
     */
    private volatile boolean _initialized = false;

    public BasicKVStore(SharedPreferences sharedPreferences) {
        _preferences = sharedPreferences;
        _version = DEFAULT_VERSION;
        _versioned = false;
    }

    public BasicKVStore(Context context, String prefix, String name) {
        this(context, prefix, name, DEFAULT_VERSION);
    }

    public BasicKVStore(Context context, String prefix, String name, int version) {
        // The file is "prefix_name", or just name when the prefix is null or empty; prefix "abc"
        // with name "settings" opens "abc_settings".
        _preferences = context.getSharedPreferences(getFileName(prefix, name), Context.MODE_PRIVATE);
        _version = version;
        _versioned = true;
    }

    private static String getFileName(String prefix, String name) {
        return Strings.isNullOrEmpty(prefix) ? name : prefix + "_" + name;
    }

    /**
     * Called once, when the store is used for the first time and holds no version yet.
     */
    public void onCreate() {
    }

    /**
     * Called once when the stored version differs from the version this store was opened with.
     */
    public void onVersionUpdate(int oldVersion, int newVersion) {
    }

    private void ensureInitialized() {
        // Fast path without the lock once the check has run. The flag is checked again under the
        // lock, since two threads can both get past this point.
        if (_initialized) {
            return;
        }
        // The callbacks run inside this lock, so other threads wait for them. The same thread
        // re-entering through preferences() returns early, because the flag is already set.
        synchronized (this) {
            // set first: the callbacks below read and write through this store
            if (_initialized || !_versioned) {
                _initialized = true;
                return;
            }
            _initialized = true;
            // No version key means a new file, or one wiped by clearAllWithVersion.
            if (!_preferences.contains(KEY_VERSION)) {
                // The version is recorded before the callback, so a callback that throws still
                // leaves the file marked at the current version.
                _preferences.edit().putInt(KEY_VERSION, _version).apply();
                onCreate();
            } else {
                // The default is never used, because the key is present. A file at version 1
                // opened with version 2 records 2 and calls onVersionUpdate(1, 2). Only inequality
                // is checked, so going from 3 to 2 calls it too.
                int oldVersion = _preferences.getInt(KEY_VERSION, _version);
                if (oldVersion != _version) {
                    _preferences.edit().putInt(KEY_VERSION, _version).apply();
                    onVersionUpdate(oldVersion, _version);
                }
            }
        }
    }

    private SharedPreferences preferences() {
        ensureInitialized();
        return _preferences;
    }

    @Override
    public boolean contains(String key) {
        return preferences().contains(key);
    }

    /**
     * Removes every value but keeps the version, so no onCreate follows.
     */
    @Override
    public void clearAll() {
        SharedPreferences preferences = preferences();
        SharedPreferences.Editor editor = preferences.edit();
        // The editor changes nothing until apply, so removing keys while iterating getAll is fine.
        for (String key : preferences.getAll().keySet()) {
            if (!KEY_VERSION.equals(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Removes every value and the version; the next use of the store counts as its creation.
     */
    @Override
    public void clearAllWithVersion() {
        preferences().edit().clear().apply();
        // Reset after the clear so that the next call re-runs the check, finds no version and
        // calls onCreate.
        _initialized = false;
    }

    @Override
    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    /**
     * The keys of the stored values, without the version.
     */
    public Set<String> getKeySet() {
        // Copied first, because the map that getAll returns must not be modified.
        Set<String> keys = new HashSet<String>(preferences().getAll().keySet());
        keys.remove(KEY_VERSION);
        return keys;
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences().registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Same as registerOnSharedPreferenceChangeListener; unregisterChangeListener removes it again.
     * SharedPreferences holds listeners weakly, so the caller must keep a reference.
     */
    public void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences().registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences().unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key) {
        // A missing key reads as false here, as 0 from getInt and getLong, and as null from
        // getString.
        return preferences().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void putAllStrings(Map<String, String> values) {
        // One editor and one apply for the whole map, so all the values land together.
        SharedPreferences.Editor editor = preferences().edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(String key) {
        return preferences().getLong(key, 0L);
    }

    @Override
    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }
}
