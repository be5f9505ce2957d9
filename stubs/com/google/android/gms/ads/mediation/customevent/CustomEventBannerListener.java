// Stand-in for Google Mobile Ads (ad service, not rebuilt): the events a custom event banner reports; a load hands over its view.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener extends CustomEventListener {
    void onAdLoaded(View view);
}
