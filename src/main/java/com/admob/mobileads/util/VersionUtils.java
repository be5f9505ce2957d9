/*
 * Turns the adapter's fixed version string and the Yandex library's reported version into AdMob
 * VersionInfo values. Each string is split on dots and its first three numbers are read.
 */
package com.admob.mobileads.util;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.VersionInfo;
import com.yandex.mobile.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public final class VersionUtils {

    private VersionUtils() {
    }

    @NonNull
    public static VersionInfo getAdapterVersion() {
        return parseVersion("0.6.0");
    }

    @NonNull
    private static VersionInfo parseVersion(@NonNull String version) {
        // "0.6.0" gives 0, 6, 0. A non-numeric part such as "x" counts as 0, parts past the third
        // are ignored, and fewer than three parts give 0.0.0.
        String[] tokens = version.split("\\.");
        List<Integer> intTokens = new ArrayList<>();
        for (String token : tokens) {
            int intToken = parseIntOrZero(token);
            intTokens.add(intToken);
        }
        return intTokens.size() >= 3
                ? new VersionInfo(intTokens.get(0), intTokens.get(1), intTokens.get(2))
                : new VersionInfo(0, 0, 0);
    }

    private static int parseIntOrZero(@NonNull String intString) {
        try {
            return Integer.parseInt(intString);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @NonNull
    public static VersionInfo getLibraryVersion() {
        String versionString = MobileAds.getLibraryVersion();
        // A null library version is parsed as empty, which splits into one part and so yields
        // 0.0.0.
        return parseVersion(versionString != null ? versionString : "");
    }
}
