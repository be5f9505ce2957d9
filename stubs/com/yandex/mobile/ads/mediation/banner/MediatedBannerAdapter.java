// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): the base of a banner
// adapter, which the SDK creates by class name.
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.AdapterInfoSource;

import java.util.Map;

public abstract class MediatedBannerAdapter extends AdapterInfoSource {

    abstract void loadBanner(Context context, MediatedBannerAdapterListener listener,
                             Map<String, Object> localExtras, Map<String, String> serverExtras);

    abstract void onInvalidate();
}
