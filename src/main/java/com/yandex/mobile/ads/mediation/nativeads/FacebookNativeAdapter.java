/*
 * Loads a Facebook native ad for the mediation host. After a non-empty placement id is read from
 * the extras, the SDK initializer runs, and on success the NativeAd is created together with an
 * image loader, a wrapper built from the ad and the request parameters, and a
 * FacebookNativeAdListener that receives all of these and reports to the mediation listener. The
 * load is configured to cache all media and carries the bid only when one is present. An empty
 * placement id, an initializer failure, or an exception thrown while preparing the request is
 * reported through onAdFailedToLoad.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterInfoFactory;
import com.yandex.mobile.ads.mediation.base.FacebookErrors;
import com.yandex.mobile.ads.mediation.base.FacebookRequestParameters;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.nativeads.FacebookNativeAdWrapper;

import java.util.Map;

public class FacebookNativeAdapter extends MediatedNativeAdapter {

    /**
     * Package-visible and handed to the ad listener, which reuses it to build its own errors.
     */
    final FacebookErrors errors = new FacebookErrors();
    private final FacebookAdapterInfoFactory infoProvider = new FacebookAdapterInfoFactory();
    private final FacebookSdkInitializer initializer = FacebookSdkInitializer.getInstance();

    /* package */ NativeAd nativeAd;

    FacebookNativeAdapter() {}

    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return FacebookAdapterInfoFactory.createAdapterInfo();
    }

    @Override
    void loadAd(final Context context,
                final MediatedNativeAdapterListener listener,
                Map<String, Object> localExtras,
                Map<String, String> serverExtras)
    {
        try {
            final FacebookRequestParameters requestParameters =
                    new FacebookRequestParameters(localExtras, serverExtras);
            final String placementId = requestParameters.getPlacementId();
            if (TextUtils.isEmpty(placementId) == false) {
                FacebookSdkInitializer.Callback initListener = new FacebookSdkInitializer.Callback() {
                    @Override
                    public void onSuccess() {
                        // The ad and every helper that wraps it are created only after
                        // initialization succeeds, so nativeAd stays null until then.
                        nativeAd = new NativeAd(context, placementId);
                        FacebookImageLoader imageLoader = new FacebookImageLoader(context);
                        FacebookNativeAdWrapper adWrapper = new FacebookNativeAdWrapper(nativeAd, requestParameters);
                        FacebookNativeAdListener facebookAdListener = new FacebookNativeAdListener(
                                context, nativeAd, errors, imageLoader, adWrapper, listener);
                        NativeAdBase.NativeAdLoadConfigBuilder builder = nativeAd.buildLoadAdConfig()
                                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                .withAdListener(facebookAdListener);
                        String bid = requestParameters.getBid();
                        // The bid is added only when non-empty; a missing bid leaves a plain
                        // placement request.
                        if (TextUtils.isEmpty(bid) == false) {
                            builder = builder.withBid(bid);
                        }
                        nativeAd.loadAd(builder.build());
                    }

                    @Override
                    public void onFailure(@NonNull AdRequestError error) {
                        listener.onAdFailedToLoad(error);
                    }
                };
                initializer.initialize(context, initListener);
            } else {
                // Covers both a null and an empty placement id, which TextUtils.isEmpty treats
                // alike.
                AdRequestError error = FacebookErrors.createInvalidRequest("Invalid ad request parameters");
                listener.onAdFailedToLoad(error);
            }
        } catch (Exception e) {
            // Only exceptions thrown synchronously while parsing or calling initialize reach this
            // handler; the message may be null.
            AdRequestError error = FacebookErrors.createInternalError(e.getMessage());
            listener.onAdFailedToLoad(error);
        }
    }
}
