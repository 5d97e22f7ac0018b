/*
 * Robolectric tests for the live-location screen. A GPS fix is simulated, then the activity starts
 * with fine-location permission granted either beforehand or only after it has asked.
 * placeDeviceAt is shared with the nearby-places tests.
 */
package welberel.mobilenumberlocation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static welberel.mobilenumberlocation.TrackerActivityTest.text;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import welberel.mobilenumberlocation.Activity.TrackerLiveLocation;

@RunWith(RobolectricTestRunner.class)
public class LiveLocationTest {

    /** Gives the device's GPS a last known position. */
    static void placeDeviceAt(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The provider must also be enabled, because GPSTracker skips disabled providers before
        // reading their last fix.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Records the location as the GPS provider's last known one, which is what GPSTracker
        // reads.
        shadowOf(locationManager).simulateLocation(location);
    }

    @Test
    public void showsCurrentPosition() {
        // Granted before the activity is built, so onCreate goes straight to showPosition.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDeviceAt(12.97, 77.59);

        TrackerLiveLocation activity = Robolectric.buildActivity(TrackerLiveLocation.class).setup().get();

        // String.valueOf(12.97) yields "12.97", so the text matches the simulated value exactly.
        assertEquals("12.97", text(activity.findViewById(R.id.txtLatitude)));
        assertEquals("77.59", text(activity.findViewById(R.id.txtLongitude)));
    }

    @Test
    public void withoutPermissionAsksForItThenShowsPositionOnceGranted() {
        // No permission is granted here, so onCreate must ask for it instead of reading a
        // position.
        placeDeviceAt(12.97, 77.59);
        TrackerLiveLocation activity = Robolectric.buildActivity(TrackerLiveLocation.class).setup().get();

        assertEquals(activity.getString(R.string.location_permission_needed), text(activity.findViewById(R.id.txtMessage)));
        // Nothing is written to the coordinates before the grant.
        assertEquals("", text(activity.findViewById(R.id.txtLatitude)));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // The grant is recorded before the result is delivered, because GPSTracker checks the
        // permission again itself; without it the constructor returns early and the coordinates
        // stay empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Delivers the answer with the request code the activity used, as the system would after
        // the user allows it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("12.97", text(activity.findViewById(R.id.txtLatitude)));
        assertEquals("77.59", text(activity.findViewById(R.id.txtLongitude)));
    }
}
