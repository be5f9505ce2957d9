/*
 * Cancels by tag across both dispatcher lists, queued calls first and then running ones. The tag
 * must not be null, since equals is called on it; calls without a matching tag are left alone.
 */
package com.mapzen.tangram;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    /**
     * Cancels every queued or running call of the client whose request carries the given tag.
     */
    public static void cancelCallWithTag(OkHttpClient client, Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
