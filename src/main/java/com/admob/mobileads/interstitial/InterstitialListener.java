/*
 * Relays interstitial events from the Yandex ad SDK to an AdMob custom-event interstitial
 * listener, mapping by meaning rather than by name. Being shown is reported as opened and being
 * dismissed as closed. The SDK's own opened callback only counts as a click, and its closed
 * callback is ignored.
 */
package com.admob.mobileads.interstitial;

import androidx.annotation.NonNull;

import com.admob.mobileads.util.AdErrorUtils;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialEventListener;

public final class InterstitialListener implements InterstitialEventListener {

    private final CustomEventInterstitialListener listener;

    public InterstitialListener(CustomEventInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
        listener.onAdClicked();
        listener.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        listener.onAdClicked();
    }

    @Override
    public void onInterstitialDismissed() {
        listener.onAdClosed();
    }

    @Override
    public void onInterstitialFailedToLoad(@NonNull AdRequestError adRequestError) {
        int error = AdErrorUtils.toErrorCode(adRequestError);
        listener.onAdFailedToLoad(error);
    }

    @Override
    public void onInterstitialLoaded() {
        listener.onAdLoaded();
    }

    @Override
    public void onInterstitialShown() {
        listener.onAdOpened();
    }
}
