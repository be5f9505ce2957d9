/*
 * Builds one Envelope.Info per item and reports in a Meta how many name characters were dropped;
 * the name and value must not be null.
 */
package com.yandex.metrica.impl.reporting;

/**
 * Converts an item into its wire form. A name longer than MAX_NAME_LENGTH characters is cut to it,
 * and the meta counts what was cut; the value goes as it is.
 */
public class ItemConverter {

    static final int MAX_NAME_LENGTH = 1000;

    public ValueWithMeta<Envelope.Info, Meta> convert(Item item) {
        Envelope.Info info = new Envelope.Info();
        String name = item.name;
        int truncated = 0;
        // The limit counts Java chars, not encoded bytes: a 1005-char name keeps its first 1000
        // and records 5, and non-ASCII text can still encode to more than 1000 bytes.
        if (name.length() > MAX_NAME_LENGTH) {
            truncated = name.length() - MAX_NAME_LENGTH;
            name = name.substring(0, MAX_NAME_LENGTH);
        }
        info.name = StringUtils.encode(name);
        info.value = StringUtils.encode(item.value);
        info.timestamp = item.timestamp;
        return new ValueWithMeta<Envelope.Info, Meta>(info, new Meta(truncated));
    }
}
