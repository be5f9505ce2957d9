// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): a native ad. Registering
// views draws the placeholder icon and media as solid colours and makes the clickable views click
// the ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {

    public enum AdCreativeType { IMAGE, VIDEO, CAROUSEL, UNKNOWN }

    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public AdCreativeType getAdCreativeType() {
        // Always IMAGE once loaded, whereas the SDK reports the creative's real type.
        return isAdLoaded() ? AdCreativeType.IMAGE : AdCreativeType.UNKNOWN;
    }

    /**
     * The view argument is ignored, and no impression is logged.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView,
                                           List<View> clickViews) {
        unregisterView();
        if (mediaView != null) {
            mediaView.setBackgroundColor(Color.GRAY);
        }
        if (adIconView != null && getAdIcon() != null) {
            adIconView.setImageDrawable(new ColorDrawable(Color.DKGRAY));
        }
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
            clickableViews.add(clickView);
        }
    }

    @Override
    public void unregisterView() {
        for (View clickView : clickableViews) {
            clickView.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
