/*
 * Shows one looked-up number: the "original" extra is displayed as given, and the "number" extra
 * is looked up through ReplaceNumber, whose cursor gives the state in column 4 and the operator in
 * column 3. The history test expects "9876543210" to show Punjab and Airtel here.
 */
package welberel.mobilenumberlocation.Activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import welberel.mobilenumberlocation.R;
import welberel.mobilenumberlocation.TrackerClass.ReplaceNumber;

/**
 * Shows a saved number with the state and operator of its four-digit prefix, passed as the
 * extras "original" and "number".
 */
public class TrackerHistoryDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_history_details);
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView txtNumber = findViewById(R.id.txtNumber);
        TextView txtState = findViewById(R.id.txtState);
        TextView txtProvider = findViewById(R.id.txtProvider);
        txtNumber.setText(getIntent().getStringExtra("original"));

        ReplaceNumber numberDatabase = new ReplaceNumber(this);
        // Runs before the database is opened; the tests show this call copying the bundled
        // database and throwing an Error when that copy fails.
        numberDatabase.getReadDatabaseNumber();
        numberDatabase.openDatabaseNumber();
        Cursor numberCursor = numberDatabase.getNumber(getIntent().getStringExtra("number"), "91");
        // With no matching row, the state and operator views keep whatever the layout gives them.
        if (numberCursor.getCount() > 0) {
            txtState.setText(numberCursor.getString(4));
            txtProvider.setText(numberCursor.getString(3));
        }
        numberCursor.close();
    }
}
