// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): what a native ad adapter
// reports.
package com.yandex.mobile.ads.mediation.nativeads;

import com.yandex.mobile.ads.AdRequestError;

public interface MediatedNativeAdapterListener {
    void onAdLoaded(MediatedNativeAd ad);

    void onAdFailedToLoad(AdRequestError error);

    void onAdClicked();

    void onAdImpression();
}
