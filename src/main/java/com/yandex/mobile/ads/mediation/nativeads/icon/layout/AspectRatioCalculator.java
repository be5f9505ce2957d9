/*
 * Converts between sides for one ratio; the two directions need not round-trip, as the examples
 * below show.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon.layout;

/**
 * Derives one side from the other for a fixed width-to-height ratio, rounding to the nearest pixel.
 */
final class AspectRatioCalculator {

    private final float aspectRatio;

    AspectRatioCalculator(final float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Ratio 1.5, width 100: 66.67 rounds to 67.
     */
    final int calculateHeight(final int width) {
        return Math.round(width / aspectRatio);
    }

    /**
     * Ratio 1.5, height 67: 100.5 rounds up to 101, not back to 100.
     */
    final int calculateWidth(final int height) {
        return Math.round(height * aspectRatio);
    }

}
