// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): what its full-screen ads
// share. A load answers at once; show() plays the placeholder and uses the ad up.
package com.facebook.ads;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private L listener;
    private boolean loaded;
    private boolean invalidated;

    void load(L adListener) {
        listener = adListener;
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Tells the listener the placeholder was shown.
     */
    abstract void played(L adListener);

    /**
     * Callbacks run synchronously, and no dismissal or close is ever reported, unlike the SDK.
     */
    public boolean show() {
        if (!loaded || invalidated) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            played(listener);
        }
        return true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void destroy() {
        loaded = false;
        invalidated = true;
        listener = null;
    }
}
