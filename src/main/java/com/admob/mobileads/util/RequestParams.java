/*
 * Builds a new map identifying the adapter for each request AdRequestFactory makes. It holds the
 * network name, the Google Mobile Ads SDK version when that can be read, and the adapter version.
 */
package com.admob.mobileads.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

final class RequestParams {

    private RequestParams() {
    }

    @NonNull
    static Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();

        map.put("adapter_network_name", "admob");

        String sdkVersion = getSdkVersion();
        if (sdkVersion != null) {
            map.put("adapter_network_sdk_version", sdkVersion);
        }

        // Same version string as VersionUtils.getAdapterVersion, so the two need to be changed
        // together.
        map.put("adapter_version", "0.6.0");

        return map;
    }

    @Nullable
    private static String getSdkVersion() {
        String sdkVersion;
        // Any Throwable is caught, so a failure to read the version only leaves its key out.
        try {
            sdkVersion = MobileAds.getVersionString();
        } catch (Throwable t) {
            sdkVersion = null;
        }
        return sdkVersion;
    }
}
