// Stand-in for Google Mobile Ads (ad service, not rebuilt): a major.minor.micro version an adapter reports.
package com.google.android.gms.ads.mediation;

public class VersionInfo {
    private final int majorVersion, minorVersion, microVersion;

    public VersionInfo(int majorVersion, int minorVersion, int microVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.microVersion = microVersion;
    }

    public int getMajorVersion() { return majorVersion; }
    public int getMinorVersion() { return minorVersion; }
    public int getMicroVersion() { return microVersion; }
}
