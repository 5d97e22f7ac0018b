/*
 * Takes one snapshot of the device position in the constructor, and the getters only return what
 * was found then. The GPS provider is asked first and the network provider second. hasLocation
 * tells whether the coordinates mean anything.
 */
package welberel.mobilenumberlocation.Service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

/**
 * Reads the device's last known position once, from the GPS provider or else the network one.
 */
public class GPSTracker {
    /** A position was found. */
    private boolean hasLocation;
    /** Location permission is granted and a provider is enabled, so one could be asked. */
    private boolean canGetLocation;
    /**
     * These stay 0.0 unless a fix was found, so read them only when hasLocation is true.
     */
    private double latitude, longitude;

    public GPSTracker(Context context) {
        // Either fine or coarse permission is enough; with neither, both flags stay false.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Example: if GPS is enabled without a fix and the network provider is enabled with one,
        // canGetLocation is true and the network coordinates are kept.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                canGetLocation = true;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    hasLocation = true;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // Stops at the first fix found, so a GPS fix is never replaced by a network
                    // one.
                    return;
                }
            }
        }
    }

    public boolean hasLocation() {
        return hasLocation;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
