// Stand-in for Google Mobile Ads (ad service, not rebuilt): the SDK entry point, here only its version.
package com.google.android.gms.ads;

public class MobileAds {
    private MobileAds() {
    }

    public static String getVersionString() {
        // A fixed string; the real SDK reports the version of the SDK actually running.
        return "19.0.0";
    }
}
