/*
 * Resolves optional native-ad asset views from a Bundle that maps string keys to int view ids,
 * searching the given ad view's hierarchy for each id.
 */
package com.admob.mobileads.nativeads.binder;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.nativeads.Rating;

final class BundleViewLookup {

    private final Bundle bundle;

    BundleViewLookup(final Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Looks up the "rating" key and keeps the view only if it implements Rating; any exception
     * during the lookup also gives null. The cast to T is unchecked.
     */
    @Nullable
    final <T extends View & Rating> T findRatingView(@NonNull final View target) {
        T ratingView;
        try {
            final View view = findViewByKey(target, "rating");
            if (view instanceof Rating) {
                ratingView = (T) view;
            } else {
                ratingView = null;
            }
        } catch (Exception e) {
            ratingView = null;
        }
        return ratingView;
    }

    /**
     * Gives null when the key is absent, otherwise whatever findViewById finds under the stored
     * id, which is null if no descendant has it.
     */
    @Nullable
    final View findViewByKey(@Nullable View target,
                             @NonNull String key) {
        View view = null;
        if (bundle.containsKey(key)) {
            view = target.findViewById(bundle.getInt(key));
        }
        return view;
    }
}
