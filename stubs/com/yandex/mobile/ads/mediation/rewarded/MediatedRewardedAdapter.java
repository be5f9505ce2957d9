// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): the base of a rewarded
// adapter, which the SDK creates by class name.
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.AdapterInfoSource;

import java.util.Map;

public abstract class MediatedRewardedAdapter extends AdapterInfoSource {

    abstract boolean isLoaded();

    abstract void loadRewardedAd(Context context, MediatedRewardedAdapterListener listener,
                                 Map<String, Object> localExtras, Map<String, String> serverExtras);

    abstract void onInvalidate();

    abstract void showRewardedAd();
}
