/*
 * Loads FacebookRewardedAdapter with a placement_id and a CallRecorder listener, checks that it
 * reports loaded, then shows it once and expects loaded, shown and rewarded callbacks in exactly
 * that order, with the reward arising from the one show.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.yandex.mobile.ads.mediation.CallRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FacebookRewardedAdapterTest {

    @Test
    public void loadedRewardedAdIsShownAndReportsTheReward() {
        CallRecorder recorder = new CallRecorder();
        FacebookRewardedAdapter adapter = new FacebookRewardedAdapter();
        adapter.loadRewardedAd(RuntimeEnvironment.getApplication(),
                recorder.as(MediatedRewardedAdapterListener.class), Collections.emptyMap(),
                Collections.singletonMap("placement_id", "rewarded-1"));
        assertTrue(adapter.isLoaded());

        adapter.showRewardedAd();
        assertEquals("[onRewardedAdLoaded, onRewardedAdShown, onRewarded]", recorder.calls.toString());
    }
}
