/*
 * Wraps location updates from either Google Play services or Huawei Mobile Services.
 * isLocationServicesAvailable picks the provider and stores it in LocationApi. startGPS builds a
 * request from a type preset and registers a provider callback that forwards each fix to the
 * caller's BustimeLocationCallback. stopGPS removes those registrations. The provider name, the
 * caller's callback and the clients are fields shared by the three methods, so stopGPS removes
 * only what the latest startGPS stored, and each new start replaces those fields.
 */
package com.ellevo.bustime;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.huawei.hms.api.HuaweiApiAvailability;

public class GPSUtils {

    /**
     * The provider callbacks read this field at delivery time, so replacing it in a later startGPS
     * redirects fixes from any callback still registered.
     */
    private BustimeLocationCallback mBustimeLocationCallback;

    /**
     * Holds "Google" or "Huawei"; only those two strings are tested in startGPS. It keeps its
     * previous value when neither service is available.
     */
    private String LocationApi = "Google";

    private FusedLocationProviderClient mFusedLocationClientGoogle = null;
    private LocationCallback mLocationCallbackGoogle = null;

    private com.huawei.hms.location.FusedLocationProviderClient mFusedLocationClientHuawei = null;
    private com.huawei.hms.location.LocationCallback mLocationCallbackHuawei = null;

    /**
     * Milliseconds per second; the request intervals are given in milliseconds, so 2 * SECOND is
     * 2000 ms.
     */
    private static final long SECOND = 1000;

    public GPSUtils() {

    }

    public boolean isLocationServicesAvailable(Context context) {
        int googleApiAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        int huaweiApiAvailability = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
        
        boolean resultGoogle = false;
        boolean resultHuawei = false;
        
        if (googleApiAvailability== ConnectionResult.SUCCESS)  {
            LocationApi = "Google";
            resultGoogle = true;
        }
        // Huawei is checked second and overwrites the choice, so a device with both services gets
        // "Huawei". Example: Google SUCCESS then Huawei SUCCESS leaves LocationApi as "Huawei" and
        // returns true.
        if (huaweiApiAvailability == com.huawei.hms.api.ConnectionResult.SUCCESS) {
            LocationApi = "Huawei";
            resultHuawei = true;
        }
        
        if (!resultHuawei && !resultGoogle) return false;
        return true;
    }

    public void startGPS(Context context , BustimeLocationCallback locationCallback ,  int type){

        // This call also sets LocationApi, so the provider branch below reflects the current
        // device state. When neither service is available, nothing is registered and the caller's
        // callback is not stored.
        if (!isLocationServicesAvailable(context)) return;


        mBustimeLocationCallback = locationCallback;

        if (LocationApi.equals("Google")){
            mLocationCallbackGoogle = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);

                    // Only the most recent location in a batched result is forwarded.
                    Location location = locationResult.getLastLocation();

                    mBustimeLocationCallback.onLocationResult(location);

                }
            };

            LocationRequest locationRequest = new LocationRequest();
            // Type 0 is 2 s and 5 m, type 1 is 10 s and 20 m, and type 2 is 5 s and 20 m. Any
            // other type keeps the request's default settings.
            if (type == 0) {
                //灵敏度
                locationRequest.setInterval(2 * SECOND);
                locationRequest.setFastestInterval(2 * SECOND);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setSmallestDisplacement(5);

            } else if(type == 1) {
                //稳定性
                locationRequest.setInterval(10 * SECOND);
                locationRequest.setFastestInterval(10 * SECOND);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setSmallestDisplacement(20);
            } else if(type == 2) {
                //稳定性
                locationRequest.setInterval(5 * SECOND);
                locationRequest.setFastestInterval(5 * SECOND);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setSmallestDisplacement(20);
            }

            // The settings request is built from the same location request with no BLE
            // requirement.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(locationRequest);
            builder.setAlwaysShow(false);
            builder.setNeedBle(false);
            builder.build();

            mFusedLocationClientGoogle = LocationServices.getFusedLocationProviderClient(context);
            // Updates are delivered on the calling thread's Looper, so startGPS must be called
            // from a thread that has one for the callbacks to run there.
            mFusedLocationClientGoogle.requestLocationUpdates(locationRequest,  mLocationCallbackGoogle, Looper.myLooper());

        }

        // LocationApi holds a single value, so only one of the two provider branches runs per
        // call.
        if (LocationApi.equals("Huawei")){
            mLocationCallbackHuawei = new com.huawei.hms.location.LocationCallback() {
                @Override
                public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                    super.onLocationResult(locationResult);

                    Location location = locationResult.getLastLocation();

                    mBustimeLocationCallback.onLocationResult(location);

                }
            };

            // This mirrors the Google branch with the HMS classes, using the same presets for
            // types 0, 1 and 2.
            com.huawei.hms.location.LocationRequest locationRequest = new com.huawei.hms.location.LocationRequest();
            if (type == 0) {
                //灵敏度
                locationRequest.setInterval(2 * SECOND);
                locationRequest.setFastestInterval(2 * SECOND);
                locationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setSmallestDisplacement(5);
            } else if(type == 1) {
                //稳定性
                locationRequest.setInterval(10 * SECOND);
                locationRequest.setFastestInterval(10 * SECOND);
                locationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setSmallestDisplacement(20);
            } else if(type == 2) {
                //稳定性
                locationRequest.setInterval(5 * SECOND);
                locationRequest.setFastestInterval(5 * SECOND);
                locationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setSmallestDisplacement(20);
            }

            com.huawei.hms.location.LocationSettingsRequest.Builder builder = new com.huawei.hms.location.LocationSettingsRequest.Builder();
            builder.addLocationRequest(locationRequest);
            builder.setAlwaysShow(false);
            builder.setNeedBle(false);
            builder.build();

            mFusedLocationClientHuawei = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(context);
            mFusedLocationClientHuawei.requestLocationUpdates(locationRequest,  mLocationCallbackHuawei, Looper.myLooper());

        }

    }

    /**
     * Each client field is set only when its provider was started, so the null checks skip a
     * provider that was never used. Calling this again repeats the removal on the same stored
     * callbacks.
     */
    public void stopGPS(){

        if (mFusedLocationClientGoogle != null){
            mFusedLocationClientGoogle.removeLocationUpdates(mLocationCallbackGoogle);
        }

        if (mFusedLocationClientHuawei != null){
            mFusedLocationClientHuawei.removeLocationUpdates(mLocationCallbackHuawei);
        }

    }

}
