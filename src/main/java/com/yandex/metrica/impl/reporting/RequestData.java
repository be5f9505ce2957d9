/*
 * Holds a request's parts as they are given. The list and map are stored, not copied, so later
 * changes by the caller show through. configKey is the key that a ConfigEntry is looked up by.
 */
package com.yandex.metrica.impl.reporting;

import java.util.List;
import java.util.Map;

/**
 * What a request carries: its name, the key of its config entry, its items and, optionally,
 * metadata sent along with every batch.
 */
public class RequestData {

    public final String name;
    public final String configKey;
    public final List<Item> items;
    public final Map<String, String> metadata;

    public RequestData(String name, String configKey, List<Item> items,
            Map<String, String> metadata) {
        this.name = name;
        this.configKey = configKey;
        this.items = items;
        this.metadata = metadata;
    }
}
