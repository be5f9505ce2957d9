/*
 * Bridges Audience Network native callbacks to MediatedNativeAdapterListener. A load takes two
 * steps: onAdLoaded starts an icon fetch for the NativeAd held here, and only the icon callback
 * sets the icon on the wrapper and reports the load. Errors, clicks and impressions pass straight
 * through, with errors converted by FacebookErrors.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.yandex.mobile.ads.mediation.base.FacebookErrors;
import com.yandex.mobile.ads.mediation.nativeads.icon.IconLoadListener;
import com.yandex.mobile.ads.nativeads.FacebookNativeAdWrapper;

/**
 * Passes the Facebook native ad's events on to the SDK's native listener. A loaded ad is reported
 * once its icon has been fetched, so the assets carry it. The icon is fetched with the image
 * loader's context; the context given here is the same one.
 */
final class FacebookNativeAdListener implements NativeAdListener {

    private final NativeAd nativeAd;
    private final FacebookErrors errors;
    private final FacebookImageLoader imageLoader;
    private final FacebookNativeAdWrapper adWrapper;
    private final MediatedNativeAdapterListener listener;

    FacebookNativeAdListener(Context context, NativeAd nativeAd, FacebookErrors errors,
                             FacebookImageLoader imageLoader, FacebookNativeAdWrapper adWrapper,
                             MediatedNativeAdapterListener listener) {
        this.nativeAd = nativeAd;
        this.errors = errors;
        this.imageLoader = imageLoader;
        this.adWrapper = adWrapper;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The nativeAd field, not the Ad argument, goes to the loader. The listener hears of the
        // load only when onIconLoaded runs, so a fetch that never calls back leaves the load
        // unreported.
        imageLoader.loadIcon(nativeAd, new IconLoadListener() {
            @Override
            public void onIconLoaded(Drawable drawable) {
                // The icon is set before the report, so the wrapper handed over already carries
                // it.
                adWrapper.setIcon(drawable);
                listener.onAdLoaded(adWrapper);
            }
        });
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onAdFailedToLoad(errors.fromAdError(adError));
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onAdClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        listener.onAdImpression();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // The media is shown by the MediaView once the ad is bound.
    }
}
