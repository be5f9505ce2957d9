// Stand-in for the cocos2d-x engine's helper (engine host, not rebuilt): the writable path is the
// current activity's files directory.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static String getCocos2dxWritablePath() {
        return Cocos2dxActivity.getContext().getFilesDir().getAbsolutePath();
    }
}
