/*
 * Checks location and compass support. When Google services are present, startGPS asks for fine
 * and background location under request code 123, and the permission result is turned into an
 * onGpsStatus report. Location fixes and sensor readings then reach the engine as callbacks in the
 * calls log. Granting is simulated by editing the requested permissions in the app's package info.
 */
package org.cocos2dx.plugin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PluginLocationTest extends PluginTestBase {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * The index of fine location in requestedPermissions, found on the first call. Once that entry
     * is set to null, indexOf can no longer find it, so the first lookup is kept for later calls.
     */
    private int fineIndex = -1;

    // Robolectric's PackageManager.checkPermission grants every permission the app's manifest
    // requests; taking it out of the list is the device without the grant.
    private void setFineLocationGranted(boolean granted) {
        PackageInfo app = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        if (fineIndex < 0) fineIndex = Arrays.asList(app.requestedPermissions).indexOf(FINE);
        app.requestedPermissions[fineIndex] = granted ? FINE : null;
    }

    @Test
    public void startGpsAsksThePermissionAndGrantedFixesReachTheEngine() {
        // A package named com.google.android.gms makes the Google location path available; without
        // it, startGPS asks for nothing, as the next test shows.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(gms);
        setFineLocationGranted(false);

        // Without the grant, startGPS returns false and requests fine plus background location
        // under code 123.
        assertFalse(plugin.startGPS());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertEquals(Arrays.asList(FINE, Manifest.permission.ACCESS_BACKGROUND_LOCATION), Arrays.asList(asked.requestedPermissions));

        // the user grants: the system answers the activity
        setFineLocationGranted(true);
        // With both permissions granted, the activity reports onGpsStatus(true) once idle() has
        // run.
        activity.onRequestPermissionsResult(123, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(Arrays.asList("onGpsStatus(true)"), calls);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.25);
        fix.setLongitude(39.5);
        fix.setTime(System.currentTimeMillis() + 60000);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        // The update reports longitude before latitude: 39.5, then 47.25.
        assertEquals("onLocationUpdate(39.5, 47.25)", calls.get(1));
    }

    @Test
    public void deniedOrInterruptedRequestReportsGpsOff() {
        // A denial and a result with empty arrays, as when the request is interrupted, each report
        // false.
        activity.onRequestPermissionsResult(123, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(123, new String[0], new int[0]);
        idle();
        assertEquals(Arrays.asList("onGpsStatus(false)", "onGpsStatus(false)"), calls);
        // without any location service startGPS gives up
        assertFalse(plugin.startGPS());
        // No permission request was started in this case.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void compassHeadingReachesTheEngineOnceBothSensorsReported() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        // startUpdateCompass registers the plugin itself as the listener for both sensors, as the
        // final hasListener check shows.
        plugin.startUpdateCompass();

        // lying flat, the field pointing north
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        idle();
        // One sensor alone gives no heading, so nothing reaches the engine until the magnetometer
        // has also reported.
        assertTrue(calls.isEmpty());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{0, 30, -40}).build());
        idle();
        // For gravity straight down and a field along +y, SensorManager.getOrientation yields
        // azimuth 0; the engine is expected to receive 180.0.
        assertEquals(Arrays.asList("onCompassUpdate(180.0)"), calls);

        plugin.endUpdateCompass();
        assertFalse(shadowOf(sensors).hasListener(plugin));
    }
}
