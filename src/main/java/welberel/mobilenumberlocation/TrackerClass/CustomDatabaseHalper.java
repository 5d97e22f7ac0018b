package welberel.mobilenumberlocation.TrackerClass;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CustomDatabaseHalper extends SQLiteOpenHelper {


    //The Android's default system path of your application database.
    private static String databasePath = "";
    private static String databaseName = "truecall";
    private SQLiteDatabase database;
    private Context context;
    private static String logTag = "DataBaseHelper";

    public CustomDatabaseHalper(Context context) {
        super(context, databaseName, null, 1);
        this.context = context;
        // Path is fixed only after construction; isFile and openDatabase are wrong if called
        // before any instance exists.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
    }


    private boolean isFile() {
        String myPath = databasePath + databaseName;
        return new File(myPath).exists();
    }

    /**
     * This method will copy database from the assets directory to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     **/
    private void writeDatabase() throws IOException {
        try (InputStream input = context.getAssets().open(databaseName);
             OutputStream output = new FileOutputStream(databasePath + databaseName)) {
            byte[] buffer = new byte[1024];
            int length;
            // Copies until read returns zero or -1; partial reads write only the bytes actually
            // read.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } catch (IOException e) {
            // A failed copy leaves no file behind, so the next start copies again, and the caller
            // below reports it.
            e.printStackTrace();
            new File(databasePath + databaseName).delete();
            throw e;
        }
    }

    /**
     * This method will check if it is needed to copy the database from the assets directory.
     */
    public void getReadDatabase() {
        // Copies the asset only on first run; an existing file is never replaced, so a newer asset
        // needs the file removed.
        if (!isFile()) {
            // Opening and closing once makes the databases directory exist before the asset is
            // copied into it.
            this.getReadableDatabase();
            close();

            try {
                writeDatabase();
                Log.e(logTag, "createDatabase database created");
            } catch (Exception e) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * This method is used to open the SQLite database.
     *
     * @return whether the database was opened
     */
    public boolean openDatabase() {
        String myPath = databasePath + databaseName;
        // Opens the copied file directly, bypassing the helper's version handling, since onCreate
        // and onUpgrade do nothing.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return database != null;
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

}
