/*
 * Keeps the adapter's Context so callers can ask for an icon with just the ad and a listener; the
 * work itself is done by NativeAdIconLoader.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.yandex.mobile.ads.mediation.nativeads.icon.IconLoadListener;
import com.yandex.mobile.ads.mediation.nativeads.icon.NativeAdIconLoader;

/**
 * Loads a native ad's icon with the context the adapter was loaded in.
 */
final class FacebookImageLoader {

    private final Context context;

    FacebookImageLoader(Context context) {
        this.context = context;
    }

    void loadIcon(NativeAd nativeAd, IconLoadListener listener) {
        NativeAdIconLoader.loadIcon(context, nativeAd, listener);
    }
}
