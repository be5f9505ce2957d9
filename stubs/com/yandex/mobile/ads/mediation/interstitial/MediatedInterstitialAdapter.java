// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): the base of an
// interstitial adapter, which the SDK creates by class name.
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.AdapterInfoSource;

import java.util.Map;

public abstract class MediatedInterstitialAdapter extends AdapterInfoSource {

    abstract boolean isLoaded();

    abstract void loadInterstitial(Context context, MediatedInterstitialAdapterListener listener,
                                   Map<String, Object> localExtras, Map<String, String> serverExtras);

    abstract void onInvalidate();

    abstract void showInterstitial();
}
