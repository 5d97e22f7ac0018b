/*
 * Holds static values and MoreHolder lists shared across the app, which any class can read or
 * replace; nothing here fills the lists.
 */
package welberel.mobilenumberlocation.SplashExit.moreapps;

import java.util.ArrayList;

public class Apis {
	public static String Host = "http://moreapps.example/service/app_link/";
	public static String GLOB_ID = "10";
	
	public static ArrayList<MoreHolder> apps_list = new ArrayList<MoreHolder>();
	public static ArrayList<MoreHolder> apps_exitmid = new ArrayList<MoreHolder>();
	
	public static String PRIVACY_POLICY = "";
	public static String MORE_APPS = "";
}
