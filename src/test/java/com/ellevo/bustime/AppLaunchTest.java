/*
 * Starts the app under Robolectric. It checks the manifest's application class, the splash handing
 * off to Jetberry, which puts the stored user ID into Crashlytics, and the GCM receive broadcast
 * starting GcmIntentService with the message.
 */
package com.ellevo.bustime;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.cocos2dx.plugin.GcmIntentService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
    @Test
    public void applicationIsTheManifestOne() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BustimeApplication);
    }

    @Test
    public void splashHandsOverToJetberryWhichSetsTheCrashUserId() {
        // commit writes synchronously, so the ID is stored before the splash starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("bustime", Context.MODE_PRIVATE)
                .edit().putString("user_id", "u-42").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The intent the splash started, reused below so that Jetberry gets the same extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Jetberry.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Jetberry jetberry = Robolectric.buildActivity(Jetberry.class, next).setup().get();
        // This is the ID stored under user_id in the bustime preferences.
        assertEquals("u-42", FirebaseCrashlytics.getInstance().getUserId());
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        assertTrue(jetberry.getSurface().isShown());
    }

    @Test
    public void gcmReceiverHandsTheMessageToItsServiceAndAnswersOk() {
        // An array, so the anonymous receiver can write the result out.
        int[] result = {Activity.RESULT_CANCELED};
        // This final receiver runs after the others and sees the result code they left; the code
        // starts as RESULT_CANCELED, so RESULT_OK shows that the GCM receiver set it.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(
                new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "bus 42"), null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        result[0] = getResultCode();
                    }
                }, null, Activity.RESULT_CANCELED, null, null);
        // Runs the queued broadcast before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, result[0]);
        Intent handled = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), handled.getComponent().getClassName());
        // The service intent keeps the message extra from the broadcast.
        assertEquals("bus 42", handled.getStringExtra("message"));
    }
}
