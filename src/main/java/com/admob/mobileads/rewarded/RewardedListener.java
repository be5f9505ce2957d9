/*
 * Relays rewarded-ad events from the Yandex ad SDK to AdMob's mediation callbacks. A successful
 * load passes the mediation ad to the load callback and keeps the event callback it returns. Until
 * then that field is null, and show, click, dismiss and reward events are dropped. Load failures
 * reach the load callback as a text description.
 */
package com.admob.mobileads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

public final class RewardedListener extends RewardedAdEventListener {

    private final MediationRewardedAd mediationRewardedAd;

    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;

    /**
     * Assigned only in onAdLoaded, and every event handler checks it for null.
     */
    private MediationRewardedAdCallback callback;

    public RewardedListener(@NonNull MediationRewardedAd mediationRewardedAd,
                            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.mediationRewardedAd = mediationRewardedAd;
        this.loadCallback = loadCallback;
    }

    /**
     * Closing is reported from onAdDismissed instead.
     */
    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdDismissed() {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        // A null error still produces a failure report, using a fixed message.
        if (adRequestError != null) {
            loadCallback.onFailure(adRequestError.getDescription());
        } else {
            loadCallback.onFailure("Failed to load ad");
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (callback != null) {
            callback.reportAdClicked();
        }
    }

    @Override
    public void onAdLoaded() {
        callback = loadCallback.onSuccess(mediationRewardedAd);
    }

    @Override
    public void onAdOpened() {
        if (callback != null) {
            callback.reportAdClicked();
        }
    }

    @Override
    public void onAdShown() {
        if (callback != null) {
            // Shown is reported both as opened and as the start of the video, in that order.
            callback.onAdOpened();
            callback.onVideoStart();
        }
    }

    @Override
    public void onRewarded(Reward reward) {
        if (callback != null) {
            // The Reward is wrapped rather than read here, so AdMob gets amount and type from it
            // later.
            RewardItemAdapter rewardItem = new RewardItemAdapter(reward);
            callback.onUserEarnedReward(rewardItem);
        }
    }
}
