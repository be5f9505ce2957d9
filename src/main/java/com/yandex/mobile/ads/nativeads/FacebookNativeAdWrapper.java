/*
 * Holds one Facebook NativeAd for the SDK. setIcon must come before getMediatedNativeAdAssets,
 * which reads the icon at the moment it is called. bindNativeAd wraps a new MediaView and
 * AdOptionsView in a frame sized by ratio, places that frame in the app's media container through
 * a binder chosen by type, and registers the ad's views. unbindNativeAd unregisters, then binds
 * the container alone; destroy releases the ad.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.yandex.mobile.ads.mediation.base.FacebookRequestParameters;
import com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAd;
import com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAdAssets;
import com.yandex.mobile.ads.mediation.nativeads.binder.NativeViewBinders;
import com.yandex.mobile.ads.mediation.nativeads.binder.media.FacebookAspectRatioFrameLayout;
import com.yandex.mobile.ads.mediation.nativeads.binder.media.FacebookAspectRatioProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded Facebook native ad as the SDK shows it: its texts and icon as assets, and its media
 * (with the AdChoices mark in the corner the request asks for) placed into the app's media view
 * at the ad's aspect ratio.
 */
public final class FacebookNativeAdWrapper implements MediatedNativeAd {

    private final NativeAd nativeAd;
    private final FacebookRequestParameters requestParameters;
    /**
     * Null until setIcon is called; assets built before then have no icon.
     */
    private Drawable icon;

    public FacebookNativeAdWrapper(NativeAd nativeAd, FacebookRequestParameters requestParameters) {
        this.nativeAd = nativeAd;
        this.requestParameters = requestParameters;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public MediatedNativeAdAssets getMediatedNativeAdAssets() {
        // Built fresh on each call from the ad's current texts and whatever icon has been set so
        // far.
        return new MediatedNativeAdAssets.Builder()
                .setTitle(nativeAd.getAdHeadline())
                .setBody(nativeAd.getAdBodyText())
                .setCallToAction(nativeAd.getAdCallToAction())
                .setSponsored(nativeAd.getAdvertiserName())
                .setIcon(icon)
                .build();
    }

    @Override
    public void bindNativeAd(NativeAdViewBinder viewBinder) {
        View mediaContainer = viewBinder.getMediaView();
        // Stays null when there is no media container; registration then gets no media view.
        MediaView mediaView = null;
        // Holds the media, icon and call to action, each only if present.
        List<View> clickableViews = new ArrayList<View>();
        if (mediaContainer != null) {
            Context context = mediaContainer.getContext();
            mediaView = new MediaView(context);
            // The frame is given the ad's aspect ratio, taken from FacebookAspectRatioProvider.
            FacebookAspectRatioFrameLayout mediaLayout = new FacebookAspectRatioFrameLayout(
                    context, FacebookAspectRatioProvider.getAspectRatio(nativeAd));
            mediaLayout.addView(mediaView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd);
            adOptionsView.setSingleIcon(requestParameters.isAdChoicesSingleIcon());
            // Added after the media, so FrameLayout draws it on top; the gravity from the request
            // puts it in the chosen corner.
            mediaLayout.addView(adOptionsView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    requestParameters.getAdChoicesPosition()));
            // The binder is chosen by the container's type and puts mediaLayout into it.
            NativeViewBinders.forView(mediaContainer).bind(mediaLayout, mediaContainer);
            // Only the MediaView is clickable, not the AdChoices view beside it.
            clickableViews.add(mediaView);
        }
        if (viewBinder.getIconView() != null) {
            clickableViews.add(viewBinder.getIconView());
        }
        if (viewBinder.getCallToActionView() != null) {
            clickableViews.add(viewBinder.getCallToActionView());
        }
        // The native ad view is the whole ad; the icon is passed both as the icon and among the
        // clickables.
        nativeAd.registerViewForInteraction(viewBinder.getNativeAdView(), mediaView,
                viewBinder.getIconView(), clickableViews);
    }

    @Override
    public void unbindNativeAd(NativeAdViewBinder viewBinder) {
        // Unregisters before the views change, the reverse of the order in bind.
        nativeAd.unregisterView();
        View mediaContainer = viewBinder.getMediaView();
        if (mediaContainer != null) {
            // The binder gets the container with no media frame, the counterpart of the
            // two-argument call in bindNativeAd.
            NativeViewBinders.forView(mediaContainer).bind(mediaContainer);
        }
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
    }
}
