/*
 * Reads VERSION_NAME from the Audience Network library's BuildConfig and returns it unchanged.
 */
package com.yandex.mobile.ads.mediation.base;

import com.facebook.ads.BuildConfig;

/**
 * The version of the bundled Audience Network SDK, reported as the network SDK version.
 */
public final class FacebookSdkInfo {

    public static String getSdkVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
