/*
 * Holder for the two measure specs produced by AspectRatioMeasurer.
 */
package com.yandex.mobile.ads.mediation.nativeads.icon.layout;

final class MeasuredSize {

    int width;
    int height;

}
