// Stand-in for the cocos2d-x plugin framework's analytics interface (engine host, not rebuilt).
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceAnalytics {
    void logEvent(String id, Hashtable<String, String> params);

    void setUserId(String id);

    void setUserProperty(String name, String value);

    String getSDKVersion();

    String getPluginVersion();
}
