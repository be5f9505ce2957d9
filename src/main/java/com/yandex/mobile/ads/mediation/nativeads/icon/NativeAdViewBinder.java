package com.yandex.mobile.ads.mediation.nativeads.icon;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yandex.mobile.ads.mediation.base.AdMobRequestConfig;

/**
 * Binds a native ad view into an AdMob UnifiedNativeAdView.
 */

public interface NativeAdViewBinder {

    /**
     * NativeAdViewBinders picks the implementation from the runtime type of the ad view.
     */
    void bindView(View adView, UnifiedNativeAdView unifiedNativeAdView, AdMobRequestConfig config);

    void clearView(View adView);
}
