// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): what every native ad has.
// A load answers at once with a placeholder: a square icon and a landscape cover image, both of one
// solid colour.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag { NONE, ALL }

    public static final class Image {
        private final int width;
        private final int height;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    NativeAdListener listener;
    private boolean loaded;

    /**
     * The context and placementId are ignored.
     */
    NativeAdBase(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * onAdLoaded fires inside loadAd, and onMediaDownloaded is never called.
     */
    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public Image getAdIcon() {
        // Fixed sizes for every ad, where the SDK gives the creative's own.
        return loaded ? new Image(100, 100) : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image(1200, 628) : null;
    }

    public String getAdHeadline() {
        // Fixed texts for every ad, not the creative's.
        return loaded ? "Placeholder ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Placeholder ad text" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getAdvertiserName() {
        return loaded ? "Placeholder advertiser" : null;
    }

    public abstract void unregisterView();

    public void destroy() {
        unregisterView();
        loaded = false;
        listener = null;
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        /**
         * The cache flag is ignored.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static final class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
