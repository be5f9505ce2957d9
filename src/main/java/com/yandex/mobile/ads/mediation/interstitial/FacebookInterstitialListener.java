/*
 * Forwards Audience Network interstitial callbacks to the matching
 * MediatedInterstitialAdapterListener calls, converting errors with the static
 * FacebookErrors.fromAdError. A normal run reports loaded, then shown from
 * onInterstitialDisplayed, then dismissed.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.yandex.mobile.ads.mediation.base.FacebookErrors;

/**
 * Passes the Facebook interstitial's events on to the SDK's interstitial listener.
 */
final class FacebookInterstitialListener implements InterstitialAdListener {

    private final MediatedInterstitialAdapterListener listener;

    FacebookInterstitialListener(MediatedInterstitialAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The AdError is converted first, so the mediation side only sees its own error type.
        listener.onInterstitialFailedToLoad(FacebookErrors.fromAdError(adError));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onInterstitialLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onInterstitialClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The show is reported from onInterstitialDisplayed.
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        listener.onInterstitialShown();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        listener.onInterstitialDismissed();
    }
}
