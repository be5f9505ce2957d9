/*
 * Builds the adapter info reported for this network: a fixed adapter version and network name,
 * plus the SDK version read from FacebookSdkInfo on each call.
 */
package com.yandex.mobile.ads.mediation.base;

public final class FacebookAdapterInfoFactory {

    private final FacebookSdkInfo sdkInfo;

    public FacebookAdapterInfoFactory() {
        this.sdkInfo = new FacebookSdkInfo();
    }

    public static MediatedAdapterInfo createAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("1.12.0")
                .setNetworkName("facebook")
                .setNetworkSdkVersion(FacebookSdkInfo.getSdkVersion()).build();
    }
}
