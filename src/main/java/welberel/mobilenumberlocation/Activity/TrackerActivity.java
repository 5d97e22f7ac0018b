/*
 * Looks up the operator and region for a typed or picked mobile number, using the ReplaceNumber
 * lookup opened in onCreate. The user either types a number or taps imgAdd to choose a contact;
 * onActivityResult puts that contact's first phone number into the same field. Tapping llLocate
 * cleans the input, reduces a 10-digit number to its first four digits, and queries with that
 * prefix. On a match it fills the result views and saves the number through CustomPreference;
 * otherwise it shows an alert. The field's text watcher clears the shown number on every edit.
 */
package welberel.mobilenumberlocation.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import welberel.mobilenumberlocation.R;
import welberel.mobilenumberlocation.TrackerClass.CustomPreference;
import welberel.mobilenumberlocation.TrackerClass.ReplaceNumber;

public class TrackerActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etxMobileNumber;
    private LinearLayout imgAdd, details;
    private ImageView llLocate;
    private TextView txtNumber, txtNumber1, txtState, txtProvider;
    private ReplaceNumber numberDatabase;
    private Cursor numberCursor;
    private CustomPreference customPreference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker);
        // Asks for READ_CONTACTS on entry, so the contact picker behind imgAdd can usually open on
        // the first tap.
        callPermission();
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        etxMobileNumber = findViewById(R.id.etxMobileNumber);
        imgAdd = findViewById(R.id.imgAdd);
        txtNumber = findViewById(R.id.txtNumber);
        llLocate = findViewById(R.id.llLocate);
        txtNumber1 = findViewById(R.id.txtNumber1);
        txtState = findViewById(R.id.txtState);
        txtProvider = findViewById(R.id.txtProvider);
        details = findViewById(R.id.details);
        imgAdd.setOnClickListener(this);
        llLocate.setOnClickListener(this);
        etxMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the number shown with the last result as soon as the input changes, so it
                // never pairs an old lookup with new text.
                txtNumber1.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The lookup object is opened once here and reused by every llLocate tap, so onClick
        // assumes onCreate has already run these calls.
        numberDatabase = new ReplaceNumber(this);
        numberDatabase.getReadDatabaseNumber();
        numberDatabase.openDatabaseNumber();
        customPreference = new CustomPreference(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAdd:
                // Without READ_CONTACTS the picker is not opened; the permission is requested
                // again, and the user must tap imgAdd once more after granting it.
                if (ActivityCompat.checkSelfPermission(TrackerActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    Log.e("@@L", "Call log");
                    callPermission();
                } else {
                    Log.e("@@L", "Call log");
                    // Request code 1 is the value that onActivityResult checks to know that the
                    // result comes from this contact picker.
                    startActivityForResult(new Intent(
                                    Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI),
                            1
                    );
                }
                break;

            case R.id.llLocate:
                if (etxMobileNumber.getText().toString() != null) {

                    // Removes spaces so the length checks below count digits. For example, "98765
                    // 43210" becomes "9876543210", which has length 10.
                    String mobile = etxMobileNumber.getText().toString().trim().replace("\\s+", "").replaceAll(" ", "");

                    // Only 4 or 10 characters go to the lookup. A 4-character entry is taken as
                    // the prefix itself.
                    if (mobile.length() == 4 || (mobile.length() == 10)) {
                        // only the first four digits identify the operator and circle
                        if (mobile.length() == 10) {

                            // With "9876543210" the query uses "9876". From here on mobile holds
                            // only the prefix.
                            String first4 = mobile.substring(0, 4);
                            Log.e("mobile", first4);
                            mobile = first4;
                        }
                        // The lookup receives the prefix and a fixed "91". A count of zero goes to
                        // the "valid mobile number" alert.
                        numberCursor = numberDatabase.getNumber(mobile, "91");
                        if (numberCursor.getCount() > 0) {
                            // The full cleaned number is rebuilt from the field because mobile now
                            // holds only the four-digit prefix.
                            txtNumber1.setText(etxMobileNumber.getText().toString().trim().replace("\\s+", "").replaceAll(" ", ""));
                            Log.e("@@C", "City=" + numberCursor.getString(2));
                            Log.e("@@C", "City=" + numberCursor.getString(1));
                            Log.e("@@C", "City=" + numberCursor.getString(0));
                            Log.e("@@C", "City=" + numberCursor.getString(5));
                            // Column 4 of the matched row fills the state view and column 3 fills
                            // the provider view.
                            txtState.setText(numberCursor.getString(4).toString());
                            txtProvider.setText(numberCursor.getString(3).toString());
                            ArrayList<String> dataList = customPreference.getList(this);
                            dataList.add(etxMobileNumber.getText().toString().trim());
                            Log.e("@@A", "Tracker Actuvity data=" + dataList.get(0));
                            // Saving happens only after a successful match, so numbers that were
                            // not found are never stored by this screen.
                            customPreference.saveArrayList(etxMobileNumber.getText().toString().trim(), this);
                            // The results panel is shown only on a match. On the length-error path
                            // below it is hidden.
                            details.setVisibility(View.VISIBLE);

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("Location");
                            builder.setMessage("Please enter a Valid mobile number");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();

                        }
                        // The cursor is closed on both the match and no-match paths, and a new one
                        // is created on each tap.
                        numberCursor.close();
                    } else {

                        // The three length cases (5–9, under 4, over 10) cover every length except
                        // 4 and 10, so builder is always set before show is called.
                        details.setVisibility(View.GONE);
                        AlertDialog.Builder builder = null;
                        if (mobile.length() > 4 && mobile.length() < 10) {
                            builder = new AlertDialog.Builder(this);
                            builder.setTitle("Confirm");
                            builder.setMessage("Please enter a valid mobile Number");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        } else if (mobile.length() < 4) {
                            builder = new AlertDialog.Builder(this);
                            builder.setTitle("Confirm");
                            builder.setMessage("Please enter a valid mobile Number");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        } else if (mobile.length() > 10) {
                            builder = new AlertDialog.Builder(this);
                            builder.setTitle("Confirm");
                            builder.setMessage("Please enter a valid mobile Number");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        }

                        builder.create().show();
                    }


                }
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /*Begin Permission*/
    public static final int MY_PERMISSIONS_REQUEST_CONTACT_LIST = 123;

    /**
     * Requests READ_CONTACTS under MY_PERMISSIONS_REQUEST_CONTACT_LIST whenever it is not yet
     * granted. If it is already granted, the method does nothing.
     */
    public void callPermission() {

        if (ActivityCompat.checkSelfPermission(TrackerActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.checkSelfPermission(TrackerActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                dialog.setMessage("Read Contact permissions are required to do the task.");
                dialog.setTitle("Please grant those permissions");
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(TrackerActivity.this,
                                new String[]{Manifest.permission.READ_CONTACTS},
                                MY_PERMISSIONS_REQUEST_CONTACT_LIST);
                    }
                });
                dialog.setNeutralButton("Cancel", null);

                androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
            else {
                ActivityCompat.requestPermissions(TrackerActivity.this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_CONTACT_LIST);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is only forwarded to super, so a grant does not open the picker by itself.
        // The next imgAdd tap sees the permission and opens it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /*End Permission*/

    private String contactNumber;

    @Override
    protected void onActivityResult(int reqCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // The result is handled only for the picker started with code 1 and a RESULT_OK result. A
        // cancelled pick leaves the field unchanged.
        if (reqCode == 1)
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();

                // The picked contact URI points to one contact row, from which the _ID and
                // HAS_PHONE_NUMBER columns are read.
                Cursor c = managedQuery(contactData, null, null, null, null);


                if (c.moveToFirst()) {
                    String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // Contacts without a phone number leave the input field untouched.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        // Selects the phone rows whose CONTACT_ID equals the picked _ID and reads
                        // the "data1" column of the first row only, so a contact with several
                        // numbers yields just that one.
                        Cursor phones = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        phones.moveToFirst();
                        contactNumber = phones.getString(phones.getColumnIndex("data1"));
                        phones.close();
                        Log.e("kk", "onActivityResult: " + contactNumber.trim());
                        // A "+91" prefix is swapped for a space and then removed together with the
                        // other spaces. For example, "+91 98765 43210" becomes "9876543210", the
                        // 10-digit form that llLocate accepts. Numbers without it only have their
                        // spaces removed.
                        if (contactNumber.contains("+91")) {
                            String phnNo = contactNumber.trim().replace("+91", " ").trim().replace("\\s+", "").replaceAll(" ", "");
                            Log.e("kk", phnNo);
                            etxMobileNumber.setText(phnNo);
                        } else
                            etxMobileNumber.setText(contactNumber.trim().replace("\\s+", "").replaceAll(" ", ""));
                    }
                    String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                }
            }
    }

}
