/*
 * Wraps one value read from the mediation JSON: the constructor looks up the blockID key once and
 * keeps it, so the object never changes after it is built.
 */
package com.admob.mobileads.util;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AdMob server parameter as parsed by ServerParamsParser: the Yandex block ID the ad is loaded
 * by. A parameter without a block ID throws JSONException.
 */
public final class ServerParams {

    private static final String BLOCK_ID = "blockID";

    @NonNull
    private final String blockId;

    public ServerParams(@NonNull JSONObject json) throws JSONException {
        blockId = json.getString(BLOCK_ID);
    }

    @NonNull
    public String getBlockId() {
        return blockId;
    }
}
