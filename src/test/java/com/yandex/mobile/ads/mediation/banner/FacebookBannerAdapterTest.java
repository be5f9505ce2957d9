/*
 * Loads FacebookBannerAdapter twice through a CallRecorder listener. A non-empty placement_id in
 * the server map must produce exactly one onAdLoaded carrying the adapter's own adView, while an
 * empty one must produce only onAdFailedToLoad with code 2 and leave adView null. Both loads use a
 * local map holding an Integer height of 100.
 */
package com.yandex.mobile.ads.mediation.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.CallRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookBannerAdapterTest {

    @Test
    public void loadReportsTheAdViewAndAnEmptyPlacementIdFailsWithCode2() {
        Map<String, Object> local = new HashMap<>();
        local.put("height", 100);
        CallRecorder recorder = new CallRecorder();
        FacebookBannerAdapter adapter = new FacebookBannerAdapter();
        adapter.loadBanner(RuntimeEnvironment.getApplication(),
                recorder.as(MediatedBannerAdapterListener.class), local,
                Collections.singletonMap("placement_id", "banner-1"));
        assertEquals("[onAdLoaded]", recorder.calls.toString());
        // assertSame proves the view handed to the listener is the adapter's adView field itself,
        // not a copy or wrapper.
        assertSame(adapter.adView, recorder.arg("onAdLoaded"));

        CallRecorder failed = new CallRecorder();
        FacebookBannerAdapter empty = new FacebookBannerAdapter();
        empty.loadBanner(RuntimeEnvironment.getApplication(),
                failed.as(MediatedBannerAdapterListener.class), local,
                Collections.singletonMap("placement_id", ""));
        assertEquals("[onAdFailedToLoad]", failed.calls.toString());
        // An empty placement id is reported with code 2, and onAdLoaded is never called for it.
        assertEquals(2, ((AdRequestError) failed.arg("onAdFailedToLoad")).getCode());
        assertNull(empty.adView);
    }
}
