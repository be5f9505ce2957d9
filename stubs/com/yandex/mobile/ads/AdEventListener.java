// Stand-in for the Yandex Mobile Ads SDK (ad service, not rebuilt): the events a banner reports.
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
