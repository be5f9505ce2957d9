// Stand-in for the Yandex Mobile Ads SDK (ad service, not rebuilt): what an ad load asks for, made with its builder.
package com.yandex.mobile.ads;

import android.location.Location;

import java.util.List;
import java.util.Map;

/**
 * Keeps only parameters, location and context tags as given; the SDK's builder also takes other
 * targeting data, such as age and gender, which this stub lacks.
 */
public class AdRequest {
    private final Map<String, String> parameters;
    private final Location location;
    private final List<String> contextTags;

    private AdRequest(Builder builder) {
        parameters = builder.parameters;
        location = builder.location;
        contextTags = builder.contextTags;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Map<String, String> getParameters() { return parameters; }
    public Location getLocation() { return location; }
    public List<String> getContextTags() { return contextTags; }

    public static class Builder {
        private Map<String, String> parameters;
        private Location location;
        private List<String> contextTags;

        public Builder withParameters(Map<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder withLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder withContextTags(List<String> contextTags) {
            this.contextTags = contextTags;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
