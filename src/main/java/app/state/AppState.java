/*
 * Process-wide static flags and cached data shared across the app: launch and user status, privacy
 * consent, location state, home statistics, coupon settings, and ad-shown and updating flags.
 * Fields are mutable and unsynchronized.
 */
package app.state;

import com.Dornemex.Express.pojo.resp.home.StatData;
import com.Dornemex.Express.pojo.resp.profile.CouponConfig;
import com.amap.api.location.AMapLocation;

public class AppState {
    public static boolean isFirstLaunch = false;
    public static boolean isNewUser = false;
    public static boolean privacyAccepted = true;

    public static boolean locationEnabled = true;
    public static AMapLocation location;
    public static String currentCity;

    public static StatData statData;
    public static CouponConfig couponConfig;

    public static boolean isAdShown = false;
    public static boolean isUpdating = false;
}
