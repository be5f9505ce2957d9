/*
 * Copies an adapter's version, network name and SDK version into a string map under fixed keys.
 */
package com.yandex.mobile.ads.mediation.base;

import java.util.HashMap;
import java.util.Map;

public final class MediationInfoMapper {

    public static Map<String, String> collectAdapterInfo(AdapterInfoSource infoSource) {
        Map<String, String> params = new HashMap<String, String>();
        // Any exception is swallowed, so the map holds whatever was added before it. If
        // getAdapterInfo throws, the map is empty.
        try {
            MediatedAdapterInfo info = infoSource.getAdapterInfo();

            putValue(params, "mediation_adapter_version", info.getAdapterVersion());
            putValue(params, "mediation_network_name", info.getNetworkName());
            putValue(params, "mediation_network_sdk_version", info.getNetworkSdkVersion());
        } catch (Exception e) {
            //IGNORE
        }
        return params;
    }

    private static void putValue(Map<String, String> params, String key, String value) {
        // A null value is stored as the text "null", so all three keys are present whenever no
        // exception occurs.
        if (value == null) {
            value = "null";
        }
        params.put(key, value);
    }

}
