/*
 * Gives out one ConfigEntry per key, made on first request under the object's lock, so callers
 * asking for a cached key share one entry.
 */
package com.yandex.metrica.impl.reporting;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Config entries by key, made on first use. It holds at most capacity entries and drops the least
 * recently used one to make room.
 */
public class BoundedCache {

    private final Map<String, ConfigEntry> entries;

    public BoundedCache(final int capacity) {
        // Access order (true) moves each key that is read to the newest end: with capacity 2,
        // getting a, b, a, c evicts b.
        entries = new LinkedHashMap<String, ConfigEntry>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, ConfigEntry> eldest) {
                return size() > capacity;
            }
        };
    }

    public synchronized ConfigEntry get(String key) {
        ConfigEntry entry = entries.get(key);
        if (entry == null) {
            entry = new ConfigEntry(key);
            entries.put(key, entry);
        }
        return entry;
    }
}
