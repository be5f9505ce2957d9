/*
 * Application subclass that, while its base context attaches, installs multidex support and then
 * tries to stop the runtime's finalizer watchdog daemon through reflection; once created, it ends
 * its own process if it has no resources.
 */
package com.ellevo.bustime;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BustimeApplication extends MultiDexApplication {
    private static final String TAG = "BustimeApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // This runs right after MultiDex.install inside attachBaseContext, so it happens before
        // onCreate. If the reflection fails, the error is only printed and startup goes on.
        stopFinalizerWatchdog();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkAppReplacingState();
    }

    // Kills the process when the resources are unavailable.
    private void checkAppReplacingState() {
        if (getResources() == null) {
	        android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    // Stops the FinalizerWatchdogDaemon through reflection.
    public static void stopFinalizerWatchdog() {
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            // stop is looked up on the superclass because getDeclaredMethod searches only the
            // named class. It is then invoked on the static INSTANCE field, whose get(null) works
            // because the field is static. Any Throwable is caught, including a missing class.
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            method.invoke(field.get(null));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
