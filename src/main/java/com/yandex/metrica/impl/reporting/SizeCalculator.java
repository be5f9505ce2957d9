/*
 * Predicts the encoded byte count of an Envelope without encoding it. For each field it sums a tag
 * byte and either a varint, or a length prefix plus the content, and it nests each message's size
 * inside its parent's length field. The per-entry overload lets a caller see what one more entry
 * costs.
 */
package com.yandex.metrica.impl.reporting;

/**
 * Sizes in bytes of the envelope's encoding on the wire. Fields are numbered from 1 in the order
 * Envelope declares them (Metadata: repeated pairs of key 1, value 2, as field 1); each takes a
 * one-byte tag, then a varint (numbers) or a varint length and the bytes (bytes and messages).
 * Fields left null or 0 take nothing.
 */
public class SizeCalculator {

    public int calculate(Envelope envelope) {
        int size = varintField(envelope.requestId);
        if (envelope.body != null) {
            // A present body counts even when its payload is null: lengthField(0) is a tag byte
            // and a zero length, 2 bytes in all.
            size += lengthField(body(envelope.body));
        }
        return size;
    }

    /**
     * What the entry adds to its envelope, as one of its payload's entries (the varints of the
     * enclosing lengths may grow by a byte or two besides).
     */
    public int calculate(Envelope.Entry entry) {
        // For example, index 3 and an info holding only a 2-byte name give a varint field of 2 and
        // an info of 1+1+2 = 4, wrapped to 6. The entry is then 8, and 10 is returned once its own
        // tag and length are added.
        int size = varintField(entry.index);
        if (entry.info != null) {
            size += lengthField(info(entry.info));
        }
        return lengthField(size);
    }

    private int body(Envelope.Body body) {
        return body.payload == null ? 0 : lengthField(payload(body.payload));
    }

    private int payload(Envelope.Payload payload) {
        int size = bytesField(payload.name) + bytesField(payload.type) + varintField(payload.count);
        if (payload.extras != null) {
            size += lengthField(metadata(payload.extras));
        }
        if (payload.entries != null) {
            for (Envelope.Entry entry : payload.entries) {
                size += calculate(entry);
            }
        }
        return size;
    }

    private int metadata(Envelope.Metadata metadata) {
        int size = 0;
        // Each pair is its own length-delimited field; values must be at least as long as keys, or
        // this throws.
        for (int i = 0; i < metadata.keys.length; i++) {
            size += lengthField(bytesField(metadata.keys[i]) + bytesField(metadata.values[i]));
        }
        return size;
    }

    private int info(Envelope.Info info) {
        return bytesField(info.name) + bytesField(info.value) + varintField(info.timestamp);
    }

    private static int bytesField(byte[] bytes) {
        // Null and empty arrays both take nothing, so an empty string adds no bytes at all.
        return bytes == null || bytes.length == 0 ? 0 : lengthField(bytes.length);
    }

    private static int lengthField(int length) {
        return 1 + varintSize(length) + length;
    }

    private static int varintField(long value) {
        // Zero is the default and is left out entirely; any other value costs one tag byte plus
        // its varint.
        return value == 0 ? 0 : 1 + varintSize(value);
    }

    private static int varintSize(long value) {
        int size = 1;
        // Seven bits go in each byte: 127 takes 1 byte, while 128 and 300 take 2. The unsigned
        // shift makes any negative value take 10.
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
