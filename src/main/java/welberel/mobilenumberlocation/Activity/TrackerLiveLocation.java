/*
 * Displays the device's last known latitude and longitude. onCreate checks fine-location
 * permission. When it is granted, onCreate calls showPosition at once. Otherwise it shows a
 * message and asks for the permission, and onRequestPermissionsResult calls showPosition only
 * after a grant arrives. showPosition reads one fix through GPSTracker and never refreshes it.
 */
package welberel.mobilenumberlocation.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import welberel.mobilenumberlocation.R;
import welberel.mobilenumberlocation.Service.GPSTracker;

/**
 * Shows the user's current position, asking for location permission first when it is missing.
 */
public class TrackerLiveLocation extends AppCompatActivity {
    /**
     * Ties the request made in onCreate to its answer, so results carrying any other code are
     * ignored.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 124;
    private TextView txtLatitude, txtLongitude, txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_live_location);
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtLatitude = findViewById(R.id.txtLatitude);
        txtLongitude = findViewById(R.id.txtLongitude);
        txtMessage = findViewById(R.id.txtMessage);

        // Only fine location is checked here, although GPSTracker also accepts coarse location.
        // Until the permission is granted, nothing is written to the coordinate views.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            txtMessage.setText(R.string.location_permission_needed);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        } else {
            showPosition();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty grantResults as from a cancelled request, leaves the permission
        // message showing.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPosition();
        }
    }

    private void showPosition() {
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.hasLocation()) {
            txtLatitude.setText(String.valueOf(gpsTracker.getLatitude()));
            txtLongitude.setText(String.valueOf(gpsTracker.getLongitude()));
            // Clears the permission or no-position message once coordinates are shown.
            txtMessage.setText("");
        } else {
            txtMessage.setText(R.string.no_position_known);
        }
    }
}
