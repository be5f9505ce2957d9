/*
 * Turns a string map into parallel key and value byte arrays, shortening over-long strings and
 * summing every dropped character into one Meta.
 */
package com.yandex.metrica.impl.reporting;

import java.util.Map;

/**
 * Converts a request's metadata into its wire form, in the map's order. Keys longer than
 * MAX_KEY_LENGTH and values longer than MAX_VALUE_LENGTH characters are cut to it, and the meta
 * counts what was cut.
 */
public class MetadataConverter {

    static final int MAX_KEY_LENGTH = 200;
    static final int MAX_VALUE_LENGTH = 1000;

    public ValueWithMeta<Envelope.Metadata, Meta> convert(Map<String, String> metadataMap) {
        Envelope.Metadata metadata = new Envelope.Metadata();
        // The arrays are sized once from the map, so the map must not change during the call; an
        // empty map yields two empty arrays and a count of 0.
        metadata.keys = new byte[metadataMap.size()][];
        metadata.values = new byte[metadataMap.size()][];
        int truncated = 0;
        int i = 0;
        // The iteration order decides positions, and the same i fills both arrays, so keys[i] and
        // values[i] always stay a pair; a null key or value throws.
        for (Map.Entry<String, String> pair : metadataMap.entrySet()) {
            String key = pair.getKey();
            String value = pair.getValue();
            // Both cuts add to one total: a 250-char key and a 1200-char value add 50 and 200, for
            // 250 in all.
            if (key.length() > MAX_KEY_LENGTH) {
                truncated += key.length() - MAX_KEY_LENGTH;
                key = key.substring(0, MAX_KEY_LENGTH);
            }
            if (value.length() > MAX_VALUE_LENGTH) {
                truncated += value.length() - MAX_VALUE_LENGTH;
                value = value.substring(0, MAX_VALUE_LENGTH);
            }
            metadata.keys[i] = StringUtils.encode(key);
            metadata.values[i] = StringUtils.encode(value);
            i++;
        }
        return new ValueWithMeta<Envelope.Metadata, Meta>(metadata, new Meta(truncated));
    }
}
