// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): what a rewarded adapter
// reports; onRewarded leaves the reward's amount and type to the SDK's own settings.
package com.yandex.mobile.ads.mediation.rewarded;

import com.yandex.mobile.ads.AdRequestError;

public interface MediatedRewardedAdapterListener {
    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(AdRequestError error);

    void onRewardedAdShown();

    void onRewardedAdDismissed();

    void onRewardedAdClicked();

    void onRewarded();
}
