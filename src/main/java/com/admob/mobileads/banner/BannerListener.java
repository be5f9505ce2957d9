/*
 * Relays banner events from the Yandex ad SDK to an AdMob custom-event banner listener. Each
 * callback maps one to one, except that opening the ad or leaving the application is first
 * reported as a click.
 */
package com.admob.mobileads.banner;

import androidx.annotation.NonNull;

import com.admob.mobileads.util.AdErrorUtils;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdView;

public final class BannerListener implements AdEventListener {

    private final AdView adView;

    private final CustomEventBannerListener listener;

    public BannerListener(AdView adView, CustomEventBannerListener listener) {
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        // Unknown codes and a null error both come back from AdErrorUtils as 0.
        int error = AdErrorUtils.toErrorCode(adRequestError);
        listener.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLeftApplication() {
        listener.onAdClicked();
        listener.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        // The AdView given at construction is what AdMob receives as the loaded banner, so it must
        // be the view whose load triggered this listener.
        listener.onAdLoaded(adView);
    }

    @Override
    public void onAdOpened() {
        listener.onAdClicked();
        listener.onAdOpened();
    }
}
