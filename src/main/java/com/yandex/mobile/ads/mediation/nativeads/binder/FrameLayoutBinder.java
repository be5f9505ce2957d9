/*
 * Puts the mediated view into the root FrameLayout as its sole child at full size. Both methods
 * cast the root, so any other view type throws ClassCastException.
 */
package com.yandex.mobile.ads.mediation.nativeads.binder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * For a FrameLayout root: the mediated view becomes its only child, filling it. The root alone is
 * cleared of its children.
 */
final class FrameLayoutBinder implements NativeViewBinder {

    @Override
    public void bind(final View view) {
        ((FrameLayout) view).removeAllViews();
    }

    @Override
    public void bind(final View mediatedView, final View rootView) {
        final FrameLayout frameLayout = (FrameLayout) rootView;
        // Old children, a previous mediated view included, are cleared first. The new view is
        // detached from any parent it has, since a view can have only one parent.
        frameLayout.removeAllViews();
        final ViewParent parent = mediatedView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mediatedView);
        }
        frameLayout.addView(mediatedView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

}
