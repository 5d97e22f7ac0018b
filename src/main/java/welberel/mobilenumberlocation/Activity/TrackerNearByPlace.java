/*
 * Shows a searchable list of place categories and, when one is tapped, opens a map search for that
 * category around the device's position. onCreate reads the coordinates from GPSTracker, fills the
 * fixed category list and hands that same list object to a NearByAdapter. Keystrokes in the search
 * box drive the adapter's filter. Row taps come back through the adapter's callback interface to
 * getInterfaceData. The latitude and longitude fields are the state shared between setup and the
 * tap handler; they are written only in onCreate, so the position used for every search is the one
 * captured when the screen was created.
 */
package welberel.mobilenumberlocation.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import welberel.mobilenumberlocation.Adapter.NearByAdapter;
import welberel.mobilenumberlocation.Adapter.NearByModel;
import welberel.mobilenumberlocation.R;
import welberel.mobilenumberlocation.Service.GPSTracker;

public class TrackerNearByPlace extends AppCompatActivity implements NearByAdapter.getAdapterData {

    /**
     * Boxed types, so they stay null when no location was available at creation; written only in
     * onCreate and read only in getInterfaceData.
     */
    private Double latitude, longitude;
    private EditText editSearches;
    private RecyclerView revPlacesList;

    private NearByAdapter adapter;
    /**
     * Source list shared by reference with the adapter, which keeps it as its unfiltered item set;
     * setData fills it.
     */
    private ArrayList<NearByModel> places = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_near_by_place);

        editSearches = findViewById(R.id.editSearches);
        revPlacesList = findViewById(R.id.revPlacesList);

        ImageView ivBack = findViewById(R.id.ivBack);

        // The back arrow delegates to onBackPressed, so it behaves like the system back action.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Coordinates are read only when the tracker can get a location and has one; otherwise the
        // screen still works but has no position.
        GPSTracker gpsTracker = new GPSTracker(this);

        if (gpsTracker.canGetLocation()) {
            if (gpsTracker.hasLocation()) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
            }
        }
        // The list is filled before the adapter is built, so the first layout already shows every
        // category without a change notification.
        setData();
        revPlacesList.setLayoutManager(new LinearLayoutManager(TrackerNearByPlace.this, LinearLayoutManager.VERTICAL, false));
        adapter = new NearByAdapter(TrackerNearByPlace.this, places);
        // Registers this activity as the row-tap callback; without it the adapter's null check
        // drops every tap and no map opens.
        adapter.initInterface(this);
        revPlacesList.setAdapter(adapter);

        editSearches.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change reruns the adapter's filter with the whole current text, not just
                // the typed characters; Android's Filter matches off the main thread and publishes
                // the result on it. Typing "st" becomes "ST" inside the filter and keeps titles
                // such as "Jewelry store" and "Bus station"; clearing the box restores the full
                // list.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Rebuilds the fixed category list in place. Each entry is built as (key, display title, key),
     * and only the display title, the second argument, is shown, matched by the search and sent as
     * the map query. Clearing first keeps a second call from doubling the entries, and refilling
     * the same list object keeps the adapter, which holds that reference, in step.
     */
    private void setData() {
        places.clear();

        places.add(new NearByModel("jewelry_store", "Jewelry store", "jewelry_store"));
        places.add(new NearByModel("airport", "Airport", "airport"));
        places.add(new NearByModel("amusement_park", "Amusement park", "amusement_park"));
        places.add(new NearByModel("aquarium", "Aquarium", "aquarium"));
        places.add(new NearByModel("library", "Library", "library"));
        places.add(new NearByModel("art_gallery", "Art gallery", "art_gallery"));
        places.add(new NearByModel("atm", "Atm", "atm"));
        places.add(new NearByModel("local_government_office", "Local government office", "local_government_office"));
        places.add(new NearByModel("bakery", "Bakery", "bakery"));
        places.add(new NearByModel("locksmith", "Locksmith", "locksmith"));
        places.add(new NearByModel("bank", "Bank", "Bank"));
        places.add(new NearByModel("meal_delivery", "Meal delivery", "meal_delivery"));
        places.add(new NearByModel("beauty_salon", "Beauty salon", "beauty_salon"));
        places.add(new NearByModel("bicycle_store", "Bicycle store", "bicycle_store"));
        places.add(new NearByModel("mosque", "Mosque", "mosque"));
        places.add(new NearByModel("book_store", "Book store", "book_store"));
        places.add(new NearByModel("movie_rental", "Movie rental", "movie_rental"));
        places.add(new NearByModel("bowling_alley", "Bowling alley", "bowling_alley"));
        places.add(new NearByModel("movie_theater", "Movie theater", "movie_theater"));
        places.add(new NearByModel("bus_station", "Bus station", "bus_station"));
        places.add(new NearByModel("cafe", "Cafe", "cafe"));
        places.add(new NearByModel("museum", "Museum", "museum"));
        places.add(new NearByModel("night_club", "Night club", "night_club"));
        places.add(new NearByModel("car_dealer", "Car dealer", "car_dealer"));
        places.add(new NearByModel("painter", "Painter", "painter"));
        places.add(new NearByModel("car_rental", "Car rental", "car_rental"));
        places.add(new NearByModel("park", "Park", "park"));
        places.add(new NearByModel("car_repair", "Car repair", "car_repair"));
        places.add(new NearByModel("parking", "Parking", "parking"));
        places.add(new NearByModel("car_wash", "Car wash", "car_wash"));
        places.add(new NearByModel("pet_store", "Pet store", "pet_store"));
        places.add(new NearByModel("casino", "Casino", "casino"));
        places.add(new NearByModel("pharmacy", "Pharmacy", "pharmacy"));
        places.add(new NearByModel("cemetery", "Cemetery", "cemetery"));
        places.add(new NearByModel("physiotherapist", "Physiotherapist", "physiotherapist"));
        places.add(new NearByModel("church", "Church", "church"));
        places.add(new NearByModel("plumber", "Plumber", "plumber"));
        places.add(new NearByModel("city_hall", "City hall", "city_hall"));
        places.add(new NearByModel("police", "Police", "police"));
        places.add(new NearByModel("clothing_store", "Clothing store", "clothing_store"));
        places.add(new NearByModel("post_office", "Post office", "post_office"));
        places.add(new NearByModel("convenience_store", "Convenience store", "convenience_store"));
        places.add(new NearByModel("real_estate_agency", "Real estate agency", "real_estate_agency"));
        places.add(new NearByModel("courthouse", "Courthouse", "courthouse"));
        places.add(new NearByModel("restaurant", "Restaurant", "restaurant"));
        places.add(new NearByModel("dentist", "Dentist", "dentist"));
        places.add(new NearByModel("roofing_contractor", "Roofing contractor", "roofing_contractor"));
        places.add(new NearByModel("department_store", "Department store", "department_store"));
        places.add(new NearByModel("rv_park", "Rv park", "rv_park"));
        places.add(new NearByModel("doctor", "Doctor", "doctor"));
        places.add(new NearByModel("school", "School", "school"));
        places.add(new NearByModel("electrician", "Electrician", "electrician"));
        places.add(new NearByModel("shoes_store", "Shoes store", "shoes_store"));
        places.add(new NearByModel("electronics_store", "Electronics store", "electronics_store"));
        places.add(new NearByModel("shopping_mall", "Shopping mall", "shopping_mall"));
        places.add(new NearByModel("embassy", "Embassy", "embassy"));
        places.add(new NearByModel("spa", "Spa", "spa"));
        places.add(new NearByModel("fire_station", "Fire station", "fire_station"));
        places.add(new NearByModel("stadium", "Stadium", "stadium"));
        places.add(new NearByModel("furniture_store", "Furniture store", "furniture_store"));
        places.add(new NearByModel("subway_station", "Subway station", "subway_station"));
        places.add(new NearByModel("gas_station", "Gas station", "gas_station"));
        places.add(new NearByModel("supermarket", "Supermarket", "supermarket"));
        places.add(new NearByModel("gym", "Gym", "gym"));
        places.add(new NearByModel("synagogue", "Synagogue", "synagogue"));
        places.add(new NearByModel("hair_care", "Hair care", "hair_care"));
        places.add(new NearByModel("taxi_stand", "Taxi stand", "taxi_stand"));
        places.add(new NearByModel("hardware_store", "Hardware store", "hardware_store"));
        places.add(new NearByModel("train_station", "Train station", "train_station"));
        places.add(new NearByModel("hindu_temple", "Hindu temple", "hindu_temple"));
        places.add(new NearByModel("home_goods_store", "Home goods store", "home_goods_store"));
        places.add(new NearByModel("travel_agency", "Travel agency", "travel_agency"));
        places.add(new NearByModel("hospital", "Hospital", "hospital"));
        places.add(new NearByModel("veterinary_care", "Veterinary care", "veterinary_care"));
        places.add(new NearByModel("insurance_agency", "Insurance agency", "insurance_agency"));
        places.add(new NearByModel("zoo", "Zoo", "zoo"));
    }

    /**
     * Called by the adapter with the tapped row's position and display title; only the title is
     * used. It builds a geo URI centred on the stored coordinates with the title as the query, so
     * latitude 12.5, longitude 77.1 and "Cafe" give "geo:12.5,77.1?q=Cafe".
     */
    @Override
    public void getInterfaceData(int position, String data) {
        try {
            String lat = String.valueOf(latitude);
            String lng = String.valueOf(longitude);

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri
                            .parse("geo:" + lat + "," + lng + "?q=" + data));
            // Restricts the intent to the maps app package, so no app chooser appears; if that app
            // is absent, startActivity throws ActivityNotFoundException, which is handled below
            // with a toast asking the user to install it.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(this, R.string.please_install_google_map, Toast.LENGTH_SHORT).show();
        }
    }
}
