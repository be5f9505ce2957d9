/*
 * Takes FacebookInterstitialAdapter through load and show with a CallRecorder listener. isLoaded
 * is false before loading, true after a load with a placement_id, and false again once the ad has
 * been shown, so one loaded ad supports exactly one show.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.yandex.mobile.ads.mediation.CallRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FacebookInterstitialAdapterTest {

    @Test
    public void loadedInterstitialIsShownOnceAndIsLoadedFollowsTheAd() {
        CallRecorder recorder = new CallRecorder();
        FacebookInterstitialAdapter adapter = new FacebookInterstitialAdapter();
        assertFalse(adapter.isLoaded());
        adapter.loadInterstitial(RuntimeEnvironment.getApplication(),
                recorder.as(MediatedInterstitialAdapterListener.class), Collections.emptyMap(),
                Collections.singletonMap("placement_id", "interstitial-1"));
        assertTrue(adapter.isLoaded());

        adapter.showInterstitial();
        // A second show without a new load must add no callback, so the recorder holds exactly one
        // onInterstitialShown.
        adapter.showInterstitial();
        assertEquals("[onInterstitialLoaded, onInterstitialShown]", recorder.calls.toString());
        assertFalse(adapter.isLoaded());
    }
}
