/*
 * Wires an AdView to a BannerListener, which relays events to a CustomEventBannerListener that
 * prints each one. The block id comes from ServerParamsParser reading the JSON server parameter,
 * and the load starts with a request from AdRequestFactory given null. The test then calls
 * onAdFailedToLoad on the listener directly with code 3, so the printed integer shows what code
 * BannerListener passes on. There are no assertions; the printed lines are the result.
 */
package examples;

import android.view.View;

import com.admob.mobileads.banner.BannerListener;
import com.admob.mobileads.util.AdRequestFactory;
import com.admob.mobileads.util.ServerParamsParser;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AdMob's part: hands the adapter its banner listener and watches what comes back. */
@RunWith(RobolectricTestRunner.class)
public class AdMobBannerExample {

    @Test
    public void forwardBannerLoadAndFailure() throws Exception {
        CustomEventBannerListener admob = new CustomEventBannerListener() {
            public void onAdLoaded(View view) { System.out.println("AdMob: banner loaded, view " + view.getClass().getName()); }
            public void onAdFailedToLoad(int errorCode) { System.out.println("AdMob: banner failed, error code " + errorCode); }
            public void onAdOpened() { System.out.println("AdMob: opened"); }
            public void onAdClicked() { System.out.println("AdMob: clicked"); }
            public void onAdClosed() { System.out.println("AdMob: closed"); }
            public void onAdLeftApplication() { System.out.println("AdMob: left application"); }
        };
        // JSON with a blockID key, the form ServerParamsParser reads the block id from.
        String serverParameter = "{\"blockID\":\"R-M-DEMO-320x50\"}";
        AdView adView = new AdView(RuntimeEnvironment.getApplication());
        adView.setBlockId(ServerParamsParser.parse(serverParameter).getBlockId());
        BannerListener listener = new BannerListener(adView, admob);
        adView.setAdEventListener(listener);

        System.out.println("Yandex: loading block from " + serverParameter);
        // The load's outcome is not awaited; the failure path is driven by hand on the next lines.
        adView.loadAd(AdRequestFactory.createAdRequest(null));
        System.out.println("Yandex: load failed with code 3 (no fill)");
        // Calling the listener directly stands in for the SDK's own callback, so the result
        // doesn't depend on a network answer.
        listener.onAdFailedToLoad(new AdRequestError(3, "No fill"));
    }
}
