// Stand-in for Google Mobile Ads (ad service, not rebuilt): a rewarded ad loaded by a mediated network.
package com.google.android.gms.ads.mediation;

/**
 * Empty here; the real interface declares showAd(Context).
 */
public interface MediationRewardedAd {
}
