// Stand-in for the Yandex Mobile Ads SDK (ad service, not rebuilt): the app's views a native ad is
// shown in.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;

/**
 * Binds only the ad's root, icon, media and call-to-action views; the SDK's binder also takes
 * others, such as title, body and rating views, which this stub lacks.
 */
public final class NativeAdViewBinder {
    private final View nativeAdView;
    private final ImageView iconView;
    private final View mediaView;
    private final View callToActionView;

    private NativeAdViewBinder(Builder builder) {
        nativeAdView = builder.nativeAdView;
        iconView = builder.iconView;
        mediaView = builder.mediaView;
        callToActionView = builder.callToActionView;
    }

    public View getNativeAdView() {
        return nativeAdView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public View getMediaView() {
        return mediaView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public static final class Builder {
        private final View nativeAdView;
        private ImageView iconView;
        private View mediaView;
        private View callToActionView;

        public Builder(View nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        public Builder setIconView(ImageView iconView) {
            this.iconView = iconView;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public Builder setCallToActionView(View callToActionView) {
            this.callToActionView = callToActionView;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
