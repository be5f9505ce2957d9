/*
 * Receives each location fix that GPSUtils forwards from Google or Huawei updates.
 */
package com.ellevo.bustime;

import android.location.Location;

public interface BustimeLocationCallback {
    void onLocationResult(Location location);
}
