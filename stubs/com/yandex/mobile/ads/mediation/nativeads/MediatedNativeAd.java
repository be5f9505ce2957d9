// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): a loaded native ad as
// the SDK shows it in the app's views.
package com.yandex.mobile.ads.mediation.nativeads;

import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

public interface MediatedNativeAd {
    MediatedNativeAdAssets getMediatedNativeAdAssets();

    void bindNativeAd(NativeAdViewBinder viewBinder);

    void unbindNativeAd(NativeAdViewBinder viewBinder);

    void destroy();
}
