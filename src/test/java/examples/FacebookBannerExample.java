/*
 * Reaches FacebookBannerAdapter only by reflection: it loads the class by name, opens its
 * no-argument constructor and loadBanner, and makes both accessible so non-public members can be
 * called. It then invokes loadBanner with a listener that prints each event, an Integer height of
 * 50 in the local map and a placement_id in the server map. There are no assertions; the printed
 * lines are the result.
 */
package examples;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.banner.MediatedBannerAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/** Plays the Yandex ads SDK: creates the Facebook banner adapter by class name and loads it. */
@RunWith(RobolectricTestRunner.class)
public class FacebookBannerExample {

    @Test
    public void loadBanner() throws Exception {
        Class<?> adapterClass = Class.forName("com.yandex.mobile.ads.mediation.banner.FacebookBannerAdapter");
        Constructor<?> constructor = adapterClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object adapter = constructor.newInstance();
        // The parameter types must match the declared signature exactly, or getDeclaredMethod
        // throws NoSuchMethodException.
        Method loadBanner = adapterClass.getDeclaredMethod("loadBanner", Context.class,
                MediatedBannerAdapterListener.class, Map.class, Map.class);
        loadBanner.setAccessible(true);

        MediatedBannerAdapterListener listener = new MediatedBannerAdapterListener() {
            @Override
            public void onAdLoaded(View view) {
                System.out.println("Banner loaded: " + view.getClass().getName());
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                System.out.println("Banner failed: " + error.getCode() + " " + error.getDescription());
            }

            @Override
            public void onAdClicked() {
                System.out.println("Banner clicked");
            }

            @Override
            public void onAdImpression() {
                System.out.println("Banner impression");
            }
        };
        // Any exception thrown inside loadBanner comes back wrapped in InvocationTargetException,
        // which the test passes on through its throws clause.
        loadBanner.invoke(adapter, RuntimeEnvironment.getApplication(), listener,
                Collections.singletonMap("height", 50),
                Collections.singletonMap("placement_id", "example-placement"));
    }
}
