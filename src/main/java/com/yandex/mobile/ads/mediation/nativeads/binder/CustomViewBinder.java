/*
 * Swaps a mediated view in for a root view inside the root's parent and remembers the swap per
 * root, so that a later bind of the root alone can undo it.
 */
package com.yandex.mobile.ads.mediation.nativeads.binder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * For a root that cannot hold children: the mediated view takes the root's place and layout in the
 * root's parent while the root is hidden. The root alone gets its place back.
 */
final class CustomViewBinder implements NativeViewBinder {

    /**
     * One binder serves every ad, so it remembers which mediated view stands in for which root.
     */
    private final Map<View, View> mediatedViews = new WeakHashMap<View, View>();

    @Override
    public void bind(final View view) {
        // Removing the mapping and the view together means each swap is undone only once; a root
        // that was never swapped is left untouched.
        final View mediatedView = mediatedViews.remove(view);
        if (mediatedView != null) {
            removeFromParent(mediatedView);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind(final View mediatedView, final View rootView) {
        // Undoing any earlier swap first keeps a second bind from leaving two mediated views next
        // to one root.
        bind(rootView);
        final ViewParent parent = rootView.getParent();
        if (parent instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) parent;
            removeFromParent(mediatedView);
            // Inserting at the root's index puts the mediated view just before it: children A,
            // root, B become A, mediated, root, B, with the root then GONE and the same
            // LayoutParams object shared. Without a ViewGroup parent, nothing is swapped or
            // remembered.
            group.addView(mediatedView, group.indexOfChild(rootView), rootView.getLayoutParams());
            rootView.setVisibility(View.GONE);
            mediatedViews.put(rootView, mediatedView);
        }
    }

    /**
     * A view that already has a parent cannot be added to another, so it is detached first.
     */
    private static void removeFromParent(final View view) {
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

}
