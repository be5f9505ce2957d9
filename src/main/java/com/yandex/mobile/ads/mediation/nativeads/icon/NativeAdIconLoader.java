/*
 * Starts an icon load for a native ad, reporting null at once when the ad has no icon.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAd;

public final class NativeAdIconLoader {

    public static void loadIcon(@NonNull Context context, @NonNull NativeAd nativeAd,
                                @NonNull IconLoadListener iconLoadListener) {
        // Without an icon the listener is called synchronously on the caller's thread; otherwise
        // the result arrives later via IconLoadTask.
        if (nativeAd.getAdIcon() != null) {
            new IconLoadTask(context, nativeAd, iconLoadListener).start();
        } else {
            iconLoadListener.onIconLoaded(null);
        }
    }
}
