/*
 * Builds a NativeAdViewHolder for an AdMob unified native ad view. It combines the asset views
 * exposed by the view's getters with age, favicon, feedback, review count, warning and rating
 * views found through the Bundle of key-to-id mappings. It is the one binder that sets all
 * fourteen slots of the holder, though each may still end up null.
 */
package com.admob.mobileads.nativeads.binder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class UnifiedNativeAdBinder {

    private final BundleViewLookup lookup;

    public UnifiedNativeAdBinder(@Nullable final Bundle viewMapping) {
        lookup = new BundleViewLookup(viewMapping);
    }

    @NonNull
    public final NativeAdViewHolder bind(@NonNull final UnifiedNativeAdView unifiedNativeAdView) {
        // Each getter result is narrowed with castView, so an unregistered view, or one of another
        // widget class, becomes null instead of throwing.
        final TextView bodyView = ViewUtils.castView(unifiedNativeAdView.getBodyView(), TextView.class);
        final Button callToActionView = ViewUtils.castView(unifiedNativeAdView.getCallToActionView(), Button.class);
        final TextView storeView = ViewUtils.castView(unifiedNativeAdView.getStoreView(), TextView.class);
        final ImageView iconView = ViewUtils.castView(unifiedNativeAdView.getIconView(), ImageView.class);
        final ImageView imageView = ViewUtils.castView(unifiedNativeAdView.getImageView(), ImageView.class);
        final TextView priceView = ViewUtils.castView(unifiedNativeAdView.getPriceView(), TextView.class);
        final TextView advertiserView = ViewUtils.castView(unifiedNativeAdView.getAdvertiserView(), TextView.class);
        final TextView headlineView = ViewUtils.castView(unifiedNativeAdView.getHeadlineView(), TextView.class);
        // Keys are searched inside unifiedNativeAdView. If "age" maps to an id whose view is a
        // TextView, setAgeView below receives that view; an ImageView under that id would leave
        // the slot null.
        final View ageView = lookup.findViewByKey(unifiedNativeAdView, "age");
        final View faviconView = lookup.findViewByKey(unifiedNativeAdView, "favicon");
        final View feedbackView = lookup.findViewByKey(unifiedNativeAdView, "feedback");
        final View reviewCountView = lookup.findViewByKey(unifiedNativeAdView, "review_count");
        final View warningView = lookup.findViewByKey(unifiedNativeAdView, "warning");
        final NativeAdViewHolder.Builder builder = new NativeAdViewHolder.Builder();
        builder.setAgeView(ViewUtils.castView(ageView, TextView.class));
        builder.setFaviconView(ViewUtils.castView(faviconView, ImageView.class));
        builder.setFeedbackView(ViewUtils.castView(feedbackView, Button.class));
        builder.setRatingView(lookup.findRatingView(unifiedNativeAdView));
        builder.setReviewCountView(ViewUtils.castView(reviewCountView, TextView.class));
        builder.setWarningView(ViewUtils.castView(warningView, TextView.class));
        builder.setBodyView(bodyView);
        builder.setCallToActionView(callToActionView);
        builder.setStoreView(storeView);
        builder.setIconView(iconView);
        builder.setImageView(imageView);
        builder.setPriceView(priceView);
        // The advertiser view fills the sponsored slot, matching the content-ad binder and not the
        // app-install one.
        builder.setSponsoredView(advertiserView);
        builder.setHeadlineView(headlineView);
        return builder.build();
    }
}
