package com.yandex.metrica.e;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

class b implements OnSuccessListener<Location> {

    private final LocationListener a;

    b(LocationListener listener) {
        this.a = listener;
    }

    /**
     * The task's location is passed to the listener without a check.
     */
    @Override public void onSuccess(Location location) {
        Log.d("[GplOnSuccessListener]", "onSuccess: " + location);
        a.onLocationChanged(location);
    }
}
