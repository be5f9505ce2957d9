// Stand-in for Huawei Mobile Services location (device service, not rebuilt): receives the fixes.
package com.huawei.hms.location;

/**
 * Lacks onLocationAvailability, which the real class also has.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
