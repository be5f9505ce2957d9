/*
 * Exercises mapping rules without loading any ads. FacebookErrors turns an AdError into an
 * AdRequestError, FacebookRequestParameters and AdMobRequestConfig read a local map of Objects and
 * a server map of Strings and fall back to defaults on missing or mistyped values,
 * AdMobRequestFactory builds an AdRequest from a config, and MediationInfoMapper reads an
 * AdapterInfoSource into a map of strings.
 */
package com.yandex.mobile.ads.mediation.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.facebook.ads.AdError;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MediationRulesTest {

    /**
     * Joins code and description into one string so each mapping can be checked with a single
     * assert.
     */
    private static String error(AdError adError) {
        AdRequestError error = FacebookErrors.fromAdError(adError);
        return error.getCode() + " " + error.getDescription();
    }

    @Test
    public void facebookErrorsMapSdkCodes() {
        // Codes 1001, 2000 and 1002 map to 4, 3 and 2; any other code, such as 7, maps to 1
        // keeping its description, and a null error maps to 1 with "Internal error".
        assertEquals("4 No fill", error(new AdError(1001, "No fill")));
        assertEquals("3 Server", error(new AdError(2000, "Server")));
        assertEquals("2 Too often", error(new AdError(1002, "Too often")));
        assertEquals("1 Odd", error(new AdError(7, "Odd")));
        assertEquals("1 Internal error", error(null));
    }

    @Test
    public void requestParametersFallBackOnMissingOrBadValues() {
        // With both maps empty, the ad choices position defaults to 53, single icon to false, and
        // both height getters to null.
        FacebookRequestParameters empty = new FacebookRequestParameters(new HashMap<>(), new HashMap<>());
        assertEquals(53, (int) empty.getAdChoicesPosition());
        assertEquals(false, empty.isAdChoicesSingleIcon());
        assertNull(empty.getHeight());
        assertNull(empty.getParsedHeight());
        Map<String, String> server = new HashMap<>();
        // "bottom_left" maps to position 83 and "TRUE" is accepted as true; the String "90" in the
        // local map and the unparsable "tall" in the server map both leave height null.
        server.put("ad_choices", "bottom_left");
        server.put("ad_choices_single_icon", "TRUE");
        server.put("height", "tall");
        FacebookRequestParameters given = new FacebookRequestParameters(
                Collections.singletonMap("height", "90"), server);
        assertEquals(83, (int) given.getAdChoicesPosition());
        assertTrue(given.isAdChoicesSingleIcon());
        assertNull(given.getHeight());
        assertNull(given.getParsedHeight());

        AdMobRequestConfig config = new AdMobRequestConfig(new HashMap<>(), new HashMap<>());
        // Defaults for an empty config: placement 1, position 53, media aspect ratio 0.
        assertEquals("1 53 0", config.getAdChoicesPlacement() + " " + config.getAdChoicesPosition()
                + " " + config.getMediaAspectRatio());
        assertNull(config.getWidth());
        assertNull(config.getParsedWidth());
        assertNull(config.getUserConsent());
        Map<String, Object> local = new HashMap<>();
        // Values of the wrong type (a String consent, a String width, an Integer content URL) are
        // read as null rather than converted.
        local.put("user_consent", "false");
        local.put("width", "320");
        local.put("admob_content_url", 5);
        config = new AdMobRequestConfig(local, server);
        // The same "bottom_left" server value gives placement 3 and position 83 for the AdMob
        // config.
        assertEquals("3 83 0", config.getAdChoicesPlacement() + " " + config.getAdChoicesPosition()
                + " " + config.getMediaAspectRatio());
        assertNull(config.getUserConsent());
        assertNull(config.getWidth());
        assertNull(config.getContentUrl());
    }

    @Test
    public void adMobRequestAddsNpaOnlyWithoutConsentAndTheContextTagsAsKeywords() {
        Map<String, Object> local = new HashMap<>();
        // Consent must be a Boolean; false adds an AdMobAdapter extras bundle with npa set to "1",
        // and the context tags list becomes the request's keywords.
        local.put("user_consent", false);
        local.put("context_tags", Arrays.asList("bus", "stop"));
        AdRequest request = new AdMobRequestFactory(new AdMobRequestConfig(local, new HashMap<>()))
                .createAdRequest();
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        assertEquals("1", extras.getString("npa"));
        assertEquals("[bus, stop]", request.getKeywords().toString());

        local.put("user_consent", true);
        request = new AdMobRequestFactory(new AdMobRequestConfig(local, new HashMap<>())).createAdRequest();
        // With consent true, no AdMobAdapter extras bundle is attached at all.
        assertNull(request.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void mediationInfoMapperCollectsTheAdapterInfoAndNeverThrows() {
        Map<String, String> info = MediationInfoMapper.collectAdapterInfo(new AdapterInfoSource() {
            @Override
            protected MediatedAdapterInfo getAdapterInfo() {
                return FacebookAdapterInfoFactory.createAdapterInfo();
            }
        });
        assertEquals("1.12.0", info.get("mediation_adapter_version"));
        assertEquals("facebook", info.get("mediation_network_name"));
        assertEquals(FacebookSdkInfo.getSdkVersion(), info.get("mediation_network_sdk_version"));
        // A source that returns no info yields the four-character string "null" as the network
        // name, not a missing key.
        assertEquals("null", MediationInfoMapper.collectAdapterInfo(new AdapterInfoSource())
                .get("mediation_network_name"));
        // An exception from getAdapterInfo is swallowed and gives an empty map rather than
        // reaching the caller.
        assertTrue(MediationInfoMapper.collectAdapterInfo(new AdapterInfoSource() {
            @Override
            protected MediatedAdapterInfo getAdapterInfo() {
                throw new IllegalStateException();
            }
        }).isEmpty());
    }
}
