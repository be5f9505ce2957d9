package com.ellevo.bustime;

import android.content.Intent;

import org.cocos2dx.plugin.ShadowJetberryWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the system and the engine would: launches SplashActivity, follows its intent to
 * Jetberry, creates the plugin as the engine does, and prints what happened. Run it with
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.plugin", shadows = ShadowJetberryWrapper.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("application: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + next.getComponent().getClassName()
                + (splash.isFinishing() ? " and finished" : ""));

        Jetberry activity = Robolectric.buildActivity(Jetberry.class, next).setup().get();
        System.out.println("Jetberry shows " + activity.getSurface().getClass().getSimpleName());

        org.cocos2dx.plugin.Jetberry plugin = new org.cocos2dx.plugin.Jetberry(activity);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("plugin created: " + (org.cocos2dx.plugin.Jetberry.getInstance() == plugin)
                + ", version " + plugin.getVersion());
    }
}
