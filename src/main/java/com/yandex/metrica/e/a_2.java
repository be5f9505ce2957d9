package com.yandex.metrica.e;

import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class a_2 extends LocationCallback {

    private final LocationListener a;

    a_2(LocationListener listener) {
        this.a = listener;
    }

    /**
     * Only the batch's most recent location is forwarded, and the earlier ones are dropped.
     */
    @Override public void onLocationResult(LocationResult locationResult) {
        Log.d("[GplLocationCallback]", "onLocationResult: " + locationResult);
        a.onLocationChanged(locationResult.getLastLocation());
    }
}
