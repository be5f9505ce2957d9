// Stand-in for Google Mobile Ads (ad service, not rebuilt): the events a loaded mediated rewarded ad reports.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdClicked();

    void onVideoStart();

    void onUserEarnedReward(RewardItem rewardItem);
}
