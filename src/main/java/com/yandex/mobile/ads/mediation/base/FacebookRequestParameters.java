package com.yandex.mobile.ads.mediation.base;

import java.util.HashMap;
import java.util.Map;

public final class FacebookRequestParameters {

    // gravity-style corner values
    private static final Integer defaultAdChoicesPosition = 53;
    private static final Map<String, Integer> adChoicesPositions = new HashMap<String, Integer>() {
        {
            put("top_left", 51);
            put("top_right", 53);
            put("bottom_left", 83);
            put("bottom_right", 85);
        }
    };

    private final Map extras;
    private final Map params;

    public FacebookRequestParameters(Map localExtras, Map parameters) {
        this.extras = localExtras;
        params = parameters;
    }

    /**
     * A missing or unknown "ad_choices" falls back to 53, the top_right value.
     */
    public final Integer getAdChoicesPosition() {
        String placement = (String) params.get("ad_choices");
        Integer value = adChoicesPositions.get(placement);
        return value != null ? value : defaultAdChoicesPosition;

    }

    public final boolean isAdChoicesSingleIcon() {
        // A missing value gives false. Only "true", ignoring case, gives true.
        return Boolean.parseBoolean((String) params.get("ad_choices_single_icon"));
    }

    public final String getBid() {
        return (String) params.get("bid");
    }

    public final Integer getHeight() {
        try {
            // An absent key gives null. A non-Integer value throws ClassCastException, which is
            // caught and also gives null.
            return (Integer) extras.get("height");
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public final String getPlacementId() {
        return (String) params.get("placement_id");
    }

    public final Integer getParsedHeight() {
        try {
            // The server height is text. A missing or non-numeric value gives null.
            return Integer.valueOf((String) params.get("height"));
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

}
