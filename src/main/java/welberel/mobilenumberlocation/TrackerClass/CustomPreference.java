/*
 * Keeps a search list as one comma-joined string under SEARCH_KEY in the "SEARCH" preferences
 * file. setList overwrites the whole list, saveArrayList appends one entry and mirrors the result
 * in Glob.tempstring, and getList and getArrayList split it back into items. An item that contains
 * a comma comes back as two items.
 */
package welberel.mobilenumberlocation.TrackerClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomPreference {
    public SharedPreferences prefs;

    public CustomPreference(Context context)
    {
         prefs  = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
         prefs.edit();
    }


    public ArrayList<String> getList(Context con) {

        SharedPreferences share = con.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        Log.e("@@A", "Tracker=" + share.getString("SEARCH_KEY", ""));

        String temp = share.getString("SEARCH_KEY", "");

        // The key is checked rather than temp, so an absent key gives an empty list, while a
        // stored empty string splits into a list with one empty item.
        if (share.contains("SEARCH_KEY"))
        {

            // Splits the comma-separated items written by setList and saveArrayList.
            return new ArrayList<>(Arrays.asList(temp.split(",")));
        } else {

            return new ArrayList<>();
        }
    }

    public void setList(Context con, ArrayList<String> list)
    {
        Log.e("@@A", "List=" + list);

        SharedPreferences.Editor editor = con.getSharedPreferences("SEARCH", Context.MODE_PRIVATE).edit();

        // Stored as "a,b", the form that saveArrayList writes and getList and getArrayList split.
        editor.putString("SEARCH_KEY", TextUtils.join(",", list));
        // commit writes before returning, unlike the asynchronous apply used by saveArrayList.
        editor.commit();
    }

    public void saveArrayList(String searchStr, Context con)
    {
        SharedPreferences prfs  = con.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prfs.edit();

        String temp = "";

        // A comma is added only when a value exists; for example, stored "a" plus "b" gives "a,b",
        // and stored "" plus "b" gives ",b".
        if(prfs.contains("SEARCH_KEY"))
        {
            temp = "," + searchStr;
        }
        else
        {
            temp = searchStr;
        }

        // Appends to the stored value, so earlier entries survive a restart.
        Glob.tempstring = prfs.getString("SEARCH_KEY", "") + temp;


        editor.putString("SEARCH_KEY", Glob.tempstring);
        editor.apply();
    }

    public ArrayList<String> getArrayList(Context con)
    {
        SharedPreferences prefs  = con.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);

        // A null default separates an absent key from a stored empty string, as the contains check
        // does in getList.
        String temp = prefs.getString("SEARCH_KEY", null);

        if(temp != null)
        {
            return new ArrayList<>(Arrays.asList(temp.split(",")));
        }
        else
            return new ArrayList<>();
    }
}
