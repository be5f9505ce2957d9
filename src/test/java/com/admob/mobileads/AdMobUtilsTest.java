/*
 * Covers the adapter's helpers. AdRequestFactory adds fixed parameters and copies location and
 * keywords only when present; ServerParamsParser reads the block ID from JSON and throws on
 * anything else; VersionUtils splits version strings into three numbers. The library version comes
 * from a Robolectric shadow, so each string case can be set.
 */
package com.admob.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.location.Location;

import com.admob.mobileads.util.AdRequestFactory;
import com.admob.mobileads.util.ServerParamsParser;
import com.admob.mobileads.util.VersionUtils;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.MobileAds;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdMobUtilsTest {

    /**
     * A minimal request that returns just the location and keywords passed in; null for either
     * means absent.
     */
    private static MediationAdRequest request(Location location, Set<String> keywords) {
        return new MediationAdRequest() {
            public Location getLocation() { return location; }
            public Set<String> getKeywords() { return keywords; }
        };
    }

    @Test
    public void requestFactoryAlwaysAddsParametersAndOnlyPresentLocationAndKeywords() {
        // The three parameters every request carries, rewarded or not, whatever the input.
        Map<String, String> params = new HashMap<>();
        params.put("adapter_network_name", "admob");
        // This is AdMob's own MobileAds, named in full because the Yandex MobileAds is imported.
        params.put("adapter_network_sdk_version",
                com.google.android.gms.ads.MobileAds.getVersionString());
        params.put("adapter_version", "0.6.0");
        Location location = new Location("gps");

        // LinkedHashSet keeps insertion order, so the context tags come out as bus, then city.
        AdRequest full = AdRequestFactory.createAdRequest(
                request(location, new LinkedHashSet<>(Arrays.asList("bus", "city"))));
        assertEquals(params, full.getParameters());
        assertSame(location, full.getLocation());
        assertEquals(Arrays.asList("bus", "city"), full.getContextTags());

        // A null request, a request with no location or keywords, and a null rewarded
        // configuration all give just the parameters.
        for (AdRequest bare : Arrays.asList(AdRequestFactory.createAdRequest(null),
                AdRequestFactory.createAdRequest(request(null, null)),
                AdRequestFactory.createRewardedAdRequest(null))) {
            assertEquals(params, bare.getParameters());
            assertNull(bare.getLocation());
            assertNull(bare.getContextTags());
        }

        AdRequest rewarded = AdRequestFactory.createRewardedAdRequest(
                new MediationRewardedAdConfiguration(location));
        assertEquals(params, rewarded.getParameters());
        assertSame(location, rewarded.getLocation());
        // The rewarded path copies the location but never sets context tags.
        assertNull(rewarded.getContextTags());
    }

    @Test
    public void serverParamsParserReadsJsonAndThrowsOnNullOrMalformed() throws JSONException {
        assertEquals("R-M-123-4", ServerParamsParser.parse("{\"blockID\":\"R-M-123-4\"}").getBlockId());
        // Null, plain text and truncated JSON all throw JSONException.
        for (String bad : Arrays.asList(null, "R-M-123-4", "{\"blockID\":")) {
            try {
                ServerParamsParser.parse(bad);
                fail("parsed " + bad);
            } catch (JSONException expected) {
            }
        }
    }

    /**
     * Replaces Yandex MobileAds.getLibraryVersion so that each case can set the string it returns.
     */
    @Implements(MobileAds.class)
    public static class ShadowYandexMobileAds {
        static String version;

        @Implementation
        protected static String getLibraryVersion() {
            return version;
        }
    }

    private static List<Integer> parts(VersionInfo info) {
        return Arrays.asList(info.getMajorVersion(), info.getMinorVersion(), info.getMicroVersion());
    }

    /**
     * The package must be instrumented for Robolectric to shadow a class outside the Android
     * framework.
     */
    @Test
    @Config(instrumentedPackages = "com.yandex.mobile.ads", shadows = ShadowYandexMobileAds.class)
    public void versionUtilsTakesThreePartsAndGivesZerosForTooFew() {
        // The adapter version is 0.6.0, the same as the adapter_version parameter.
        assertEquals(Arrays.asList(0, 6, 0), parts(VersionUtils.getAdapterVersion()));
        String[][] cases = {{"2.80.1.7", "[2, 80, 1]"}, {"3.x.5", "[3, 0, 5]"}, {"2.1", "[0, 0, 0]"},
                {null, "[0, 0, 0]"}};
        for (String[] c : cases) {
            ShadowYandexMobileAds.version = c[0];
            // The input string serves as the failure message, naming the failing case.
            assertEquals(c[0], c[1], parts(VersionUtils.getLibraryVersion()).toString());
        }
    }
}
