/*
 * Turns an AdMobRequestConfig into an SDK ad request, copying the content URL, context tags as
 * keywords, the location and a consent flag into the builder. Any setting that is absent is simply
 * not set.
 */
package com.yandex.mobile.ads.mediation.base;

import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

public final class AdMobRequestFactory {

    private final AdMobRequestConfig parameters;

    public AdMobRequestFactory(AdMobRequestConfig parameters) {
        this.parameters = parameters;
    }

    public final AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        String contentUrl = parameters.getContentUrl();
        if (contentUrl != null) {
            builder.setContentUrl(contentUrl);
        }

        addKeywords(builder);

        Location location = parameters.getLocation();
        if (location != null) {
            builder.setLocation(location);
        }

        Boolean isUserConsent = parameters.getUserConsent();
        // Only an explicit false adds the extras bundle with npa set to "1"; true and null leave
        // it out.
        if (isUserConsent != null && !isUserConsent) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }

        return builder.build();
    }

    private void addKeywords(AdRequest.Builder builder) {
        List keywords = parameters.getContextTags();
        if (keywords != null) {
            for (Object keyword : keywords) {
                // Each tag must be a String; any other element throws ClassCastException out of
                // createAdRequest.
                builder.addKeyword((String) keyword);
            }
        }
    }
}
