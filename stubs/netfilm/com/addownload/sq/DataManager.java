// Stand-in for the ad-download SDK (not served by any registry): it keeps the activity to jump to.
package netfilm.com.addownload.sq;

public class DataManager {
    static Class<?> jumpActivity;

    public static void setJumpActivity(Class<?> activity) {
        jumpActivity = activity;
    }
}
