/*
 * BoundedCache builds one of these per config key; the key is kept unchanged as the type, and the
 * Meta count is zero.
 */
package com.yandex.metrica.impl.reporting;

/**
 * The configuration a request's config key names: the key is the request's reporting type. As a
 * Meta it starts a request's meta with nothing truncated.
 */
public class ConfigEntry extends Meta {

    public final String type;

    public ConfigEntry(String key) {
        super(0);
        this.type = key;
    }
}
