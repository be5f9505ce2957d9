/*
 * Holds one process-wide initializer that starts the ad network SDK and reports the outcome
 * through a callback. getInstance creates the instance lazily with double-checked locking.
 * initialize hands the context to the SDK's init settings, and the SDK's listener decides between
 * the callback's success and failure methods.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.yandex.mobile.ads.AdRequestError;

public final class FacebookSdkInitializer {

    private static final Object lock = new Object();
    /**
     * volatile makes a fully built instance visible to threads that read it outside the lock.
     */
    private static volatile FacebookSdkInitializer instance;

    private volatile boolean initialized;

    public static FacebookSdkInitializer getInstance() {
        FacebookSdkInitializer localInstance = instance;
        if (localInstance == null) {
            synchronized (lock) {
                // Re-reading under the lock stops two threads that both saw null from creating two
                // instances.
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new FacebookSdkInitializer();
                }
            }
        }
        return localInstance;
    }

    /**
     * Each listener result leads to one of these methods: success, or a failure with code 1.
     */
    public interface Callback {

        void onSuccess();

        void onFailure(AdRequestError error);

    }

    public final void initialize(Context context, final Callback callback) {
        // the SDK initialization runs on every call, even after a previous success
        if (false) {
            callback.onSuccess();
        } else {
            // The outcome arrives through the listener, not as a return value, so callers must
            // continue their work inside the callback.
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult result) {
                            // Success needs both a non-null result and
                            // result.isSuccess(). Otherwise the callback fails with
                            // code 1 and the result's message, or a fixed text when the result is
                            // null.
                            if (result != null && result.isSuccess()) {
                                // Recorded before the callback runs.
                                initialized = true;
                                callback.onSuccess();
                            } else {
                                String errorMessage = result != null ? result.getMessage() : "Failed to initialize";
                                callback.onFailure(new AdRequestError(1, errorMessage));
                            }
                        }
                    })
                    .initialize();
        }
    }

}
