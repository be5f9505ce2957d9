/*
 * Adjusts width and height measure specs so that a side left open is derived from the other, exact
 * side through the ratio calculator and then pinned as EXACTLY.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon.layout;

import android.view.View;

final class AspectRatioMeasurer {

    private final AspectRatioCalculator calculator;
    /**
     * Shared result object: each measure call overwrites and returns this same instance.
     */
    private final MeasuredSize size = new MeasuredSize();

    AspectRatioMeasurer(final float aspectRatio) {
        calculator = new AspectRatioCalculator(aspectRatio);
    }

    private static int resolveSize(final int size, final int maximum, final int mode) {
        // Only AT_MOST caps the value; with EXACTLY or UNSPECIFIED the preferred size passes
        // through.
        return mode == View.MeasureSpec.AT_MOST ? Math.min(maximum, size) : size;
    }

    // When one dimension is exact and the other is not, the other one is derived from the aspect ratio.
    final MeasuredSize measure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Example: width EXACTLY 200 and height AT_MOST 100; if the calculator yields 120, the
        // height spec becomes EXACTLY 100.
        if (widthMode == View.MeasureSpec.EXACTLY && isUnspecified(heightMode)) {
            final int newHeight = calculator.calculateHeight(width);
            heightMeasureSpec = makeExactSpec(newHeight, height, heightMode);
        } else if (heightMode == View.MeasureSpec.EXACTLY && isUnspecified(widthMode)) {
            final int newWidth = calculator.calculateWidth(height);
            widthMeasureSpec = makeExactSpec(newWidth, width, widthMode);
        }
        size.width = widthMeasureSpec;
        size.height = heightMeasureSpec;
        return size;
    }

    private static int makeExactSpec(final int preferred, final int maximum, final int mode) {
        return View.MeasureSpec.makeMeasureSpec(
            resolveSize(preferred, maximum, mode),
            View.MeasureSpec.EXACTLY);
    }

    /**
     * Counts AT_MOST as open too, since it only bounds the size rather than fixing it.
     */
    private static boolean isUnspecified(final int mode) {
        return mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED;
    }

}
