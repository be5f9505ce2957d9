/*
 * Forwards each Audience Network banner callback to the matching MediatedBannerAdapterListener
 * call, translating errors through the FacebookErrors instance. The Ad argument is not used: a
 * load reports the AdView fixed at construction, so the listener must be attached to that same
 * view.
 */
package com.yandex.mobile.ads.mediation.banner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.yandex.mobile.ads.mediation.base.FacebookErrors;

/**
 * Passes the Facebook banner's events on to the SDK's banner listener; a load reports the ad view.
 */
final class FacebookBannerAdListener implements AdListener {

    private final AdView adView;
    private final FacebookErrors errorFactory;
    private final MediatedBannerAdapterListener listener;

    FacebookBannerAdListener(AdView adView, FacebookErrors errorFactory,
                             MediatedBannerAdapterListener listener) {
        this.adView = adView;
        this.errorFactory = errorFactory;
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The error is converted before it is passed on, so the mediation listener never receives
        // an AdError.
        listener.onAdFailedToLoad(errorFactory.fromAdError(adError));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onAdLoaded(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onAdClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        listener.onAdImpression();
    }
}
