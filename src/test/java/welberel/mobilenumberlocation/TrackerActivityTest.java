/*
 * Robolectric tests for the number lookup screen. They cover valid and invalid entries, saving to
 * history, recovery after a failed copy of the bundled database, and filling the field from a
 * picked contact. lookUp and text are shared with the other test classes. Contacts answers the
 * contact and phone queries behind the picker.
 */
package welberel.mobilenumberlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import welberel.mobilenumberlocation.Activity.TrackerActivity;
import welberel.mobilenumberlocation.TrackerClass.CustomPreference;
import welberel.mobilenumberlocation.TrackerClass.ReplaceNumber;

@RunWith(RobolectricTestRunner.class)
public class TrackerActivityTest {

    /** Types the number into a newly opened lookup screen and taps Locate. */
    static TrackerActivity lookUp(String number) {
        // Builds a fresh screen on each call; the history tests rely on each lookup also saving
        // the number.
        TrackerActivity activity = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etxMobileNumber)).setText(number);
        activity.findViewById(R.id.llLocate).performClick();
        return activity;
    }

    /**
     * Casts to TextView, so it also reads EditText fields.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void knownNumberShowsOperatorAndStateAndIsSaved() {
        // All three entries share the prefix 9876: a full number, one with a space, and the prefix
        // alone. The shown number drops spaces, so "98765 43210" shows as "9876543210".
        for (String number : new String[]{"9876543210", "98765 43210", "9876"}) {
            TrackerActivity activity = lookUp(number);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.details).getVisibility());
            assertEquals(number.replace(" ", ""), text(activity.findViewById(R.id.txtNumber1)));
            assertEquals("Punjab", text(activity.findViewById(R.id.txtState)));
            assertEquals("Airtel", text(activity.findViewById(R.id.txtProvider)));
        }
        Context context = RuntimeEnvironment.getApplication();
        // The history keeps each entry as typed, space included, in lookup order.
        assertEquals(Arrays.asList("9876543210", "98765 43210", "9876"), new CustomPreference(context).getArrayList(context));
    }

    @Test
    public void unknownPrefixAndWrongLengthsShowErrorDialogs() {
        // Ten digits with a prefix that has no match give the "Location" dialog.
        lookUp("1111111111");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location", shadowOf(dialog).getTitle());
        assertEquals("Please enter a Valid mobile number", shadowOf(dialog).getMessage());

        // Lengths 0, 7 and 11 are rejected, while lengths 4 and 10 pass in the test above.
        for (String wrong : new String[]{"", "9876543", "98765432101"}) {
            // A good lookup first makes the details visible, so the check below proves that a bad
            // entry hides them again.
            TrackerActivity activity = lookUp("9876");
            ((EditText) activity.findViewById(R.id.etxMobileNumber)).setText(wrong);
            activity.findViewById(R.id.llLocate).performClick();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Confirm", shadowOf(dialog).getTitle());
            assertEquals("Please enter a valid mobile Number", shadowOf(dialog).getMessage());
            assertEquals(View.GONE, activity.findViewById(R.id.details).getVisibility());
        }
    }

    @Test
    public void failedDatabaseCopyLeavesNoFileSoTheNextStartCopiesAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // Every asset read goes to an AssetManager with nothing in it, so the bundled database
        // cannot be copied.
        Context withoutAssets = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return new AssetManager();
            }
        };
        // The failed copy surfaces as an Error carrying this message.
        assertEquals("ErrorCopyingDataBase",
                assertThrows(Error.class, () -> new ReplaceNumber(withoutAssets).getReadDatabaseNumber()).getMessage());
        // The failed copy leaves no "truecall" database file behind.
        assertFalse(context.getDatabasePath("truecall").exists());
        // With real assets, the next lookup copies the database again and finds the state.
        assertEquals("Punjab", text(lookUp("9876543210").findViewById(R.id.txtState)));
    }

    @Test
    public void pickedContactFillsTheFieldWithItsLocalNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers Contacts under the contacts authority so the screen's queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        TrackerActivity activity = Robolectric.buildActivity(TrackerActivity.class).setup().get();

        activity.findViewById(R.id.imgAdd).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // Returns contact id 1 as the picked item, the only contact that Contacts knows.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1)));

        // The stored "+91 98765 43210" arrives with the "+91" and the spaces removed.
        assertEquals("9876543210", text(activity.findViewById(R.id.etxMobileNumber)));
    }

    /** Stands in for the phone's contacts: contact 1 has the number "+91 98765 43210". */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries on contacts URIs get the contact row; any other URI is treated as a
            // phone-number query.
            if (uri.getPathSegments().get(0).equals("contacts")) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
                // The id echoes the URI's last segment, and HAS_PHONE_NUMBER is "1".
                contact.addRow(new Object[]{uri.getLastPathSegment(), "1", "Asha"});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Only this exact selection string, with the id written inline, returns the number;
            // any other selection gets an empty cursor.
            if (selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 1")) {
                phones.addRow(new Object[]{"+91 98765 43210"});
            }
            return phones;
        }

        /**
         * The remaining ContentProvider methods must be implemented; here they return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
