// Stand-in for the Yandex Mobile Ads SDK (ad service, not rebuilt): the events an interstitial reports.
package com.yandex.mobile.ads;

public interface InterstitialEventListener {
    void onInterstitialLoaded();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onInterstitialShown();

    void onInterstitialDismissed();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
