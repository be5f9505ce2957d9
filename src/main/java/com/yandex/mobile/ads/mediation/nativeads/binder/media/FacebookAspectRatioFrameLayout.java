/*
 * A FrameLayout whose size follows the ratio passed at construction: each measure pass sends the
 * parent's specs through its measurer and measures the frame with the specs that come back.
 */
package com.yandex.mobile.ads.mediation.nativeads.binder.media;

import android.content.Context;
import android.widget.FrameLayout;

public final class FacebookAspectRatioFrameLayout
    extends FrameLayout {

    private final FacebookAspectRatioMeasurer measurer;

    public FacebookAspectRatioFrameLayout(final Context context, final float aspectRatio) {
        super(context);
        measurer = new FacebookAspectRatioMeasurer(aspectRatio);
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final FacebookMeasuredSize size = measurer.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(size.width, size.height);
    }

}
