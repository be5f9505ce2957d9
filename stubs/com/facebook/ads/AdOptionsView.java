// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): a native ad's AdChoices
// mark, drawn as one small solid square.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    private boolean singleIcon;

    /**
     * The nativeAd argument is ignored.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setSingleIcon(boolean singleIcon) {
        this.singleIcon = singleIcon;
    }
}
