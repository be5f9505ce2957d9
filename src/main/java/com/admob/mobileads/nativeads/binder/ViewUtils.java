/*
 * Narrows a possibly null View to a requested class, giving null instead of a ClassCastException.
 */
package com.admob.mobileads.nativeads.binder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewUtils {

    private ViewUtils() {
    }

    @Nullable
    public static <T extends View> T castView(@Nullable View view,
                                              @NonNull Class<T> cls) {
        final T castedView;
        // isInstance is false for null, so null input returns null. Subclasses pass, so a Button
        // is accepted when TextView is requested.
        if (cls.isInstance(view)) {
            castedView = cls.cast(view);
        } else {
            castedView = null;
        }
        return castedView;
    }
}
