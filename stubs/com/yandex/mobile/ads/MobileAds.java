// Stand-in for the Yandex Mobile Ads SDK (ad service, not rebuilt): the SDK entry point, here only its version.
package com.yandex.mobile.ads;

public class MobileAds {
    private MobileAds() {
    }

    public static String getLibraryVersion() {
        return "2.80.0";
    }
}
