/*
 * Starts the app the way a launcher does, by resolving the package's launch intent from the
 * manifest. It then clicks each of the four home tiles and builds each screen from the very intent
 * its tile sent. A second test measures MyGridView with a wrap-content height under an unspecified
 * height limit, where every row must be counted.
 */
package welberel.mobilenumberlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welberel.mobilenumberlocation.Activity.MainActivity;
import welberel.mobilenumberlocation.Activity.TrackerActivity;
import welberel.mobilenumberlocation.Activity.TrackerHistory;
import welberel.mobilenumberlocation.Activity.TrackerLiveLocation;
import welberel.mobilenumberlocation.Activity.TrackerNearByPlace;
import welberel.mobilenumberlocation.SplashExit.moreapps.MyGridView;

/** The README's start command runs this class: the app starts as its launcher would start it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityShowsFourTilesThatOpenTheirScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Read from the manifest, so the test fails if the launcher entry does not point at
        // MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(MainActivity.class, home.getClass());

        // Parallel arrays: clicking tiles[i] must start screens[i].
        int[] tiles = {R.id.imgLive, R.id.imgTrack, R.id.imgHistory, R.id.imgPlace};
        Class<?>[] screens = {TrackerLiveLocation.class, TrackerActivity.class, TrackerHistory.class, TrackerNearByPlace.class};
        for (int i = 0; i < tiles.length; i++) {
            View tile = home.findViewById(tiles[i]);
            // isShown also requires every ancestor to be visible, so a hidden container fails the
            // check.
            assertTrue(tile.isShown());
            tile.performClick();
            // Removes the intent from the queue, so each pass sees only the intent its own click
            // started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Creating the screen from that intent catches any crash during its startup.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
        }

        home.findViewById(R.id.icBack).performClick();
        // The back icon must finish the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void gridWithWrapContentMeasuresAllRows() {
        Context context = RuntimeEnvironment.getApplication();
        MyGridView grid = new MyGridView(context);
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Ten items in two columns make five rows of 100 px each, so at least 500 px are expected.
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = new TextView(getContext());
                // A fixed 100 px height for every cell, with a fresh view each time, keeps every
                // row the same size.
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return cell;
            }
        });

        // Inside a scrolling parent the height is unspecified: a plain GridView shows one row.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertTrue(grid.getMeasuredHeight() >= 5 * 100);
    }
}
