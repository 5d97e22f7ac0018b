package welberel.mobilenumberlocation.SplashExit.moreapps;

/**
 * An entry of the more-apps lists kept in Apis.
 */
public class MoreHolder {
}
