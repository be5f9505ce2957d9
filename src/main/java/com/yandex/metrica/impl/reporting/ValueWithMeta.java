/*
 * Pairs a converted value with its Meta and copies that Meta's truncation count into itself when
 * built, so later code can read or merge it directly; meta must not be null.
 */
package com.yandex.metrica.impl.reporting;

/**
 * A converted value together with the meta of its conversion. It is a Meta itself, with the
 * figures of the meta it holds, so it can be merged like one.
 */
public class ValueWithMeta<V, M extends Meta> extends Meta {

    public final V value;
    public final M meta;

    public ValueWithMeta(V value, M meta) {
        super(meta.truncated);
        this.value = value;
        this.meta = meta;
    }

    /**
     * The debug check of a conversion: the value is there and nothing of it was cut off.
     */
    public void validate() {
        // For example, a meta with 5 truncated characters makes this throw "5 characters
        // truncated"; a null value fails first.
        if (value == null) {
            throw new IllegalStateException("No value");
        }
        if (truncated > 0) {
            throw new IllegalStateException(truncated + " characters truncated");
        }
    }
}
