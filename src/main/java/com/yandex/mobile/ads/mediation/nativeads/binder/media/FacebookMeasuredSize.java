/*
 * Mutable pair of measure specs, not pixel sizes, returned by the measurer.
 */
package com.yandex.mobile.ads.mediation.nativeads.binder.media;

final class FacebookMeasuredSize {

    int width;
    int height;

}
