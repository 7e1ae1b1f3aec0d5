/*
 * A single static map shared by the whole process. get returns null both for an absent key and for
 * a key stored with null.
 */
package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache for the app's lifetime.
 */
public class CacheStore {

    private static final Map<String, Object> cache = new HashMap<>();

    public static Object get(String key) {
        return cache.get(key);
    }

    public static void put(String key, Object value) {
        cache.put(key, value);
    }
}
