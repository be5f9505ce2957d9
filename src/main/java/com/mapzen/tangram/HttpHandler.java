/*
 * Wraps an OkHttp client that has a disk cache for fetching URLs asynchronously. onRequest tags
 * each call with its URL, so onCancel can cancel the call by that same URL.
 */
package com.mapzen.tangram;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpHandler {
    private OkHttpClient okClient;
    protected Request.Builder okRequestBuilder = new Request.Builder();

    public HttpHandler(Context context) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        File cacheDirectory = new File(context.getCacheDir(), "map-cache");
        // The cache lives in a "map-cache" folder in the app's cache directory and is capped at 30
        // * 1024 * 1024 = 31,457,280 bytes.
        Cache cache = new Cache(cacheDirectory, 30 * 1024 * 1024);

        okClient = new OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cache(cache)
            .build();
    }

    public void onCancel(String url) {
        OkHttpUtils.cancelCallWithTag(okClient, url);
    }

    /**
     * Always returns true once the call is queued; the result reaches the caller only through the
     * callback.
     */
    public boolean onRequest(String url, Callback callback) {
        final Request okRequest = okRequestBuilder.tag(url).url(url).build();
        okClient.newCall(okRequest).enqueue(callback);
        return true;
    }
}
