// Stand-in for Google Mobile Ads (ad service, not rebuilt): what the app's ad request tells a mediated network.
package com.google.android.gms.ads.mediation;

import android.location.Location;

import java.util.Set;

public interface MediationAdRequest {
    Location getLocation();

    Set<String> getKeywords();
}
