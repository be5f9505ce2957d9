/*
 * Builds Yandex ad requests that always carry the adapter parameters from RequestParams, adding
 * AdMob targeting data when it is present. Requests built from a MediationAdRequest take both
 * location and keywords. Those built from a rewarded configuration take only the location.
 */
package com.admob.mobileads.util;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.yandex.mobile.ads.AdRequest;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class AdRequestFactory {

    private AdRequestFactory() {
    }

    @NonNull
    public static AdRequest createAdRequest(@Nullable MediationAdRequest mediationAdRequest) {
        Map<String, String> parameters = RequestParams.buildParams();

        AdRequest.Builder builder = AdRequest.builder()
                .withParameters(parameters);
        // A null request gives a request carrying only the parameters.
        if (mediationAdRequest != null) {
            Location location = mediationAdRequest.getLocation();
            if (location != null) {
                builder.withLocation(location);
            }
            Set<String> keywords = mediationAdRequest.getKeywords();
            if (keywords != null) {
                // The keywords are copied into a new list, so the set's iteration order becomes
                // the tag order.
                builder.withContextTags(new ArrayList<>(keywords));
            }
        }
        return builder.build();
    }

    @NonNull
    public static AdRequest createRewardedAdRequest(@Nullable MediationRewardedAdConfiguration adConfiguration) {
        Map<String, String> parameters = RequestParams.buildParams();

        AdRequest.Builder builder = AdRequest.builder()
                .withParameters(parameters);
        Location location = adConfiguration != null ? adConfiguration.getLocation() : null;
        if (location != null) {
            builder.withLocation(location);
        }
        return builder.build();
    }
}
