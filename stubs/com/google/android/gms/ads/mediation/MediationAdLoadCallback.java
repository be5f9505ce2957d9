// Stand-in for Google Mobile Ads (ad service, not rebuilt): how a mediated network reports a load; success hands back the
// callback for the loaded ad's later events.
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(String errorMessage);
}
