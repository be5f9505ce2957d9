/*
 * Extracts a NativeAd's icon by registering the ad with throwaway views so the SDK fills a
 * CallbackImageView, then capturing the drawable it sets. Whichever comes first, the drawable
 * callback or a 500 ms timeout, calls finish on the main looper; finish clears the listener and
 * all pending handler messages, unregisters the ad and hands the drawable or null to the callback.
 * start is called once, after construction.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.Arrays;
import java.util.List;

final class IconLoadTask {

    private final NativeAd nativeAd;
    private final Context appContext;
    private final IconLoadListener callback;
    final Handler mainHandler;
    private final CallbackImageView imageView;
    private boolean done;

    IconLoadTask(Context context, NativeAd nativeAd, IconLoadListener onIconLoadCallback) {
        appContext = context.getApplicationContext();
        this.nativeAd = nativeAd;
        callback = onIconLoadCallback;
        mainHandler = new Handler(Looper.getMainLooper());
        imageView = new CallbackImageView(context);
    }

    /**
     * Removing every pending message means the first finish to run cancels the other queued
     * runnable, and clearing the listener drops later drawables.
     */
    final synchronized void finish(@Nullable Drawable drawable) {
        done = true;
        imageView.setDrawableListener(null);
        mainHandler.removeCallbacksAndMessages(null);
        nativeAd.unregisterView();
        callback.onIconLoaded(drawable);
    }

    final void start() {
        imageView.setDrawableListener(new DrawableListener() {
            @Override
            public final void onDrawableSet(final Drawable drawable) {
                // Posting defers finish until after setImageDrawable has returned rather than
                // running it inside that call.
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        finish(drawable);
                    }
                });
            }
        });
        // Gives up with no icon if none is set within 500 ms.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                finish(null);
            }
        }, 500L);

        // These views are never attached to a window; they exist only to satisfy
        // registerViewForInteraction.
        FrameLayout mediaViewContainer = new FrameLayout(appContext);
        MediaView mediaView = new MediaView(appContext);
        List<View> clickableViews = Arrays.asList(mediaView, imageView);

        // Registering the imageView as the icon view is what makes the SDK set the drawable that
        // the listener captures.
        nativeAd.registerViewForInteraction(mediaViewContainer, mediaView, imageView, clickableViews);
    }
}
