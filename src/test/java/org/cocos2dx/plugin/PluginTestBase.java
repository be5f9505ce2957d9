/*
 * Sets each plugin test up the way the engine would. It clears the shared shadow call log, builds
 * the app activity through its whole setup lifecycle, and wraps that activity in the plugin. It
 * then drains the main looper, so a test begins only after the start-up work has run.
 */
package org.cocos2dx.plugin;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the Jetberry activity and creates the plugin as the engine does; native calls land in calls. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.plugin", shadows = ShadowJetberryWrapper.class)
public abstract class PluginTestBase {
    protected final List<String> calls = ShadowJetberryWrapper.calls;
    protected com.ellevo.bustime.Jetberry activity;
    protected Jetberry plugin;

    @Before
    public void startAsTheEngine() {
        // The log is a static list in the shadow, so without this it would still hold the previous
        // test's calls.
        calls.clear();
        activity = Robolectric.buildActivity(com.ellevo.bustime.Jetberry.class).setup().get();
        plugin = new Jetberry(activity);
        // Runs the tasks that the activity and plugin posted during creation, so the native calls
        // they cause are already in calls when the test starts.
        idle();
    }

    /**
     * Runs the tasks on the main looper that are due now.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
