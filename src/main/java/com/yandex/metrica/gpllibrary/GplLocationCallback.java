/*
 * Adapts Google Play location callbacks to a platform LocationListener fixed at construction.
 * Every result is logged at debug level, and its last location is handed to the listener.
 */
package com.yandex.metrica.gpllibrary;

import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class GplLocationCallback extends LocationCallback {

    private final LocationListener listener;

    GplLocationCallback(LocationListener listener) {
        this.listener = listener;
    }

    /**
     * Only the batch's most recent location is forwarded, and the earlier ones are dropped.
     */
    @Override public void onLocationResult(LocationResult locationResult) {
        Log.d("[GplLocationCallback]", "onLocationResult: " + locationResult);
        listener.onLocationChanged(locationResult.getLastLocation());
    }
}
