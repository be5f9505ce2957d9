/*
 * Reads banner request settings from server parameters and local extras. String settings are
 * returned as stored, boolean and numeric ones are parsed, and the ad-choices corner name is
 * translated to a gravity with a fixed default. Absent or malformed values come back as null,
 * false or that default rather than throwing.
 */
package com.yandex.mobile.ads.mediation.base;

import android.view.Gravity;

import java.util.HashMap;
import java.util.Map;

public final class FacebookRequestParameters {

    // gravity-style corner values
    private static final Integer defaultAdChoicesPosition = Gravity.TOP | Gravity.RIGHT;
    private static final Map<String, Integer> adChoicesPositions = new HashMap<String, Integer>() {
        {
            put("top_left", Gravity.TOP | Gravity.LEFT);
            put("top_right", Gravity.TOP | Gravity.RIGHT);
            put("bottom_left", Gravity.BOTTOM | Gravity.LEFT);
            put("bottom_right", Gravity.BOTTOM | Gravity.RIGHT);
        }
    };

    private final Map<String, Object> extras;
    private final Map<String, String> params;

    public FacebookRequestParameters(Map<String, Object> localExtras, Map<String, String> parameters) {
        this.extras = localExtras;
        params = parameters;
    }

    /**
     * A missing or unknown "ad_choices" falls back to Gravity.TOP | Gravity.RIGHT, the top_right
     * value.
     */
    public final Integer getAdChoicesPosition() {
        String placement = params.get("ad_choices");
        Integer value = adChoicesPositions.get(placement);
        return value != null ? value : defaultAdChoicesPosition;

    }

    public final boolean isAdChoicesSingleIcon() {
        // Boolean.parseBoolean gives true only for "true" in any letter case; a missing key or any
        // other text gives false.
        return Boolean.parseBoolean(params.get("ad_choices_single_icon"));
    }

    public final String getBid() {
        // null when absent, and the banner adapter then loads without a bid.
        return params.get("bid");
    }

    public final Integer getHeight() {
        try {
            // A value of another type throws ClassCastException, which is caught here so the
            // result is null.
            return (Integer) extras.get("height");
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public final String getPlacementId() {
        return params.get("placement_id");
    }

    public final Integer getParsedHeight() {
        try {
            // A missing key or non-numeric text makes Integer.valueOf throw, which yields null.
            return Integer.valueOf(params.get("height"));
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

}
