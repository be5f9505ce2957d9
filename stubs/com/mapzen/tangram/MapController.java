// Stand-in for the map renderer's controller (renderer, not rebuilt): one plain controller per
// process.
package com.mapzen.tangram;

import android.content.Context;

public class MapController {
    private static MapController sInstance = null;

    public static synchronized MapController getInstance(Context context, String sceneFile) {
        if (sInstance == null) {
            sInstance = new MapController();
        }
        return sInstance;
    }
}
