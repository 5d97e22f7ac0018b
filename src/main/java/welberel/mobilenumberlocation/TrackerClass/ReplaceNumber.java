/*
 * Looks up rows of the truecall table by number, using CustomDatabaseHalper to create the database
 * file if needed and open it. Callers run getReadDatabaseNumber, then openDatabaseNumber, then
 * getNumber; the setup methods return this so they can be chained. Setup failures are logged and
 * rethrown, and a creation failure becomes an Error.
 */
package welberel.mobilenumberlocation.TrackerClass;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class ReplaceNumber {

    private CustomDatabaseHalper databaseHelper;
    private SQLiteDatabase database;


    public ReplaceNumber(Context context) {
        databaseHelper = new CustomDatabaseHalper(context);
    }

    public Cursor getNumber(String number, String countryCode) {

        try {
            Log.e("kk", "get_details: " + number);

            String query = "select * from truecall where number=?";
            Log.e("@@D", "==" + query);
            // database is null until openDatabaseNumber runs, so call that first; number is bound,
            // not concatenated.
            Cursor cursor = database.rawQuery(query, new String[]{number});
            if (cursor != null) {
                // Moves onto the first matching row so callers can read columns at once; with no
                // match the cursor has no current row.
                cursor.moveToNext();
            }
            return cursor;
        } catch (SQLException sqle) {
            Log.e("ccc", "getTestData >>" + sqle.toString());
            throw sqle;
        }

    }





    public ReplaceNumber getReadDatabaseNumber() {
        try {
            databaseHelper.getReadDatabase();
        } catch (Exception e) {
            Log.e("error", e.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    public ReplaceNumber openDatabaseNumber() {
        try {
            // openDatabase opens the file read-write and close releases it, so the handle kept is
            // the one getReadableDatabase returns.
            databaseHelper.openDatabase();
            databaseHelper.close();
            database = databaseHelper.getReadableDatabase();

        } catch (SQLException sqle) {
            Log.e("error", "open >>" + sqle.toString());
            throw sqle;
        }
        return this;
    }


}
