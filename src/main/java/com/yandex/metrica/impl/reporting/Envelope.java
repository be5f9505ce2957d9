/*
 * A mutable holder that the converters fill and SizeCalculator measures: a request id, then a
 * body, payload, optional metadata and entries, each nested in the one before. Text is kept as
 * UTF-8 bytes.
 */
package com.yandex.metrica.impl.reporting;

/**
 * The wire form of one batch of a request. Unset fields stay null (or 0) and are not sent.
 */
public class Envelope {

    public long requestId;
    public Body body;

    public static class Body {
        public Payload payload;
    }

    public static class Payload {
        public byte[] name;
        public byte[] type;
        /** The item count of the whole request. */
        public int count;
        public Metadata extras;
        public Entry[] entries;
    }

    /** Key and value pairs, keys[i] going with values[i]. */
    public static class Metadata {
        /**
         * Both arrays have the same length; SizeCalculator walks the keys and reads the value at
         * the same index.
         */
        public byte[][] keys;
        public byte[][] values;
    }

    public static class Entry {
        /** The item's position in the whole request. */
        public int index;
        public Info info;
    }

    public static class Info {
        public byte[] name;
        public byte[] value;
        public long timestamp;
    }
}
