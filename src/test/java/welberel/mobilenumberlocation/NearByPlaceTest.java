/*
 * Robolectric tests for the nearby-places screen. Typing in the search field narrows the category
 * list held by its NearByAdapter. Tapping a category opens a maps geo search at the last known
 * position, or shows a toast when no app can take it. The helpers read the adapter's
 * displayedItems, wait for the filter, and tap a row by its title.
 */
package welberel.mobilenumberlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import welberel.mobilenumberlocation.Activity.TrackerNearByPlace;
import welberel.mobilenumberlocation.Adapter.NearByAdapter;
import welberel.mobilenumberlocation.Adapter.NearByModel;

@RunWith(RobolectricTestRunner.class)
public class NearByPlaceTest {

    private static NearByAdapter adapter(TrackerNearByPlace activity) {
        return (NearByAdapter) ((RecyclerView) activity.findViewById(R.id.revPlacesList)).getAdapter();
    }

    /** Types into the search field and waits for the filter, which runs on its own thread. */
    private static void type(TrackerNearByPlace activity, String text) throws InterruptedException {
        // Compared by reference: the wait ends when the adapter holds a new list, or after 500
        // tries of 10 ms, about five seconds.
        List<NearByModel> before = adapter(activity).displayedItems;
        ((EditText) activity.findViewById(R.id.editSearches)).setText(text);
        for (int i = 0; i < 500 && adapter(activity).displayedItems == before; i++) {
            Thread.sleep(10);
            // Runs the queued main-thread messages, which is where the filter's result is
            // published.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tap(TrackerNearByPlace activity, String title) {
        RecyclerView list = activity.findViewById(R.id.revPlacesList);
        int position = 0;
        // Matches on getTitle2; a title that is not in the list runs past the list's end and
        // throws.
        while (!adapter(activity).displayedItems.get(position).getTitle2().equals(title)) {
            position++;
        }
        list.scrollToPosition(position);
        // Lets the list lay out the row it scrolled to, so its view holder exists before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void typingFiltersCategoriesAndClearingRestoresThem() throws InterruptedException {
        TrackerNearByPlace activity = Robolectric.buildActivity(TrackerNearByPlace.class).setup().get();
        assertEquals(76, adapter(activity).getItemCount());

        type(activity, "STATION");
        List<NearByModel> shown = adapter(activity).displayedItems;
        // Matching ignores case: "STATION" finds the 5 titles containing "station" out of the 76.
        assertEquals(5, shown.size());
        for (NearByModel place : shown) {
            assertTrue(place.getTitle2().toLowerCase().contains("station"));
        }

        type(activity, "");
        assertEquals(76, adapter(activity).getItemCount());
    }

    @Test
    public void tapOpensMapsSearchAroundLastKnownPosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With this fix and a tap on "Cafe", the intent data becomes "geo:12.97,77.59?q=Cafe".
        LiveLocationTest.placeDeviceAt(12.97, 77.59);
        TrackerNearByPlace activity = Robolectric.buildActivity(TrackerNearByPlace.class).setup().get();

        tap(activity, "Cafe");

        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:12.97,77.59?q=Cafe", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void tapWithoutMapsAppShowsToast() {
        // Makes starting an activity that nothing resolves fail, as on a device without a maps
        // app; the test expects the screen to answer with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TrackerNearByPlace activity = Robolectric.buildActivity(TrackerNearByPlace.class).setup().get();

        tap(activity, "Cafe");

        assertEquals(activity.getString(R.string.please_install_google_map), ShadowToast.getTextOfLatestToast());
    }
}
