/*
 * Wraps any ad view in a UnifiedNativeAdView that takes over its slot in the parent, and unwraps
 * it again. bindView always calls clearView first, so binding twice leaves only one wrapper.
 * clearView puts the ad view back at the wrapper's index with the wrapper's layout params, which
 * were the ad view's own.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yandex.mobile.ads.mediation.base.AdMobRequestConfig;

/**
 * For any other ad view: the UnifiedNativeAdView takes the ad view's place and layout in its
 * parent and holds the ad view. Clearing puts the ad view back.
 */
final class CustomViewBinder implements NativeAdViewBinder {

    @Override
    public void bindView(View adView, UnifiedNativeAdView unifiedNativeAdView, AdMobRequestConfig config) {
        clearView(adView);
        // The wrapper may still sit in another ad's layout, and it must be detached before it can
        // be added again.
        ViewParent unifiedParent = unifiedNativeAdView.getParent();
        if (unifiedParent instanceof ViewGroup) {
            ((ViewGroup) unifiedParent).removeView(unifiedNativeAdView);
        }
        ViewParent parent = adView.getParent();
        // The index and layout params are read before removal, because the index is lost once the
        // ad view leaves its parent: children A, adView, B become A, wrapper holding adView, B.
        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        int index = -1;
        if (parent instanceof ViewGroup) {
            index = ((ViewGroup) parent).indexOfChild(adView);
            ((ViewGroup) parent).removeView(adView);
        }
        unifiedNativeAdView.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // With no ViewGroup parent, the ad view is still wrapped but the wrapper is attached
        // nowhere, and the index -1 is never used.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(unifiedNativeAdView, index, layoutParams);
        }
    }

    @Override
    public void clearView(View adView) {
        ViewParent parent = adView.getParent();
        // Only an ad view whose direct parent is a UnifiedNativeAdView is touched; any other ad
        // view is left as it is.
        if (parent instanceof UnifiedNativeAdView) {
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) parent;
            unifiedNativeAdView.removeView(adView);
            ViewParent outer = unifiedNativeAdView.getParent();
            if (outer instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) outer;
                int index = group.indexOfChild(unifiedNativeAdView);
                ViewGroup.LayoutParams layoutParams = unifiedNativeAdView.getLayoutParams();
                // The wrapper is removed before the ad view goes in, so the saved index points to
                // the same slot. If the wrapper has no ViewGroup parent, the ad view is just left
                // detached.
                group.removeView(unifiedNativeAdView);
                group.addView(adView, index, layoutParams);
            }
        }
    }
}
