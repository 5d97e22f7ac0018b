/*
 * Robolectric tests for the history list. Saved lookups appear oldest first, and a row's arrow
 * opens TrackerHistoryDetails for that number. The saved list outlives a cleared Glob.tempstring,
 * and CustomPreference's two readers agree with setList. Lookups go through
 * TrackerActivityTest.lookUp, which saves each number.
 */
package welberel.mobilenumberlocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static welberel.mobilenumberlocation.TrackerActivityTest.lookUp;
import static welberel.mobilenumberlocation.TrackerActivityTest.text;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import welberel.mobilenumberlocation.Activity.TrackerHistory;
import welberel.mobilenumberlocation.Activity.TrackerHistoryDetails;
import welberel.mobilenumberlocation.TrackerClass.CustomPreference;
import welberel.mobilenumberlocation.TrackerClass.Glob;

@RunWith(RobolectricTestRunner.class)
public class TrackerHistoryTest {

    private static View row(TrackerHistory history, int position) {
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        // Returns null for a row that is not laid out yet, which would make the click throw.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsMessageUntilLookupsAreListedInOrder() {
        TrackerHistory history = Robolectric.buildActivity(TrackerHistory.class).setup().get();
        // With nothing saved, the message shows and the list is empty.
        assertEquals(View.VISIBLE, history.findViewById(R.id.txtMessage).getVisibility());
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rvHistory)).getAdapter().getItemCount());

        lookUp("9876543210");
        lookUp("9123456789");
        // Built again so the new screen reads the two saved lookups.
        history = Robolectric.buildActivity(TrackerHistory.class).setup().get();

        assertEquals(View.GONE, history.findViewById(R.id.txtMessage).getVisibility());
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.rvHistory)).getAdapter().getItemCount());
        // Rows follow lookup order, with the first lookup on top.
        assertEquals("9876543210", text(row(history, 0).findViewById(R.id.txtNumber)));
        assertEquals("9123456789", text(row(history, 1).findViewById(R.id.txtNumber)));
    }

    @Test
    public void rowArrowOpensDetailsOfThatNumber() {
        lookUp("9123456789");
        // Looked up second, so this number sits in row 1.
        lookUp("9876543210");
        TrackerHistory history = Robolectric.buildActivity(TrackerHistory.class).setup().get();

        row(history, 1).findViewById(R.id.arrow).performClick();
        Intent started = shadowOf(history).getNextStartedActivity();
        // Built from the started intent so its extras reach the details screen, which then finds
        // Punjab and Airtel in the database.
        TrackerHistoryDetails details = Robolectric.buildActivity(TrackerHistoryDetails.class, started).setup().get();

        assertEquals("9876543210", text(details.findViewById(R.id.txtNumber)));
        assertEquals("Punjab", text(details.findViewById(R.id.txtState)));
        assertEquals("Airtel", text(details.findViewById(R.id.txtProvider)));
    }

    @Test
    public void historySurvivesARestart() {
        lookUp("9876543210");
        lookUp("9123456789");
        Glob.tempstring = "";   // what a new process starts with
        // This lookup must add to the saved list, not start a new list from the cleared value.
        lookUp("9810123456");

        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("9876543210", "9123456789", "9810123456"),
                new CustomPreference(context).getArrayList(context));
    }

    @Test
    public void listSavedWithSetListReadsBackAsItsItems() {
        Context context = RuntimeEnvironment.getApplication();
        CustomPreference preference = new CustomPreference(context);
        ArrayList<String> saved = new ArrayList<>(Arrays.asList("9876543210", "9123456789"));
        // Saves two numbers; getList and getArrayList must then both return them in the same
        // order.
        preference.setList(context, saved);

        assertEquals(saved, preference.getList(context));
        assertEquals(saved, preference.getArrayList(context));
    }
}
