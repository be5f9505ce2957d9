/*
 * Immutable; ItemConverter turns it into an Envelope.Info, shortening the name where needed and
 * keeping the value and timestamp as they are.
 */
package com.yandex.metrica.impl.reporting;

/**
 * One reported item: a name, its value and when it happened (milliseconds since the epoch).
 */
public class Item {

    public final String name;
    public final String value;
    public final long timestamp;

    public Item(String name, String value, long timestamp) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }
}
