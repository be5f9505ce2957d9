// Stand-in for the Yandex Mobile Ads SDK (ad service, not rebuilt): the events a rewarded ad reports.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.AdRequestError;

public abstract class RewardedAdEventListener {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(AdRequestError error);

    public abstract void onAdShown();

    public abstract void onAdDismissed();

    public abstract void onRewarded(Reward reward);

    public abstract void onAdOpened();

    public abstract void onAdClosed();

    public abstract void onAdLeftApplication();
}
