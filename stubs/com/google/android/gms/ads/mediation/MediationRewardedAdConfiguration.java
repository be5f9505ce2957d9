// Stand-in for Google Mobile Ads (ad service, not rebuilt): what a mediated rewarded ad is loaded with.
package com.google.android.gms.ads.mediation;

import android.location.Location;

public class MediationRewardedAdConfiguration {
    private final Location location;

    /**
     * The real constructor takes far more than a location.
     */
    public MediationRewardedAdConfiguration(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
