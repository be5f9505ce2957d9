/*
 * Maps a height in dp to one of three fixed Audience Network sizes by walking them from tallest to
 * shortest.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import com.facebook.ads.AdSize;
import com.yandex.mobile.ads.mediation.base.FacebookRequestParameters;

/**
 * Picks the Facebook banner size for the requested height in dp. Facebook banners fill the width,
 * so only the height counts.
 */
final class FacebookBannerSizeProvider {

    /**
     * Largest first, so the tallest size that fits the requested height wins.
     */
    private static final AdSize[] SIZES = {
            AdSize.RECTANGLE_HEIGHT_250, AdSize.BANNER_HEIGHT_90, AdSize.BANNER_HEIGHT_50
    };

    /**
     * The local height comes first; the server's height is used when the app gave none. No height,
     * or one below the smallest banner, gives null.
     */
    static AdSize getAdSize(Context context, FacebookRequestParameters requestParameters) {
        Integer height = requestParameters.getHeight();
        if (height == null) {
            height = requestParameters.getParsedHeight();
        }
        // For example, 100 skips 250 and returns BANNER_HEIGHT_90, 60 returns BANNER_HEIGHT_50 and
        // 40 returns null; a height of 250 or more always gets the rectangle.
        if (height != null) {
            for (AdSize size : SIZES) {
                if (size.getHeight() <= height) {
                    return size;
                }
            }
        }
        return null;
    }
}
