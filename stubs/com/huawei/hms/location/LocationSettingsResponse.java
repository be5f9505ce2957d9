// Stand-in for Huawei Mobile Services location (device service, not rebuilt): the answer of a
// passed settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
