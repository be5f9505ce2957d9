// Stand-in for Google Play services location (device service, not rebuilt): receives the fixes.
package com.google.android.gms.location;

/**
 * Lacks onLocationAvailability, which the real class also has.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
