// Stand-in for the in-house kduck framework: an in-memory cache, by cache name and key, with expiry.
package com.calrenor.kduck.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheHelper {

    private static final String DEFAULT_CACHE = "default";

    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    private CacheHelper() {
    }

    public static void put(String key, Object value) {
        put(DEFAULT_CACHE, key, value, 0);
    }

    /**
     * @param seconds time to live; 0 or less keeps the value for good
     */
    public static void put(String cacheName, String key, Object value, long seconds) {
        long expireAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
        ENTRIES.put(cacheName + ":" + key, new Entry(value, expireAt));
    }

    public static <T> T get(String key, Class<T> type) {
        return getByCacheName(DEFAULT_CACHE, key, type);
    }

    public static <T> T getByCacheName(String cacheName, String key, Class<T> type) {
        Entry entry = ENTRIES.get(cacheName + ":" + key);
        if (entry == null || entry.expireAt < System.currentTimeMillis()) {
            return null;
        }
        return type.cast(entry.value);
    }

    private static class Entry {
        private final Object value;
        private final long expireAt;

        Entry(Object value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }
    }
}
