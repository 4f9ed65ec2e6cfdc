/*
 * Declares string-keyed operations for checking presence, removing, clearing, and storing or
 * reading booleans, strings, longs and ints; KVCollectionStore takes these on through
 * KeyValueCollectionStore.
 */
package to.talk.kvstore;

public interface KeyValueStore {
    // contains
    boolean contains(String key);

    // clear
    void clearAll();

    void clearAllWithVersion();

    // remove
    void remove(String key);

    // Boolean methods
    void putBoolean(String key, boolean value);

    boolean getBoolean(String str);

    // String methods
    void putString(String key, String value);

    String getString(String key);

    // Long methods
    void putLong(String key, long value);

    long getLong(String key);

    // Int methods
    void putInt(String key, int value);

    int getInt(String key);
}
