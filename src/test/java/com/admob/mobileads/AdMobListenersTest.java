/*
 * Drives the banner, interstitial and rewarded adapter listeners with the Yandex SDK's events and
 * checks the AdMob callbacks they make, in order. Recorder writes each callback as a string into
 * one shared list, so each test compares a single expected sequence. Overloads with the same
 * meaning, such as the two loaded methods and the two click methods, write the same string.
 */
package com.admob.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.admob.mobileads.banner.BannerListener;
import com.admob.mobileads.interstitial.InterstitialListener;
import com.admob.mobileads.rewarded.RewardedListener;
import com.admob.mobileads.util.AdRequestFactory;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdView;
import com.yandex.mobile.ads.rewarded.Reward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobListenersTest {
    /**
     * JUnit makes a new test instance for each test method, so the list starts empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by the banner's loaded callback.
     */
    private View loadedView;

    /** AdMob's side: records what the adapter reports. */
    private class Recorder implements CustomEventBannerListener, CustomEventInterstitialListener,
            MediationRewardedAdCallback {
        public void onAdLoaded(View view) { loadedView = view; events.add("loaded"); }
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
        public void onAdOpened() { events.add("opened"); }
        public void onAdClicked() { events.add("clicked"); }
        public void reportAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdLeftApplication() { events.add("left"); }
        public void onVideoStart() { events.add("video"); }
        public void onUserEarnedReward(RewardItem item) { events.add("reward " + item.getAmount() + " " + item.getType()); }
    }

    @Test
    public void bannerForwardsLoadMappedFailuresClicksAndClose() {
        AdView adView = new AdView(RuntimeEnvironment.getApplication());
        // The listener serves as the AdView's event listener and is also called directly below.
        BannerListener listener = new BannerListener(adView, new Recorder());
        adView.setAdEventListener(listener);
        // A null request is accepted; the expected list starts with loaded, and loadedView is the
        // AdView itself.
        adView.loadAd(AdRequestFactory.createAdRequest(null));
        // Codes 1 to 5 come out as 0, 1, 2, 3 and 0, so code 3 maps to AdMob's 2 and code 5 to 0.
        for (int code = 1; code <= 5; code++) {
            listener.onAdFailedToLoad(new AdRequestError(code, "error"));
        }
        // A null error also gives 0.
        listener.onAdFailedToLoad(null);
        // Together these three give a click, opened, another click, left and closed.
        listener.onAdOpened();
        listener.onAdLeftApplication();
        listener.onAdClosed();
        assertSame(adView, loadedView);
        assertEquals(Arrays.asList("loaded", "failed 0", "failed 1", "failed 2", "failed 3", "failed 0",
                "failed 0", "clicked", "opened", "clicked", "left", "closed"), events);
    }

    @Test
    public void interstitialOpensOnShownAndClosesOnceOnDismiss() {
        InterstitialListener listener = new InterstitialListener(new Recorder());
        // Code 3 maps to 2 here as well, even before any load.
        listener.onInterstitialFailedToLoad(new AdRequestError(3, "no fill"));
        listener.onInterstitialLoaded();
        // Shown, not onAdOpened, gives AdMob's opened event.
        listener.onInterstitialShown();
        // Opened and left-application together add two clicks before left.
        listener.onAdOpened();
        listener.onAdLeftApplication();
        // Of closed and dismissed, only one close reaches AdMob.
        listener.onAdClosed();
        listener.onInterstitialDismissed();
        assertEquals(Arrays.asList("failed 2", "loaded", "opened", "clicked", "clicked", "left", "closed"),
                events);
    }

    @Test
    public void rewardedReportsNothingBeforeLoadThenShowRewardAndClose() {
        Recorder callback = new Recorder();
        // Only its identity matters: onSuccess checks that it is the ad given to the listener.
        MediationRewardedAd ad = new MediationRewardedAd() { };
        RewardedListener listener = new RewardedListener(ad,
                new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
                    public MediationRewardedAdCallback onSuccess(MediationRewardedAd loaded) {
                        events.add(loaded == ad ? "success" : "wrong ad");
                        // Returning the recorder passes the ad's later events to it.
                        return callback;
                    }

                    public void onFailure(String message) { events.add("failure " + message); }
                });
        Reward reward = new Reward() {
            public int getAmount() { return 5; }
            public String getType() { return "coins"; }
        };
        // Before the load there is no callback to report to, so none of these events is recorded.
        listener.onAdShown();
        listener.onAdOpened();
        listener.onRewarded(reward);
        listener.onAdLeftApplication();
        listener.onAdDismissed();
        assertTrue(events.isEmpty());

        // A failure passes the error's message to onFailure.
        listener.onAdFailedToLoad(new AdRequestError(3, "no fill"));
        // Loading reports success, and after that events reach the recorder.
        listener.onAdLoaded();
        // Shown and opened together give opened, the video start and a click.
        listener.onAdShown();
        listener.onAdOpened();
        // The reward arrives with its amount and type.
        listener.onRewarded(reward);
        // Of closed and dismissed, only one close is reported.
        listener.onAdClosed();
        listener.onAdDismissed();
        assertEquals(Arrays.asList("failure no fill", "success", "opened", "video", "clicked",
                "reward 5 coins", "closed"), events);
    }
}
