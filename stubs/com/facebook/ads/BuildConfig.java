// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the SDK's version.
package com.facebook.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "0.0.0-stand-in";
}
