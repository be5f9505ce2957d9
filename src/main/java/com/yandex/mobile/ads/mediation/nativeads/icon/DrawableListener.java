/*
 * Callback receiving each drawable, possibly null, set on a CallbackImageView.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon;

import android.graphics.drawable.Drawable;

interface DrawableListener {

    void onDrawableSet(Drawable drawable);
}
