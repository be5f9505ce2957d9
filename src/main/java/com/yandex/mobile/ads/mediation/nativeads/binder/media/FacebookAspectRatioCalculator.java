/*
 * Rounds to the nearest pixel: with a ratio of 1.91, a width of 382 gives a height of 200, and a
 * height of 100 gives a width of 191.
 */
package com.yandex.mobile.ads.mediation.nativeads.binder.media;

/**
 * Derives one side from the other for a fixed width-to-height ratio, rounding to the nearest pixel.
 */
final class FacebookAspectRatioCalculator {

    private final float aspectRatio;

    FacebookAspectRatioCalculator(final float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * A ratio of 0 makes the division infinite, and Math.round then returns Integer.MAX_VALUE.
     */
    final int calculateHeight(final int width) {
        return Math.round(width / aspectRatio);
    }

    final int calculateWidth(final int height) {
        return Math.round(height * aspectRatio);
    }

}
