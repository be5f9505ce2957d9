// Stand-in for Google Mobile Ads (ad service, not rebuilt): the SDK's version.
package com.google.android.gms.ads;

public class MobileAds {
    public static String getVersionString() {
        return "0.0.0-stand-in";
    }
}
