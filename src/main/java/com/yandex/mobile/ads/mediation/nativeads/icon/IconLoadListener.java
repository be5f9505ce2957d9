/*
 * Receives a native ad's icon drawable, or null when none was obtained.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon;

import android.graphics.drawable.Drawable;

public interface IconLoadListener {

    void onIconLoaded(Drawable drawable);
}
