/*
 * Forwards Facebook callbacks one-to-one to the adapter listener and ignores which Ad fired them;
 * errors go through the error handler rather than straight to the listener.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Passes the Facebook rewarded video's events on to the SDK's rewarded listener; a video watched
 * to its end earns the reward.
 */
final class FacebookRewardedAdListener implements RewardedVideoAdListener {

    private final FacebookRewardedErrorHandler errorHandler;
    private final MediatedRewardedAdapterListener listener;

    FacebookRewardedAdListener(FacebookRewardedErrorHandler errorHandler,
                               MediatedRewardedAdapterListener listener) {
        this.errorHandler = errorHandler;
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Every Facebook error, whenever it comes, is reported as a failure to load.
        errorHandler.handleAdError(adError, listener);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onRewardedAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onRewardedAdClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The logged impression, not the start of the video, counts as the ad being shown.
        listener.onRewardedAdShown();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The reward follows completion only; a close without completion just dismisses.
        listener.onRewarded();
    }

    @Override
    public void onRewardedVideoClosed() {
        listener.onRewardedAdDismissed();
    }
}
