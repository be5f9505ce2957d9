/*
 * Builds the adapter info reported for this network: a fixed adapter version and network name,
 * plus the SDK version read from AdMobSdkInfo on each call.
 */
package com.yandex.mobile.ads.mediation.base;

public final class AdMobAdapterInfoFactory {

    private final AdMobSdkInfo sdkVersionProvider;

    public AdMobAdapterInfoFactory() {
        sdkVersionProvider = new AdMobSdkInfo();
    }

    public static MediatedAdapterInfo createAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("1.15.0")
                .setNetworkName("admob")
                .setNetworkSdkVersion(AdMobSdkInfo.getSdkVersion()).build();
    }
}
