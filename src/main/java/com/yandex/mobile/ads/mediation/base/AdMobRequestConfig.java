/*
 * Reads the settings for one ad load from two maps: string server extras and loosely typed local
 * extras. Each getter looks up a single key. Corner and aspect-ratio names are translated through
 * fixed tables with defaults. Local values are type-checked or cast and come back null when absent
 * or of the wrong type, and numeric server values are parsed, with failures giving null. Nothing
 * is cached, so each call reads the maps again.
 */
package com.yandex.mobile.ads.mediation.base;

import android.location.Location;
import android.view.Gravity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdMobRequestConfig {

    // gravity-style corner values
    private static final Integer defaultAdChoicesPosition = Gravity.TOP | Gravity.RIGHT;
    /**
     * Same four keys as adChoicesPlacements, so one "ad_choices" value selects both a gravity and
     * an index.
     */
    private static final Map<String, Integer> adChoicesPositions = new HashMap<String, Integer>() {
        {
            put("top_left", Gravity.TOP | Gravity.LEFT);
            put("top_right", Gravity.TOP | Gravity.RIGHT);
            put("bottom_left", Gravity.BOTTOM | Gravity.LEFT);
            put("bottom_right", Gravity.BOTTOM | Gravity.RIGHT);
        }
    };

    // corner indexes
    private static final Integer defaultAdChoicesPlacement = 1;
    private static final Map<String, Integer> adChoicesPlacements = new HashMap<String, Integer>() {
        {
            put("top_left", 0);
            put("top_right", 1);
            put("bottom_left", 3);
            put("bottom_right", 2);
        }
    };

    /**
     * A missing or unknown name gives 0, which differs from the value for "any" (1).
     */
    private static final Integer defaultMediaAspectRatio = 0;
    private static final Map<String, Integer> mediaAspectRatios = new HashMap<String, Integer>() {
        {
            put("any", 1);
            put("landscape", 2);
            put("portrait", 3);
            put("square", 4);
        }
    };

    private final Map localExtras;
    private final Map<String, String> serverExtras;

    public AdMobRequestConfig(Map localExtras, Map<String, String> serverExtras) {
        this.localExtras = localExtras;
        this.serverExtras = serverExtras;
    }

    public final String getAdUnitId() {
        return serverExtras.get("ad_unit_id");
    }

    public final Integer getAdChoicesPlacement() {
        // A missing or unknown value falls back to top_right (index 1). The same fallback in
        // getAdChoicesPosition gives Gravity.TOP | Gravity.RIGHT.
        String value = serverExtras.get("ad_choices");
        Integer placement = adChoicesPlacements.get(value);
        return placement != null ? placement : defaultAdChoicesPlacement;
    }

    public final Integer getAdChoicesPosition() {
        String value = serverExtras.get("ad_choices");
        Integer position = adChoicesPositions.get(value);
        return position != null ? position : defaultAdChoicesPosition;
    }

    public final String getContentUrl() {
        // Any non-String value, including a missing one, gives null.
        Object value = localExtras.get("admob_content_url");
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }

    public final Integer getMediaAspectRatio() {
        String value = serverExtras.get("media_aspect_ratio");
        Integer mediaAspectRatio = mediaAspectRatios.get(value);
        return mediaAspectRatio != null ? mediaAspectRatio : defaultMediaAspectRatio;
    }

    final List getContextTags() {
        Object value = localExtras.get("context_tags");
        // The list is returned as is; its elements are not checked here.
        if (value instanceof List) {
            return (List) value;
        }
        return null;
    }

    public final Integer getWidth() {
        try {
            // A missing key casts null and returns null. A value of another type throws
            // ClassCastException, which is caught and turned into null.
            return (Integer) localExtras.get("width");
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public final Integer getHeight() {
        try {
            return (Integer) localExtras.get("height");
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public final Location getLocation() {
        // Looks the key up twice; a missing or non-Location value gives null.
        return (localExtras.get("location") instanceof Location) ? (Location) localExtras.get("location") : null;
    }

    public final Integer getParsedWidth() {
        try {
            // "320" gives 320. A missing key or text like "320px" makes Integer.valueOf throw
            // NumberFormatException, which yields null.
            return Integer.valueOf(serverExtras.get("width"));
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public final Integer getParsedHeight() {
        try {
            return Integer.valueOf(serverExtras.get("height"));
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public final Boolean getUserConsent() {
        // null means no consent value was given, which callers can tell apart from an explicit
        // false.
        Object value = localExtras.get("user_consent");
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return null;
    }
}
