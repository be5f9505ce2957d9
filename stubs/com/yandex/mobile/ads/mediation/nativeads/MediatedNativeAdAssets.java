// Stand-in for the Yandex Mobile Ads SDK mediation API (ad service, not rebuilt): a native ad's texts and
// icon.
package com.yandex.mobile.ads.mediation.nativeads;

import android.graphics.drawable.Drawable;

/**
 * Carries only title, body, call to action, sponsored text and an icon; the SDK's assets also hold
 * others, such as domain, rating and warning, which this stub lacks.
 */
public final class MediatedNativeAdAssets {
    private final String title;
    private final String body;
    private final String callToAction;
    private final String sponsored;
    private final Drawable icon;

    private MediatedNativeAdAssets(Builder builder) {
        title = builder.title;
        body = builder.body;
        callToAction = builder.callToAction;
        sponsored = builder.sponsored;
        icon = builder.icon;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getSponsored() {
        return sponsored;
    }

    public Drawable getIcon() {
        return icon;
    }

    public static final class Builder {
        private String title;
        private String body;
        private String callToAction;
        private String sponsored;
        private Drawable icon;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setSponsored(String sponsored) {
            this.sponsored = sponsored;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public MediatedNativeAdAssets build() {
            return new MediatedNativeAdAssets(this);
        }
    }
}
