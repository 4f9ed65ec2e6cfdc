/*
 * Adds get/put pairs for whole string-to-string maps and string sets to the basic key-value
 * operations, each collection kept under a single key.
 */
package to.talk.kvstore;

import java.util.Map;
import java.util.Set;

public interface KeyValueCollectionStore extends KeyValueStore {
    /**
     * Map methods
     */
    void putMap(String key, Map<String, String> stringMap);

    Map<String, String> getMap(String key);

    /**
     * Set methods
     */
    void putSet(String key, Set<String> stringSet);

    Set<String> getSet(String key);
}
