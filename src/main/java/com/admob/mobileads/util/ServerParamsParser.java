/*
 * Parses the server parameter string as a JSON object and wraps it in ServerParams.
 */
package com.admob.mobileads.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerParamsParser {

    private ServerParamsParser() {
    }

    @NonNull
    public static ServerParams parse(@Nullable String serverParameter) throws JSONException {
        // Null becomes a JSONException, so callers handle it with the same catch as malformed
        // JSON, which the JSONObject constructor reports.
        if (serverParameter == null) {
            throw new JSONException("Server parameter must be not null");
        }

        JSONObject json = new JSONObject(serverParameter);
        return new ServerParams(json);
    }
}
