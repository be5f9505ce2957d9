// Stand-in for Google Mobile Ads (ad service, not rebuilt): the AdMob network's adapter
// class, the key its request extras are filed under.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
