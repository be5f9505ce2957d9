// Stand-in for the engine's AdMob ads plugin (ad service, not rebuilt): no ads are shown, so there
// is no instance until the engine makes one, and the lifecycle calls have nothing to do.
package org.cocos2dx.plugin;

public class AdsAdmob {
    private static AdsAdmob sInstance = null;

    public static AdsAdmob getInstance() {
        return sInstance;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
