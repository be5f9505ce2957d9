/*
 * Loads a mediated banner from the network SDK and reports the outcome to the mediation listener.
 * loadBanner reads the placement id, size and optional bid from the local and server extras, and
 * rejects the request early if the size or placement is missing. It then asks the shared
 * initializer to start the SDK, and creates and loads the view only in the success callback.
 * onInvalidate destroys the view that was created; adView is the state shared between these steps.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterInfoFactory;
import com.yandex.mobile.ads.mediation.base.FacebookErrors;
import com.yandex.mobile.ads.mediation.base.FacebookRequestParameters;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public class FacebookBannerAdapter extends MediatedBannerAdapter {

    final FacebookErrors errorFactory = new FacebookErrors();
    /**
     * Set only after a successful SDK init; null before loading and after onInvalidate.
     */
    AdView adView;
    private final FacebookBannerSizeProvider bannerSizeProvider = new FacebookBannerSizeProvider();
    private final FacebookAdapterInfoFactory baseAdapterInfoProvider = new FacebookAdapterInfoFactory();
    private final FacebookSdkInitializer sdkInitializer = FacebookSdkInitializer.getInstance();

    FacebookBannerAdapter() {
    }

    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return FacebookAdapterInfoFactory.createAdapterInfo();
    }

    @Override
    void loadBanner(final Context context, final MediatedBannerAdapterListener listener,
                    Map<String, Object> localExtras, Map<String, String> serverExtras) {

        try {
            final FacebookRequestParameters requestParameters = new FacebookRequestParameters(localExtras, serverExtras);
            final String placementId = requestParameters.getPlacementId();
            final AdSize size = FacebookBannerSizeProvider.getAdSize(context, requestParameters);

            // Either check failing reports an invalid-request error (code 2) and stops before the
            // SDK is touched.
            if (size == null || TextUtils.isEmpty(placementId)) {
                listener.onAdFailedToLoad(FacebookErrors.createInvalidRequest("Invalid ad request parameters"));
                return;
            }

            sdkInitializer.initialize(context, new FacebookSdkInitializer.Callback() {
                @Override
                public void onSuccess() {
                    // The banner listener receives the view, the error helper and the outer
                    // listener, and it reports the later load results.
                    adView = new AdView(context, placementId, size);
                    FacebookBannerAdListener bannerAdListener = new FacebookBannerAdListener(adView, errorFactory, listener);
                    AdView.AdViewLoadConfigBuilder builder = adView.buildLoadAdConfig()
                            .withAdListener(bannerAdListener);

                    String bid = requestParameters.getBid();
                    // A null or empty bid leaves the load config without one.
                    if (!TextUtils.isEmpty(bid)) {
                        builder = builder.withBid(bid);
                    }

                    adView.loadAd(builder.build());
                }

                @Override
                public void onFailure(AdRequestError error) {
                    // An init failure is passed on unchanged, with the initializer's code and
                    // message.
                    listener.onAdFailedToLoad(error);
                }
            });

        } catch (Exception e) {
            // Any exception thrown while parsing parameters or starting init becomes an internal
            // error (code 1) carrying the exception message.
            listener.onAdFailedToLoad(FacebookErrors.createInternalError(e.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        // The null check and reset make repeated calls harmless.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
