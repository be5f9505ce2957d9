/*
 * Builds a NativeAdViewHolder for an AdMob content ad view. Body, call to action, image,
 * advertiser and headline come from the view's getters, and age, domain, favicon, feedback and
 * warning views come from the Bundle mapping. The rating, review count, icon and price slots stay
 * null because this binder never sets them.
 */
package com.admob.mobileads.nativeads.binder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.NativeContentAdView;

public final class NativeContentAdBinder {

    private final BundleViewLookup lookup;

    public NativeContentAdBinder(@Nullable final Bundle viewMapping) {
        lookup = new BundleViewLookup(viewMapping);
    }

    @NonNull
    public final NativeAdViewHolder bind(@NonNull final NativeContentAdView nativeContentAdView) {
        final TextView bodyView = ViewUtils.castView(nativeContentAdView.getBodyView(), TextView.class);
        final Button callToActionView = ViewUtils.castView(nativeContentAdView.getCallToActionView(), Button.class);
        final ImageView imageView = ViewUtils.castView(nativeContentAdView.getImageView(), ImageView.class);
        final TextView advertiserView = ViewUtils.castView(nativeContentAdView.getAdvertiserView(), TextView.class);
        final TextView headlineView = ViewUtils.castView(nativeContentAdView.getHeadlineView(), TextView.class);
        final View ageView = lookup.findViewByKey(nativeContentAdView, "age");
        final View domainView = lookup.findViewByKey(nativeContentAdView, "domain");
        final View faviconView = lookup.findViewByKey(nativeContentAdView, "favicon");
        final View feedbackView = lookup.findViewByKey(nativeContentAdView, "feedback");
        final View warningView = lookup.findViewByKey(nativeContentAdView, "warning");
        final NativeAdViewHolder.Builder builder = new NativeAdViewHolder.Builder();
        // A mapped view that is a Button still passes the TextView cast, since Button extends
        // TextView.
        builder.setAgeView(ViewUtils.castView(ageView, TextView.class));
        // The domain view fills the store slot, so getStoreView on a content ad returns the domain
        // text view.
        builder.setStoreView(ViewUtils.castView(domainView, TextView.class));
        builder.setFaviconView(ViewUtils.castView(faviconView, ImageView.class));
        builder.setFeedbackView(ViewUtils.castView(feedbackView, Button.class));
        builder.setWarningView(ViewUtils.castView(warningView, TextView.class));
        builder.setBodyView(bodyView);
        builder.setCallToActionView(callToActionView);
        builder.setImageView(imageView);
        // The advertiser view fills the sponsored slot, unlike the app-install binder, which reads
        // a "sponsored" bundle key.
        builder.setSponsoredView(advertiserView);
        builder.setHeadlineView(headlineView);
        return builder.build();
    }
}
