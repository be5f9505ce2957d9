/*
 * Frame layout sized by the ratio given to its constructor: onMeasure routes the incoming specs
 * through an AspectRatioMeasurer, then lets FrameLayout measure with the adjusted specs.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon.layout;

import android.content.Context;
import android.widget.FrameLayout;

public final class AspectRatioFrameLayout
    extends FrameLayout {

    private final AspectRatioMeasurer measurer;

    public AspectRatioFrameLayout(final Context context, final float aspectRatio) {
        super(context);
        measurer = new AspectRatioMeasurer(aspectRatio);
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final MeasuredSize size = measurer.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(size.width, size.height);
    }

}
