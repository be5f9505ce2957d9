// Stand-in for the cocos2d-x plugin framework's wrapper (engine host, not rebuilt): GL-thread and
// main-thread work both run on the main looper, since no renderer thread runs here.
package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void runOnGLThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
