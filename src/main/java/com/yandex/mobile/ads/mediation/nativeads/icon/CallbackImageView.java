/*
 * An ImageView that reports every drawable set on it, null included, to an optional listener,
 * letting code observe when another component fills the view.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

final class CallbackImageView extends ImageView {

    @Nullable
    private DrawableListener drawableListener;

    public CallbackImageView(Context context) {
        super(context);
    }

    final void setDrawableListener(@Nullable DrawableListener listener) {
        this.drawableListener = listener;
    }

    @Override
    public final void setImageDrawable(@Nullable Drawable drawable) {
        // The view already holds the drawable when the listener is told; setting the listener to
        // null stops further reports.
        super.setImageDrawable(drawable);
        if (drawableListener != null) {
            drawableListener.onDrawableSet(drawable);
        }
    }
}
