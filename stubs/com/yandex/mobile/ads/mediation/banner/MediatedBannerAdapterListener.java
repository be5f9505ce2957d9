// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): what a banner adapter
// reports.
package com.yandex.mobile.ads.mediation.banner;

import android.view.View;

import com.yandex.mobile.ads.AdRequestError;

public interface MediatedBannerAdapterListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(AdRequestError error);

    void onAdClicked();

    void onAdImpression();
}
