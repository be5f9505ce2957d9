/*
 * Loads and shows a Facebook Audience Network interstitial for the mediation host.
 * loadInterstitial reads the placement id and optional bid from the local and server extras, waits
 * for the SDK initializer, and only in its success callback creates the InterstitialAd and starts
 * the load with a listener that relays events to the mediation listener. An empty placement id, an
 * initializer failure, or an exception thrown while preparing the request each report through
 * onInterstitialFailedToLoad. The interstitialAd field is shared by isLoaded, showInterstitial and
 * onInvalidate, and stays null until initialization succeeds, so those calls do nothing before
 * then.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.ads.InterstitialAd;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterInfoFactory;
import com.yandex.mobile.ads.mediation.base.FacebookErrors;
import com.yandex.mobile.ads.mediation.base.FacebookRequestParameters;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public class FacebookInterstitialAdapter extends MediatedInterstitialAdapter {

    private final FacebookErrors errors = new FacebookErrors();
    private final FacebookAdapterInfoFactory infoProvider = new FacebookAdapterInfoFactory();
    private final FacebookSdkInitializer initializer = FacebookSdkInitializer.getInstance();

    /* package */ InterstitialAd interstitialAd;

    FacebookInterstitialAdapter() {}

    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return FacebookAdapterInfoFactory.createAdapterInfo();
    }

    @Override
    public boolean isLoaded() {
        // Reports loaded only after SDK initialization has created the ad and the ad reports
        // loaded.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public void loadInterstitial(Context context,
        MediatedInterstitialAdapterListener mediatedListener,
        Map<String, Object> localExtras, Map<String, String> serverExtras)
    {
        try {
            final FacebookRequestParameters requestParameters =
                    new FacebookRequestParameters(localExtras, serverExtras);
            final String placementId = requestParameters.getPlacementId();
            // TextUtils.isEmpty is true for both null and "", so either one skips the SDK entirely
            // and fails at once with an invalid-request error.
            if (TextUtils.isEmpty(placementId) == false) {
                FacebookSdkInitializer.Callback initListener = new FacebookSdkInitializer.Callback() {
                    @Override
                    public void onSuccess() {
                        // The ad exists only from this point, which is why every other method
                        // null-checks the field.
                        interstitialAd = new InterstitialAd(context, placementId);
                        InterstitialAd.InterstitialAdLoadConfigBuilder loadConfigBuilder =
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(new FacebookInterstitialListener(mediatedListener));
                        String bid = requestParameters.getBid();
                        // The bid is attached only when non-empty; otherwise the config carries
                        // just the listener.
                        if (TextUtils.isEmpty(bid) == false) {
                            loadConfigBuilder = loadConfigBuilder.withBid(bid);
                        }
                        interstitialAd.loadAd(loadConfigBuilder.build());
                    }

                    @Override
                    public void onFailure(@NonNull AdRequestError error) {
                        mediatedListener.onInterstitialFailedToLoad(error);
                    }
                };
                initializer.initialize(context, initListener);
            } else {
                AdRequestError requestError = FacebookErrors.createInvalidRequest("Invalid ad request parameters");
                mediatedListener.onInterstitialFailedToLoad(requestError);
            }
        } catch (Exception e) {
            // Catches exceptions thrown synchronously while parsing the extras or calling
            // initialize; getMessage may return null here.
            AdRequestError requestError = FacebookErrors.createInternalError(e.getMessage());
            mediatedListener.onInterstitialFailedToLoad(requestError);
        }
    }

    @Override
    void onInvalidate() {
        // Before a successful initialization there is no ad to destroy.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // An invalidated ad is not shown, and no callback is sent from here in that case.
            if (interstitialAd.isAdInvalidated() == false) {
                interstitialAd.show();
            }
        }
    }
}
