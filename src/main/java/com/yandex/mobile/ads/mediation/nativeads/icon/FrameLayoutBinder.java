/*
 * Moves a FrameLayout's views into a native ad wrapper and back again. bindView unwraps first,
 * detaches the wrapper from any old parent, moves the children in, then adds the wrapper at full
 * size; clearView puts the children back at the wrapper's old index.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yandex.mobile.ads.mediation.base.AdMobRequestConfig;

/**
 * For a FrameLayout ad view: its children move into the UnifiedNativeAdView, which becomes its only
 * child. Clearing moves them back.
 */
final class FrameLayoutBinder implements NativeAdViewBinder {

    @Override
    public void bindView(View adView, UnifiedNativeAdView unifiedNativeAdView, AdMobRequestConfig config) {
        // An earlier bind is undone first, so the frame again holds the app's own views before
        // they move.
        clearView(adView);
        FrameLayout frameLayout = (FrameLayout) adView;
        ViewParent parent = unifiedNativeAdView.getParent();
        // A view that already has a parent can't be added elsewhere; addView would throw
        // IllegalStateException.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(unifiedNativeAdView);
        }
        // Always index 0, because each removal shifts the rest down; this keeps the children in
        // their order.
        while (frameLayout.getChildCount() > 0) {
            View child = frameLayout.getChildAt(0);
            frameLayout.removeViewAt(0);
            unifiedNativeAdView.addView(child);
        }
        frameLayout.addView(unifiedNativeAdView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void clearView(View adView) {
        FrameLayout frameLayout = (FrameLayout) adView;
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            if (frameLayout.getChildAt(i) instanceof UnifiedNativeAdView) {
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) frameLayout.getChildAt(i);
                frameLayout.removeViewAt(i);
                while (unifiedNativeAdView.getChildCount() > 0) {
                    View child = unifiedNativeAdView.getChildAt(0);
                    unifiedNativeAdView.removeViewAt(0);
                    // i++ places each child after the last one, starting at the wrapper's slot:
                    // [X, W(A,B), Y] becomes [X, A, B, Y].
                    frameLayout.addView(child, i++);
                }
                // Only the first wrapper is unwrapped; if there is none, nothing changes.
                return;
            }
        }
    }
}
