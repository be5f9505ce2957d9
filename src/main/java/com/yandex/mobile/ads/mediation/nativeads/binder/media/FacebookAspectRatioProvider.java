/*
 * Computes a width-to-height ratio for a Facebook native ad from its cover image and falls back to
 * 16/9 when none can be derived.
 */
package com.yandex.mobile.ads.mediation.nativeads.binder.media;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

public final class FacebookAspectRatioProvider {

    private static final float DEFAULT_ASPECT_RATIO = (float)16 / 9;

    public static float getAspectRatio(final NativeAd ad) {
        Float aspectRatio = null;
        if (ad.getAdCreativeType() == NativeAd.AdCreativeType.IMAGE) {
            final NativeAdBase.Image image = ad.getAdCoverImage();
            if (image != null) {
                final int width = image.getWidth();
                final int height = image.getHeight();
                if (width > 0 && height > 0) {
                    aspectRatio = (float)width / height;
                }
            }
        }
        // Reached for non-image creatives, a missing cover or a side of zero or less; a 1200x600
        // cover instead gives 2.0.
        if (aspectRatio == null || aspectRatio == 0f) {
            aspectRatio = DEFAULT_ASPECT_RATIO;
        }
        return aspectRatio;
    }

}
