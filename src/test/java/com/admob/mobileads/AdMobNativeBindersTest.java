/*
 * Checks how the three AdMob format binders fill a NativeAdViewHolder. Views arrive in two ways:
 * through the ad view's typed setters, and through the mapping Bundle, which maps a key to a view
 * ID. Each test also supplies views of the wrong class and keys the format lacks, and expects null
 * for them. Some holder slots are filled under other names, such as advertiser into sponsored and,
 * for content ads, domain into store.
 */
package com.admob.mobileads;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.admob.mobileads.nativeads.binder.NativeAdViewHolder;
import com.admob.mobileads.nativeads.binder.NativeAppInstallAdBinder;
import com.admob.mobileads.nativeads.binder.NativeContentAdBinder;
import com.admob.mobileads.nativeads.binder.UnifiedNativeAdBinder;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yandex.mobile.ads.nativeads.Rating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdMobNativeBindersTest {
    /**
     * The mapping is filled per test through mapped and passed to each binder's constructor.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Bundle mapping = new Bundle();

    /**
     * Implementing Rating is what lets a view into the rating slot.
     */
    static class RatingView extends View implements Rating {
        RatingView(Context context) { super(context); }
    }

    private TextView text() { return new TextView(context); }

    private ImageView image() { return new ImageView(context); }

    /** Adds the view to the ad view under a new ID and maps the key to that ID. */
    private <T extends View> T mapped(ViewGroup adView, String key, T view) {
        // A fresh unique ID, so the ID in the mapping leads to this one view.
        view.setId(View.generateViewId());
        // The view joins the ad view, since the mapping holds only its ID.
        adView.addView(view);
        mapping.putInt(key, view.getId());
        return view;
    }

    @Test
    public void unifiedBinderKeepsTypedViewsAndRatingOnly() {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        TextView headline = text(), store = text(), price = text(), advertiser = text();
        Button callToAction = new Button(context);
        ImageView icon = image(), picture = image();
        adView.setHeadlineView(headline);
        // An ImageView is the wrong class for the body, so the holder's body stays null.
        adView.setBodyView(image());
        adView.setCallToActionView(callToAction);
        adView.setStoreView(store);
        adView.setPriceView(price);
        adView.setAdvertiserView(advertiser);
        adView.setIconView(icon);
        adView.setImageView(picture);
        TextView age = mapped(adView, "age", text());
        // Mapped as a TextView, the favicon is absent from the holder.
        mapped(adView, "favicon", text());
        RatingView rating = mapped(adView, "rating", new RatingView(context));

        NativeAdViewHolder holder = new UnifiedNativeAdBinder(mapping).bind(adView);
        assertSame(headline, holder.getHeadlineView());
        assertSame(callToAction, holder.getCallToActionView());
        assertSame(store, holder.getStoreView());
        assertSame(price, holder.getPriceView());
        assertSame(advertiser, holder.getSponsoredView());
        assertSame(icon, holder.getIconView());
        assertSame(picture, holder.getImageView());
        assertSame(age, holder.getAgeView());
        // The rating getter is generic, so the caller picks the cast to RatingView.
        assertSame(rating, holder.<RatingView>getRatingView());
        assertNull(holder.getBodyView());
        assertNull(holder.getFaviconView());
        assertNull(holder.getFeedbackView());
        assertNull(holder.getWarningView());
    }

    @Test
    public void appInstallBinderDropsWrongTypesUnmappedKeysAndNonRatingView() {
        NativeAppInstallAdView adView = new NativeAppInstallAdView(context);
        TextView body = text(), store = text();
        ImageView icon = image();
        adView.setBodyView(body);
        adView.setStoreView(store);
        adView.setIconView(icon);
        // A headline given as an ImageView and a call to action given as a plain TextView are both
        // dropped, while the unified test kept a Button as its call to action.
        adView.setHeadlineView(image());
        adView.setCallToActionView(text());
        TextView sponsored = mapped(adView, "sponsored", text());
        Button feedback = mapped(adView, "feedback", new Button(context));
        // A warning given as an ImageView, and a rating given as a TextView that doesn't implement
        // Rating, are both dropped.
        mapped(adView, "warning", image());
        mapped(adView, "rating", text());

        NativeAdViewHolder holder = new NativeAppInstallAdBinder(mapping).bind(adView);
        assertSame(body, holder.getBodyView());
        assertSame(store, holder.getStoreView());
        assertSame(icon, holder.getIconView());
        assertSame(sponsored, holder.getSponsoredView());
        assertSame(feedback, holder.getFeedbackView());
        assertNull(holder.getHeadlineView());
        assertNull(holder.getCallToActionView());
        assertNull(holder.getWarningView());
        assertNull(holder.getRatingView());
        // Age and review count were never mapped, so they stay null.
        assertNull(holder.getAgeView());
        assertNull(holder.getReviewCountView());
    }

    @Test
    public void contentBinderPutsDomainInStoreAndAdvertiserInSponsored() {
        NativeContentAdView adView = new NativeContentAdView(context);
        TextView headline = text(), advertiser = text();
        ImageView picture = image();
        adView.setHeadlineView(headline);
        adView.setAdvertiserView(advertiser);
        adView.setImageView(picture);
        // A plain TextView as the call to action is dropped here too.
        adView.setCallToActionView(text());
        // The mapped domain view ends up in the store slot, and the advertiser view in sponsored.
        TextView domain = mapped(adView, "domain", text());
        ImageView favicon = mapped(adView, "favicon", image());
        // Even a real Rating view is dropped, and so is a mapped price: the content binder fills
        // neither.
        mapped(adView, "rating", new RatingView(context));
        mapped(adView, "price", text());

        NativeAdViewHolder holder = new NativeContentAdBinder(mapping).bind(adView);
        assertSame(headline, holder.getHeadlineView());
        assertSame(advertiser, holder.getSponsoredView());
        assertSame(picture, holder.getImageView());
        assertSame(domain, holder.getStoreView());
        assertSame(favicon, holder.getFaviconView());
        assertNull(holder.getCallToActionView());
        assertNull(holder.getBodyView());
        assertNull(holder.getRatingView());
        assertNull(holder.getPriceView());
        assertNull(holder.getIconView());
    }
}
