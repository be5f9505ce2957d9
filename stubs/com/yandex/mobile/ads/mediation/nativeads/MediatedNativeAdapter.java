// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): the base of a native ad
// adapter, which the SDK creates by class name.
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.AdapterInfoSource;

import java.util.Map;

public abstract class MediatedNativeAdapter extends AdapterInfoSource {

    abstract void loadAd(Context context, MediatedNativeAdapterListener listener,
                         Map<String, Object> localExtras, Map<String, String> serverExtras);
}
