// Stand-in for Google Mobile Ads (ad service, not rebuilt): an ad request as the builder
// made it.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AdRequest {
    private final String contentUrl;
    private final Location location;
    private final Set<String> keywords;
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        contentUrl = builder.contentUrl;
        location = builder.location;
        keywords = builder.keywords;
        networkExtras = builder.networkExtras;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Location getLocation() {
        return location;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static class Builder {
        private String contentUrl;
        private Location location;
        private final Set<String> keywords = new LinkedHashSet<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        /**
         * Stores any string as given, null and empty included, while the public builder rejects a
         * content URL that is null, empty or too long.
         */
        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
