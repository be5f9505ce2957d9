/*
 * Loads and shows a Facebook rewarded video through the mediation adapter interface.
 * loadRewardedAd reads a placement id and an optional bid from the extras and starts the shared
 * SDK initializer. Only the initializer's success callback creates the RewardedVideoAd and starts
 * loading it, with a FacebookRewardedAdListener built from the error handler and the mediation
 * listener. The ad object is the one piece of state: isLoaded and showRewardedAd check it, and
 * onInvalidate destroys and clears it.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAd.RewardedVideoAdLoadConfigBuilder;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterInfoFactory;
import com.yandex.mobile.ads.mediation.base.FacebookRequestParameters;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer.Callback;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public class FacebookRewardedAdapter extends MediatedRewardedAdapter {
    /**
     * Null until SDK initialization succeeds and again after onInvalidate; it is written from the
     * initializer callback.
     */
    RewardedVideoAd rewardedVideoAd;
    final FacebookRewardedErrorHandler errorHandler = new FacebookRewardedErrorHandler();
    private final FacebookAdapterInfoFactory adapterInfoProvider = new FacebookAdapterInfoFactory();
    private final FacebookSdkInitializer sdkInitializer = FacebookSdkInitializer.getInstance();

    FacebookRewardedAdapter() {
    }

    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return FacebookAdapterInfoFactory.createAdapterInfo();
    }

    @Override
    boolean isLoaded() {
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Override
    void loadRewardedAd(final Context context, final MediatedRewardedAdapterListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        try {
            final FacebookRequestParameters requestParameters = new FacebookRequestParameters(localExtras, serverExtras);
            final String placementId = requestParameters.getPlacementId();
            // TextUtils.isEmpty treats null and "" alike, so a missing or empty placement id skips
            // initialization and is reported as invalid parameters.
            if (!TextUtils.isEmpty(placementId)) {
                this.sdkInitializer.initialize(context, new Callback() {
                    @Override
                    public final void onSuccess() {
                        FacebookRewardedAdapter.this.rewardedVideoAd = new RewardedVideoAd(context, placementId);
                        FacebookRewardedAdListener adListener = new FacebookRewardedAdListener(FacebookRewardedAdapter.this.errorHandler, listener);
                        RewardedVideoAdLoadConfigBuilder builder = FacebookRewardedAdapter.this.rewardedVideoAd.buildLoadAdConfig().withAdListener(adListener);
                        String bid = requestParameters.getBid();
                        if (!TextUtils.isEmpty(bid)) {
                            // Without a non-empty bid the load config is built with the listener
                            // only.
                            builder = builder.withBid(bid);
                        }
                        FacebookRewardedAdapter.this.rewardedVideoAd.loadAd(builder.build());
                    }

                    @Override
                    public final void onFailure(AdRequestError error) {
                        listener.onRewardedAdFailedToLoad(error);
                    }
                });
                // Returning here keeps the invalid-parameter report below from firing after
                // initialization has been started.
                return;
            }
            FacebookRewardedErrorHandler.reportLoadFailure("Invalid ad request parameters", listener);
        } catch (Exception e) {
            // Any exception from reading the extras or starting initialization ends up here; its
            // message, possibly null, is passed on as the failure reason.
            FacebookRewardedErrorHandler.reportLoadFailure(e.getMessage(), listener);
        }
    }

    @Override
    void onInvalidate() {
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.destroy();
            this.rewardedVideoAd = null;
        }
    }

    @Override
    void showRewardedAd() {
        if (this.rewardedVideoAd != null && this.rewardedVideoAd.isAdLoaded()) {
            // A loaded but invalidated ad is not shown, and the call then returns without
            // notifying the listener.
            if (!this.rewardedVideoAd.isAdInvalidated()) {
                this.rewardedVideoAd.show();
            }
        }
    }
}
