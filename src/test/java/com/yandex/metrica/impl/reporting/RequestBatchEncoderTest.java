/*
 * Tests RequestBatchEncoder.convertRequest, which turns one NetworkRequest of Items into a list of
 * Envelope batches wrapped in ValueWithMeta. Every request comes from encode, with the same name,
 * type, a single extra and request id 5, so only the items vary. The cases are empty input,
 * splitting by the size SizeCalculator measures, and truncation of long names, which in debug mode
 * must fail. DebugFlags.enabled is a static flag, so it is switched off after every test to keep
 * later tests in normal mode.
 */
package com.yandex.metrica.impl.reporting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class RequestBatchEncoderTest {

    /**
     * Batch size limit of 204800 bytes as SizeCalculator measures an Envelope.
     */
    private static final int MAX = 200 * 1024;

    private static String text(int length) {
        char[] chars = new char[length];
        Arrays.fill(chars, 'x');
        return new String(chars);
    }

    private static List<ValueWithMeta<Envelope, Meta>> encode(List<Item> items) {
        RequestData data = new RequestData("events", "event", items,
                Collections.singletonMap("app", "bustime"));
        return new RequestBatchEncoder().convertRequest(new NetworkRequest(5L, data));
    }

    @After
    public void debugOff() {
        DebugFlags.enabled = false;
    }

    @Test
    public void emptyRequestGivesOneBatchWithoutEntries() {
        // Even with no items the encoder returns one batch, with an empty entries array, count 0
        // and the request's id, name, type and extras.
        List<ValueWithMeta<Envelope, Meta>> batches = encode(new ArrayList<Item>());
        assertEquals(1, batches.size());
        Envelope.Payload payload = batches.get(0).value.body.payload;
        assertEquals(0, payload.entries.length);
        assertEquals(0, payload.count);
        assertEquals(5L, batches.get(0).value.requestId);
        assertArrayEquals("events".getBytes(), payload.name);
        assertArrayEquals("event".getBytes(), payload.type);
        assertArrayEquals("bustime".getBytes(), payload.extras.values[0]);
    }

    @Test
    public void itemsSplitIntoBatchesUnderTheLimitAndAnOversizedItemGoesAlone() {
        List<Item> items = new ArrayList<Item>();
        for (int i = 0; i < 9; i++) {
            // Nine items of 61440 characters each: three fit under MAX together with envelope
            // overhead, and a fourth would push a batch past it.
            items.add(new Item("e" + i, text(60 * 1024), 1000L + i));
        }
        // Order becomes e0 to e3, big, e4 to e8, giving batches [e0,e1,e2], [e3], [big],
        // [e4,e5,e6], [e7,e8]; e3 is left alone because big cannot join any batch.
        items.add(4, new Item("big", text(MAX + 1), 1L));
        List<ValueWithMeta<Envelope, Meta>> batches = encode(items);

        int[] perBatch = {3, 1, 1, 3, 2};
        assertEquals(perBatch.length, batches.size());
        int index = 0;
        for (int b = 0; b < batches.size(); b++) {
            Envelope.Payload payload = batches.get(b).value.body.payload;
            assertEquals(perBatch[b], payload.entries.length);
            // count is the request's total of ten items in every batch, and entry indexes run on
            // from 0 to 9 across batches; all batches also share the first batch's extras
            // instance.
            assertEquals(10, payload.count);
            assertSame(batches.get(0).value.body.payload.extras, payload.extras);
            for (Envelope.Entry entry : payload.entries) {
                assertEquals(index++, entry.index);
            }
            // Batch 2 holds only the oversized item, which alone exceeds MAX, so the size check
            // skips it.
            if (b != 2) {
                assertTrue(new SizeCalculator().calculate(batches.get(b).value) <= MAX);
            }
        }
        assertArrayEquals("big".getBytes(), batches.get(2).value.body.payload.entries[0].info.name);
    }

    @Test
    public void truncatedNamesCountInTheirBatchAndFailValidationInDebug() {
        // A 1003-character name is cut to 1000 bytes, and the batch's truncated field records the
        // 3 dropped.
        List<Item> items = Arrays.asList(new Item(text(1003), "v", 1L), new Item("ok", "v", 2L));
        List<ValueWithMeta<Envelope, Meta>> batches = encode(items);
        assertEquals(3, batches.get(0).truncated);
        assertEquals(1000, batches.get(0).value.body.payload.entries[0].info.name.length);

        // With debug on, the same input throws IllegalStateException instead of truncating
        // quietly.
        DebugFlags.enabled = true;
        try {
            encode(items);
            fail("a truncated item must fail validation in debug");
        } catch (IllegalStateException expected) {
        }
        // Still in debug mode, the list without the long-named item encodes normally into one
        // batch, so the failure comes only from truncation.
        assertEquals(1, encode(items.subList(1, 2)).size());
    }
}
