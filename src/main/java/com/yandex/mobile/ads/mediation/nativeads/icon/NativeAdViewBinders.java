/*
 * Picks a NativeAdViewBinder by view type from a static map of two shared binder instances.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdViewBinders {

    private static final Map<String, NativeAdViewBinder> binders = new HashMap<String, NativeAdViewBinder>() {
        {
            put("frame_layout", new FrameLayoutBinder());
            put("custom_view", new CustomViewBinder());
        }
    };

    @Nullable
    public static NativeAdViewBinder getBinder(@NonNull View nativeAdView) {
        // Any FrameLayout, subclasses included, maps to the frame layout binder and everything
        // else to the custom view binder; both keys are present, so the lookup returns a binder.
        String key = nativeAdView instanceof FrameLayout
                ? "frame_layout" : "custom_view";

        return binders.get(key);
    }
}
