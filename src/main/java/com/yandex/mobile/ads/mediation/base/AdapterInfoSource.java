/*
 * Supplies adapter info; this base returns an empty builder result that subclasses override.
 */
package com.yandex.mobile.ads.mediation.base;

public class AdapterInfoSource {
    protected MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder().build();
    }
}
