// Stand-in for Google Mobile Ads (ad service, not rebuilt): the container a native ad's views are
// registered in.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class UnifiedNativeAdView extends NativeAdView {
    private View iconView, priceView, storeView, advertiserView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public View getIconView() { return iconView; }
    /**
     * Only stores the view; the real setter also registers it as an ad asset.
     */
    public void setIconView(View view) { iconView = view; }
    public View getPriceView() { return priceView; }
    public void setPriceView(View view) { priceView = view; }
    public View getStoreView() { return storeView; }
    public void setStoreView(View view) { storeView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
}
