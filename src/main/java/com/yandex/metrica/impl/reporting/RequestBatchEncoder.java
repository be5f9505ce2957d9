/*
 * Turns one network request into one or more envelopes, each paired with merged meta.
 * convertRequest fills a shared header with the request id, name, type from the cached config
 * entry, total item count and extras, then merges the config entry with the metadata result.
 * splitIntoBatches converts items in order and packs them into copies of that header. It starts a
 * new copy whenever the next entry would push the measured size past MAX_SIZE. Each batch's meta
 * starts from the request meta and absorbs the meta of every item it holds, and the reverse
 * conversion is not supported.
 */
package com.yandex.metrica.impl.reporting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestBatchEncoder implements Converter<NetworkRequest, List<ValueWithMeta<Envelope, Meta>>> {

    /**
     * Byte budget per batch, 204,800. An envelope goes over it only when a single entry alone is
     * larger.
     */
    private static final int MAX_SIZE = 200 * 1024;

    private final MetadataConverter metadataConverter;
    private final ItemConverter itemConverter;
    private final BoundedCache cache;
    private final SizeCalculator sizeCalculator;

    public RequestBatchEncoder() {
        this(new MetadataConverter(), new ItemConverter(), new BoundedCache(100), new SizeCalculator());
    }

    RequestBatchEncoder(MetadataConverter metadataConverter, ItemConverter itemConverter, BoundedCache cache, SizeCalculator sizeCalculator) {
        this.metadataConverter = metadataConverter;
        this.itemConverter = itemConverter;
        this.cache = cache;
        this.sizeCalculator = sizeCalculator;
    }

    private Envelope.Entry[] toEntryArray(List<Envelope.Entry> entries) {
        return entries.toArray(new Envelope.Entry[entries.size()]);
    }

    @Override
    public List<ValueWithMeta<Envelope, Meta>> convertRequest(NetworkRequest request) {
        Envelope envelope = new Envelope();
        envelope.requestId = request.id;

        Envelope.Body body = new Envelope.Body();
        envelope.body = body;

        RequestData requestData = request.data;
        Envelope.Payload payload = new Envelope.Payload();
        body.payload = payload;
        payload.name = StringUtils.encode(requestData.name);

        // look up the config entry for the request's config key
        ConfigEntry requestConfig = cache.get(requestData.configKey);

        payload.type = StringUtils.encode(requestConfig.type);
        // The total item count of the request; every batch copy carries this same total, not the
        // number of entries in that batch.
        payload.count = requestData.items.size();

        // Stays null when the request has no metadata map. In that case extras stays unset and
        // Merger.merge receives null.
        ValueWithMeta<Envelope.Metadata, ?> metadata = null;
        Map<String, String> metadataMap = requestData.metadata;
        if (metadataMap != null) {
            metadata = metadataConverter.convert(metadataMap);
            payload.extras = metadata.value;
        }

        Meta requestMeta = Merger.merge(requestConfig, metadata);

        return splitIntoBatches(envelope, requestMeta, requestData.items);
    }

    private List<ValueWithMeta<Envelope, Meta>> splitIntoBatches(Envelope envelope, Meta requestMeta, List<Item> items) {
        List<ValueWithMeta<Envelope, Meta>> batches = new ArrayList<ValueWithMeta<Envelope, Meta>>();

        // Measured before any entries are attached, so it is the fixed header cost every batch
        // starts from.
        int emptyEnvelopeSize = sizeCalculator.calculate(envelope);
        List<Envelope.Entry> entries = new ArrayList<Envelope.Entry>();
        Envelope currentEnvelope = copyEnvelope(envelope);
        Meta currentMeta = requestMeta;
        int currentSize = emptyEnvelopeSize;

        // Example with a header of 1,000: entries of 120,000 and 90,000 give 121,000, then 211,000
        // > 204,800, so the second entry opens a new batch at 91,000.
        for (int j = 0; j < items.size(); j++) {
            // j is the position in the whole request, so indexes keep counting across batches
            // instead of restarting at zero.
            ValueWithMeta<Envelope.Entry, Meta> item = convertItem(items.get(j), j);

            int size = sizeCalculator.calculate(item.value);

            // The non-empty check keeps an oversized entry from producing an empty batch; such an
            // entry is placed alone in a fresh batch.
            if (entries.size() != 0 && currentSize + size > MAX_SIZE) {
                currentEnvelope.body.payload.entries = toEntryArray(entries);
                entries = new ArrayList<Envelope.Entry>();
                batches.add(new ValueWithMeta<Envelope, Meta>(currentEnvelope, currentMeta));
                currentEnvelope = copyEnvelope(envelope);
                currentMeta = requestMeta;
                currentSize = emptyEnvelopeSize;
            }

            entries.add(item.value);
            currentMeta = Merger.merge(currentMeta, item.meta);
            currentSize += size;
        }
        // The last batch is always added, so an empty item list still yields one envelope with
        // zero entries.
        currentEnvelope.body.payload.entries = toEntryArray(entries);
        batches.add(new ValueWithMeta<Envelope, Meta>(currentEnvelope, currentMeta));

        return batches;
    }

    private ValueWithMeta<Envelope.Entry, Meta> convertItem(Item item, int index) {
        Envelope.Entry entry = new Envelope.Entry();
        entry.index = index;

        // The converter's whole result, not only its value, becomes the entry's meta. validate
        // runs only when DebugFlags.enabled is set.
        ValueWithMeta<Envelope.Info, ?> info = itemConverter.convert(item);
        entry.info = info.value;

        if (DebugFlags.enabled) {
            info.validate();
        }

        return new ValueWithMeta<Envelope.Entry, Meta>(entry, info);
    }

    /**
     * Copies header fields by assignment, so copies share the same name, type and extras objects.
     * entries stays unset until the batch is closed.
     */
    private Envelope copyEnvelope(Envelope source) {
        Envelope envelope = new Envelope();
        envelope.requestId = source.requestId;

        Envelope.Body body = new Envelope.Body();
        envelope.body = body;
        body.payload = new Envelope.Payload();
        body.payload.type = source.body.payload.type;
        body.payload.name = source.body.payload.name;
        body.payload.count = source.body.payload.count;
        body.payload.extras = source.body.payload.extras;

        return envelope;
    }

    @Override
    public NetworkRequest toRequest(List<ValueWithMeta<Envelope, Meta>> envelope) {
        // Only request-to-envelope conversion exists; the reverse always throws.
        throw new UnsupportedOperationException();
    }


}
