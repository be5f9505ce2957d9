/*
 * Checks view rules for native ads without a network. Two aspect-ratio layouts must size their
 * free side from a 16:9 ratio and respect the parent's limit. NativeViewBinders and
 * NativeAdViewBinders must insert a view into the tree and remove it again, choosing a strategy
 * from the kind of root view: a FrameLayout takes children directly, while any other view is
 * swapped in its parent.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yandex.mobile.ads.mediation.nativeads.binder.NativeViewBinders;
import com.yandex.mobile.ads.mediation.nativeads.binder.media.FacebookAspectRatioFrameLayout;
import com.yandex.mobile.ads.mediation.nativeads.icon.NativeAdViewBinder;
import com.yandex.mobile.ads.mediation.nativeads.icon.NativeAdViewBinders;
import com.yandex.mobile.ads.mediation.nativeads.icon.layout.AspectRatioFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeViewRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures with the given specs and returns "width x height" so one string assert covers both
     * sides.
     */
    private static String measure(View view, int width, int widthMode, int height, int heightMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void aspectRatioLayoutsDeriveTheLooseSideAndCapItAtTheParentsLimit() {
        int exactly = View.MeasureSpec.EXACTLY;
        int atMost = View.MeasureSpec.AT_MOST;
        // Both layouts use ratio 16/9, about 1.778, and must give identical results in every case.
        for (View layout : new View[]{new AspectRatioFrameLayout(context, 16f / 9),
                new FacebookAspectRatioFrameLayout(context, 16f / 9)}) {
            // Width exactly 300 with free height: 300 / 1.778 = 168.75, rounded to 169.
            assertEquals("300x169", measure(layout, 300, exactly, 0, View.MeasureSpec.UNSPECIFIED));
            // The derived 169 is capped at the AT_MOST limit of 100.
            assertEquals("300x100", measure(layout, 300, exactly, 100, atMost));
            // Height exactly 100 with width at most 500: 100 * 1.778 = 177.8, rounded to 178,
            // within the 500 limit.
            assertEquals("178x100", measure(layout, 500, atMost, 100, exactly));
            // When both sides are exact, the given size wins and the ratio is ignored.
            assertEquals("300x40", measure(layout, 300, exactly, 40, exactly));
        }
    }

    @Test
    public void nativeViewBindersBindTheMediatedViewIntoTheRootAndClearIt() {
        FrameLayout frame = new FrameLayout(context);
        View mediated = new View(context);
        // A FrameLayout root receives the mediated view as a child; binding the root alone removes
        // it again.
        NativeViewBinders.forView(frame).bind(mediated, frame);
        assertSame(mediated, frame.getChildAt(0));
        NativeViewBinders.forView(frame).bind(frame);
        assertEquals(0, frame.getChildCount());

        LinearLayout parent = new LinearLayout(context);
        View root = new View(context);
        parent.addView(new TextView(context));
        parent.addView(root);
        // A plain View root is swapped: the mediated view takes root's slot at index 1 and root is
        // set GONE.
        NativeViewBinders.forView(root).bind(mediated, root);
        assertSame(mediated, parent.getChildAt(1));
        assertEquals(View.GONE, root.getVisibility());
        // Clearing puts root back at index 1 and visible, and the parent again holds exactly two
        // children.
        NativeViewBinders.forView(root).bind(root);
        assertEquals(2, parent.getChildCount());
        assertSame(root, parent.getChildAt(1));
        assertEquals(View.VISIBLE, root.getVisibility());
    }

    @Test
    public void nativeAdViewBindersWrapTheAdViewInTheUnifiedViewAndClearIt() {
        FrameLayout frame = new FrameLayout(context);
        TextView title = new TextView(context);
        frame.addView(title);
        UnifiedNativeAdView unified = new UnifiedNativeAdView(context);
        NativeAdViewBinder frameBinder = NativeAdViewBinders.getBinder(frame);
        // For a FrameLayout, the frame's children move into the unified view and the unified view
        // becomes the frame's only child; clearing moves title back.
        frameBinder.bindView(frame, unified, null);
        assertSame(unified, frame.getChildAt(0));
        assertSame(unified, title.getParent());
        frameBinder.clearView(frame);
        assertSame(frame, title.getParent());
        assertEquals(1, frame.getChildCount());

        LinearLayout parent = new LinearLayout(context);
        LinearLayout adView = new LinearLayout(context);
        parent.addView(adView);
        NativeAdViewBinder customBinder = NativeAdViewBinders.getBinder(adView);
        // The same unified view is reused here; this works only because clearView above detached
        // it from frame. For a LinearLayout it takes adView's place in parent and wraps adView.
        customBinder.bindView(adView, unified, null);
        assertSame(unified, parent.getChildAt(0));
        assertSame(unified, adView.getParent());
        customBinder.clearView(adView);
        assertSame(adView, parent.getChildAt(0));
        // After clearing, adView is back in parent and the unified view is left detached and
        // empty.
        assertTrue(unified.getParent() == null && unified.getChildCount() == 0);
    }
}
