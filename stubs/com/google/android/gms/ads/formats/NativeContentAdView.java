// Stand-in for Google Mobile Ads (ad service, not rebuilt): the container a content native ad's views are registered in.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
    private View advertiserView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public View getAdvertiserView() { return advertiserView; }
    /**
     * Only stores the view; the real setter registers an asset.
     */
    public void setAdvertiserView(View view) { advertiserView = view; }
}
