/*
 * Encodes as UTF-8, one to four bytes per character, so a byte length can exceed the string's
 * length; null input throws.
 */
package com.yandex.metrica.impl.reporting;

import java.nio.charset.StandardCharsets;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The string's UTF-8 bytes, as fields go on the wire.
     */
    public static byte[] encode(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
