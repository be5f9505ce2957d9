/*
 * Builds forty items whose values cycle in length from 1 KiB to 20 KiB and wraps them in one
 * network request. It splits that request through RequestBatchEncoder and prints, for every
 * resulting batch, the index range of the items it carries and its size as measured by
 * SizeCalculator.
 */
package examples;

import com.yandex.metrica.impl.reporting.Envelope;
import com.yandex.metrica.impl.reporting.Item;
import com.yandex.metrica.impl.reporting.Meta;
import com.yandex.metrica.impl.reporting.NetworkRequest;
import com.yandex.metrica.impl.reporting.RequestBatchEncoder;
import com.yandex.metrica.impl.reporting.RequestData;
import com.yandex.metrica.impl.reporting.SizeCalculator;
import com.yandex.metrica.impl.reporting.ValueWithMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Encodes one request of 40 items of 1..20 KiB into batches of at most 200 KiB; prints each. */
public class ReportingBatchesExample {

    @Test
    public void encodeBatches() {
        List<Item> items = new ArrayList<Item>();
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            value.setLength(0);
            // Each value is (i % 20 + 1) * 1024 characters long: item 0 gets 1024, item 19 gets
            // 20480, and item 20 starts again at 1024, so the forty values add up to 420 KiB of
            // letters.
            for (int k = 0; k < (i % 20 + 1) * 1024; k++) {
                value.append((char) ('a' + k % 26));
            }
            items.add(new Item("stop_watch_" + i, value.toString(), System.currentTimeMillis()));
        }
        RequestData data = new RequestData("events", "event", items,
                Collections.singletonMap("app_version", "192"));
        List<ValueWithMeta<Envelope, Meta>> batches =
                new RequestBatchEncoder().convertRequest(new NetworkRequest(1L, data));
        for (ValueWithMeta<Envelope, Meta> batch : batches) {
            Envelope.Entry[] entries = batch.value.body.payload.entries;
            // The indexes of the first and last entry show which items each batch holds.
            System.out.println("batch: items " + entries[0].index + ".."
                    + entries[entries.length - 1].index + ", "
                    + new SizeCalculator().calculate(batch.value) + " bytes");
        }
    }
}
