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
    private boolean flag;
    /** Location permission is granted and a provider is enabled, so one could be asked. */
    private boolean flag2;
    private double latitude, longitude;

    public GPSTracker(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                flag2 = true;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    flag = true;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    return;
                }
            }
        }
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isFlag2() {
        return flag2;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
