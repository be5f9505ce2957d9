// Stand-in for Huawei Mobile Services location (device service, not rebuilt): the settings check
// passes when the platform GPS provider is enabled.
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;

public class SettingsClient {
    private final LocationManager manager;

    SettingsClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return new Task<>(new LocationSettingsResponse(), null);
        }
        // Fails with a plain Exception here, unlike HMS, which gives a ResolvableApiException the
        // user can resolve.
        return new Task<>(null, new Exception("The GPS provider is disabled"));
    }
}
