/*
 * Gives two ways into the same load-failure callback: a static one for errors the adapter finds
 * itself, which needs no instance, and one for errors from the Facebook SDK.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import com.facebook.ads.AdError;
import com.yandex.mobile.ads.mediation.base.FacebookErrors;

/**
 * Turns the rewarded ad's load failures into request errors for the SDK's listener.
 */
final class FacebookRewardedErrorHandler {

    /**
     * A failure the adapter found itself while reading the request: an invalid request (code 2).
     */
    static void reportLoadFailure(String message, MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(FacebookErrors.createInvalidRequest(message));
    }

    /**
     * A failure the SDK reported, mapped by FacebookErrors.
     */
    void handleAdError(AdError adError, MediatedRewardedAdapterListener listener) {
        // Whatever the error code, the listener sees a failed load.
        listener.onRewardedAdFailedToLoad(FacebookErrors.fromAdError(adError));
    }
}
