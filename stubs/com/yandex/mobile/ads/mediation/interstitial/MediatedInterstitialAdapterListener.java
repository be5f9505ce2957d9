// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): what an interstitial
// adapter reports.
package com.yandex.mobile.ads.mediation.interstitial;

import com.yandex.mobile.ads.AdRequestError;

public interface MediatedInterstitialAdapterListener {
    void onInterstitialLoaded();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onInterstitialShown();

    void onInterstitialDismissed();

    void onInterstitialClicked();
}
