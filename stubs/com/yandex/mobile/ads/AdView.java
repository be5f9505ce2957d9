// Stand-in for the Yandex Mobile Ads SDK (ad service, not rebuilt): a banner view. A load shows a plain placeholder (one solid
// colour) and reports it loaded.
package com.yandex.mobile.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String blockId;
    private AdEventListener adEventListener;

    public AdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(Color.LTGRAY);
        if (adEventListener != null) {
            adEventListener.onAdLoaded();
        }
    }
}
