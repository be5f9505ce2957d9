/*
 * Loads FacebookNativeAdapter, lets the main looper deliver the result, and takes the
 * MediatedNativeAd from the recorded onAdLoaded call. It checks that the ad carries an icon asset,
 * then binds the ad to a view tree and checks that the layout placed in the media container takes
 * its height from the ad's aspect ratio.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yandex.mobile.ads.mediation.CallRecorder;
import com.yandex.mobile.ads.mediation.nativeads.binder.media.FacebookAspectRatioProvider;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeAdapterTest {

    @Test
    public void loadReportsTheAdWithItsIconAndTheMediaKeepsTheAdsRatio() {
        Context context = RuntimeEnvironment.getApplication();
        CallRecorder recorder = new CallRecorder();
        FacebookNativeAdapter adapter = new FacebookNativeAdapter();
        adapter.loadAd(context, recorder.as(MediatedNativeAdapterListener.class),
                Collections.emptyMap(), Collections.singletonMap("placement_id", "native-1"));
        // The load result arrives through the main looper; without idling it, calls would still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onAdLoaded]", recorder.calls.toString());
        MediatedNativeAd ad = (MediatedNativeAd) recorder.arg("onAdLoaded");
        assertNotNull(ad.getMediatedNativeAdAssets().getIcon());

        FrameLayout adView = new FrameLayout(context);
        FrameLayout media = new FrameLayout(context);
        // media is both a child of adView and the binder's media view; binding puts the ad's media
        // layout into it as its first child, which the measurement below reads.
        adView.addView(media);
        ad.bindNativeAd(new NativeAdViewBinder.Builder(adView).setMediaView(media)
                .setIconView(new ImageView(context)).build());
        View mediaLayout = media.getChildAt(0);
        // With width fixed at 600 and height left free, height comes from the ratio: 600 divided
        // by 1.5, for example, gives 400, rounded as the assertion rounds it.
        mediaLayout.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(Math.round(600 / FacebookAspectRatioProvider.getAspectRatio(adapter.nativeAd)),
                mediaLayout.getMeasuredHeight());
    }
}
