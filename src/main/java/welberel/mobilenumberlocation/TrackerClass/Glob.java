/*
 * Shares one static string, set by CustomPreference.saveArrayList.
 */
package welberel.mobilenumberlocation.TrackerClass;

public class Glob {

    public static String tempstring = "";

}
