/*
 * Contract for a string key-value store with single, bulk, remove and clear operations.
 */
package app.logging;

import java.util.Map;

public interface KeyValueStore {

    void put(String key, String value);

    Map<String, String> getAll();

    void putAll(Map<String, String> keysAndValues);

    void clear();

    String get(String key);

    void remove(String key);
}
