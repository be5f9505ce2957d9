// Stand-in for Google Mobile Ads (ad service, not rebuilt): the events a custom event interstitial reports.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener extends CustomEventListener {
    void onAdLoaded();
}
