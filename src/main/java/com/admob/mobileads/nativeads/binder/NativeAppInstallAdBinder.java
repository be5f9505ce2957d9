/*
 * Builds a NativeAdViewHolder for an AdMob app-install ad view. Standard assets come from the
 * view's own getters, while age, feedback, review count, sponsored, warning and rating views are
 * found through a Bundle of key-to-id mappings. Each result is narrowed to the widget type the
 * holder expects, and anything missing or of the wrong type becomes null. The favicon slot is
 * never set for this format.
 */
package com.admob.mobileads.nativeads.binder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class NativeAppInstallAdBinder {

    private final BundleViewLookup lookup;

    public NativeAppInstallAdBinder(@Nullable final Bundle viewMapping) {
        lookup = new BundleViewLookup(viewMapping);
    }

    @NonNull
    public final NativeAdViewHolder bind(@NonNull final NativeAppInstallAdView nativeAppInstallAdView) {
        // castView gives null both for a missing view and for one of another class. A headline
        // registered as an ImageView, for example, leaves the slot empty rather than failing.
        final TextView bodyView = ViewUtils.castView(nativeAppInstallAdView.getBodyView(), TextView.class);
        final Button callToActionView = ViewUtils.castView(nativeAppInstallAdView.getCallToActionView(), Button.class);
        final TextView storeView = ViewUtils.castView(nativeAppInstallAdView.getStoreView(), TextView.class);
        final ImageView iconView = ViewUtils.castView(nativeAppInstallAdView.getIconView(), ImageView.class);
        final ImageView imageView = ViewUtils.castView(nativeAppInstallAdView.getImageView(), ImageView.class);
        final TextView priceView = ViewUtils.castView(nativeAppInstallAdView.getPriceView(), TextView.class);
        final TextView headlineView = ViewUtils.castView(nativeAppInstallAdView.getHeadlineView(), TextView.class);
        // Each key is searched only within the ad view's own hierarchy, and a key absent from the
        // Bundle gives null.
        final View ageView = lookup.findViewByKey(nativeAppInstallAdView, "age");
        final View feedbackView = lookup.findViewByKey(nativeAppInstallAdView, "feedback");
        final View reviewCountView = lookup.findViewByKey(nativeAppInstallAdView, "review_count");
        final View sponsoredView = lookup.findViewByKey(nativeAppInstallAdView, "sponsored");
        final View warningView = lookup.findViewByKey(nativeAppInstallAdView, "warning");
        final NativeAdViewHolder.Builder builder = new NativeAdViewHolder.Builder();
        builder.setAgeView(ViewUtils.castView(ageView, TextView.class));
        builder.setFeedbackView(ViewUtils.castView(feedbackView, Button.class));
        // Rating skips castView because findRatingView already rejects views that do not implement
        // Rating.
        builder.setRatingView(lookup.findRatingView(nativeAppInstallAdView));
        builder.setReviewCountView(ViewUtils.castView(reviewCountView, TextView.class));
        builder.setSponsoredView(ViewUtils.castView(sponsoredView, TextView.class));
        builder.setWarningView(ViewUtils.castView(warningView, TextView.class));
        builder.setBodyView(bodyView);
        builder.setCallToActionView(callToActionView);
        builder.setStoreView(storeView);
        builder.setIconView(iconView);
        builder.setImageView(imageView);
        builder.setPriceView(priceView);
        builder.setHeadlineView(headlineView);
        return builder.build();
    }
}
