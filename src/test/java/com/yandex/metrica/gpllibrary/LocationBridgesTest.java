/*
 * Checks that GplLocationCallback and GplOnSuccessListener pass locations on to a plain
 * LocationListener. The listener is a method reference that appends to received, so each test
 * reads back exactly what was forwarded, in order.
 */
package com.yandex.metrica.gpllibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationBridgesTest {

    private final List<Location> received = new ArrayList<Location>();
    private final LocationListener listener = received::add;

    @Test
    public void callbackForwardsTheLastLocationOfAResult() {
        Location first = new Location("gps"), last = new Location("gps");
        // The result holds two locations, but only the last one may reach the listener; first must
        // not appear in received.
        new GplLocationCallback(listener).onLocationResult(LocationResult.create(Arrays.asList(first, last)));
        assertEquals(Arrays.asList(last), received);
    }

    @Test
    public void successListenerForwardsTheTasksLocation() {
        Location location = new Location("fused");
        new Task<Location>(location, null).addOnSuccessListener(new GplOnSuccessListener(listener));
        // The success listener is delivered through the main looper, so it has to be drained here
        // or received would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertSame(location, received.get(0));
    }
}
