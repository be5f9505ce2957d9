/*
 * Adapts the success of a Google Play location task to a platform LocationListener given at
 * construction, logging each result at debug level before forwarding it.
 */
package com.yandex.metrica.gpllibrary;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

class GplOnSuccessListener implements OnSuccessListener<Location> {

    private final LocationListener listener;

    GplOnSuccessListener(LocationListener listener) {
        this.listener = listener;
    }

    /**
     * The task's location is passed to the listener without a check.
     */
    @Override public void onSuccess(Location location) {
        Log.d("[GplOnSuccessListener]", "onSuccess: " + location);
        listener.onLocationChanged(location);
    }
}
