/*
 * Holds the views of one native ad layout, with one nullable slot per asset such as headline,
 * body, icon, rating or warning. Instances come only from Builder, whose setters are
 * package-private, so only binders in this package fill slots. Each binder sets the slots its ad
 * format supports and leaves the rest null. After build the slots never change, and each getter
 * returns its slot directly; null means the layout has no usable view of the expected type for
 * that asset.
 */
package com.admob.mobileads.nativeads.binder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.nativeads.Rating;

/**
 * Every getter may return null, so callers must check each one before use.
 */
public final class NativeAdViewHolder {

    @Nullable
    private final TextView ageView;

    @Nullable
    private final TextView bodyView;

    @Nullable
    private final Button callToActionView;

    /**
     * This slot also receives the content-ad binder's "domain" view, not only a store view.
     */
    @Nullable
    private final TextView storeView;

    @Nullable
    private final ImageView faviconView;

    @Nullable
    private final Button feedbackView;

    @Nullable
    private final ImageView iconView;

    @Nullable
    private final ImageView imageView;

    @Nullable
    private final TextView priceView;

    /**
     * Typed as plain View because a field cannot be declared with the View & Rating intersection.
     * Only Builder.setRatingView writes it, and that setter accepts only views implementing
     * Rating.
     */
    @Nullable
    private final View ratingView;

    @Nullable
    private final TextView reviewCountView;

    /**
     * Filled from the "sponsored" bundle key for app-install layouts, but from the advertiser view
     * for content and unified layouts.
     */
    @Nullable
    private final TextView sponsoredView;

    @Nullable
    private final TextView headlineView;

    @Nullable
    private final TextView warningView;

    @Nullable
    public final TextView getAgeView() {
        return this.ageView;
    }

    @Nullable
    public final TextView getBodyView() {
        return this.bodyView;
    }

    @Nullable
    public final Button getCallToActionView() {
        return this.callToActionView;
    }

    @Nullable
    public final TextView getStoreView() {
        return this.storeView;
    }

    @Nullable
    public final ImageView getFaviconView() {
        return this.faviconView;
    }

    @Nullable
    public final Button getFeedbackView() {
        return this.feedbackView;
    }

    @Nullable
    public final ImageView getIconView() {
        return this.iconView;
    }

    @Nullable
    public final ImageView getImageView() {
        return this.imageView;
    }

    @Nullable
    public final TextView getPriceView() {
        return this.priceView;
    }

    /**
     * T is inferred at the call site and the cast is unchecked, so a mismatch with the caller's
     * chosen T shows up only where the result is used.
     */
    @Nullable
    public final <T extends View & Rating> T getRatingView() {
        return (T) this.ratingView;
    }

    @Nullable
    public final TextView getReviewCountView() {
        return this.reviewCountView;
    }

    @Nullable
    public final TextView getSponsoredView() {
        return this.sponsoredView;
    }

    @Nullable
    public final TextView getHeadlineView() {
        return this.headlineView;
    }

    @Nullable
    public final TextView getWarningView() {
        return this.warningView;
    }

    /**
     * Private so that holders come only from Builder.build. Slots are copied once here, so later
     * builder calls do not change this holder.
     */
    private NativeAdViewHolder(final Builder builder) {
        this.ageView = builder.ageView;
        this.bodyView = builder.bodyView;
        this.callToActionView = builder.callToActionView;
        this.storeView = builder.storeView;
        this.faviconView = builder.faviconView;
        this.feedbackView = builder.feedbackView;
        this.iconView = builder.iconView;
        this.imageView = builder.imageView;
        this.priceView = builder.priceView;
        this.ratingView = builder.ratingView;
        this.reviewCountView = builder.reviewCountView;
        this.sponsoredView = builder.sponsoredView;
        this.headlineView = builder.headlineView;
        this.warningView = builder.warningView;
    }

    /**
     * Mutable collector of slots. Each setter overwrites its slot and returns this for chaining,
     * and any slot never set stays null. Calling build more than once gives separate holders with
     * the slots set so far.
     */
    public static final class Builder {

        @Nullable
        private TextView ageView;

        @Nullable
        private TextView bodyView;

        @Nullable
        private Button callToActionView;

        @Nullable
        private TextView storeView;

        @Nullable
        private ImageView faviconView;

        @Nullable
        private Button feedbackView;

        @Nullable
        private ImageView imageView;

        @Nullable
        private ImageView iconView;

        @Nullable
        private TextView priceView;

        @Nullable
        private View ratingView;

        @Nullable
        private TextView reviewCountView;

        @Nullable
        private TextView sponsoredView;

        @Nullable
        private TextView headlineView;

        @Nullable
        private TextView warningView;

        /**
         * The generic bound admits only views that are both a View and a Rating; null is accepted
         * and clears the slot.
         */
        final <T extends View & Rating> Builder setRatingView(@Nullable final T view) {
            this.ratingView = view;
            return this;
        }

        final Builder setCallToActionView(@Nullable final Button callToActionView) {
            this.callToActionView = callToActionView;
            return this;
        }

        final Builder setFaviconView(@Nullable final ImageView faviconView) {
            this.faviconView = faviconView;
            return this;
        }

        final Builder setAgeView(@Nullable final TextView ageView) {
            this.ageView = ageView;
            return this;
        }

        /**
         * Public while the setters are package-private, so code outside this package can only
         * produce an all-null holder.
         */
        @NonNull
        public final NativeAdViewHolder build() {
            return new NativeAdViewHolder(this);
        }

        final Builder setFeedbackView(@Nullable final Button feedbackView) {
            this.feedbackView = feedbackView;
            return this;
        }

        final Builder setIconView(@Nullable final ImageView iconView) {
            this.iconView = iconView;
            return this;
        }

        final Builder setBodyView(@Nullable final TextView bodyView) {
            this.bodyView = bodyView;
            return this;
        }

        final Builder setImageView(@Nullable final ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        final Builder setStoreView(@Nullable final TextView storeView) {
            this.storeView = storeView;
            return this;
        }

        final Builder setPriceView(@Nullable final TextView priceView) {
            this.priceView = priceView;
            return this;
        }

        final Builder setReviewCountView(@Nullable final TextView reviewCountView) {
            this.reviewCountView = reviewCountView;
            return this;
        }

        final Builder setSponsoredView(@Nullable final TextView sponsoredView) {
            this.sponsoredView = sponsoredView;
            return this;
        }

        final Builder setHeadlineView(@Nullable final TextView headlineView) {
            this.headlineView = headlineView;
            return this;
        }

        final Builder setWarningView(@Nullable final TextView warningView) {
            this.warningView = warningView;
            return this;
        }
    }
}
