/*
 * Asks MobileAds for its version string on each call; nothing is cached here.
 */
package com.yandex.mobile.ads.mediation.base;

import com.google.android.gms.ads.MobileAds;

/**
 * The version of the bundled Google Mobile Ads SDK, reported as the network SDK version.
 */
public final class AdMobSdkInfo {

    public static String getSdkVersion() {
        return MobileAds.getVersionString();
    }
}
