/*
 * Checks whether the map apps are installed and builds a route URI for each app's own scheme. It
 * then fires a VIEW intent tied to that app's package. Callers should check with the matching
 * isInstalled method first.
 */
package com.midezo.ft.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.midezo.ft.base.BaseApplication;

/**
 * Route guidance to a place in one of the installed map apps (Gaode/AMap, Baidu, Tencent). The
 * coordinates are GCJ-02, as AMap gives them.
 */
public final class MapNavigator {

    /**
     * These package names serve both for the installation check and to pin each intent to one app.
     */
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    private MapNavigator() {
    }

    public static boolean isGaodeInstalled() {
        return isInstalled(GAODE_PACKAGE);
    }

    public static boolean isBaiduInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public static boolean isTencentInstalled() {
        return isInstalled(TENCENT_PACKAGE);
    }

    /** Starts Gaode's navigation from the current position to lat/lng. */
    public static void openGaodeNavigation(Activity activity, double lat, double lng, String name) {
        // Uri.encode keeps spaces, "&" and "|" in names from breaking the query. The coordinates
        // are appended in Double's decimal form.
        String uri = "androidamap://navi?sourceApplication=" + Uri.encode(appName(activity))
                + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
        start(activity, uri, GAODE_PACKAGE);
    }

    /**
     * Opens Baidu's driving route to (toLat, toLng). A null fromName starts the route at the
     * current position.
     */
    public static void openBaiduNavigation(Activity activity, double fromLat, double fromLng, String fromName,
                                           double toLat, double toLng, String toName) {
        // A null fromName leaves out the whole origin parameter, so fromLat and fromLng are
        // ignored. For example, ("Home", 1.5, 2.5) gives "origin=latlng:1.5,2.5|name:Home&".
        String origin = fromName == null ? "" : "origin=latlng:" + fromLat + "," + fromLng + "|name:" + Uri.encode(fromName) + "&";
        // This URI sends the package name as src, while the other two send the app's label.
        String uri = "baidumap://map/direction?" + origin + "destination=latlng:" + toLat + "," + toLng
                + "|name:" + Uri.encode(toName) + "&coord_type=gcj02&mode=driving&src=" + activity.getPackageName();
        start(activity, uri, BAIDU_PACKAGE);
    }

    /**
     * Opens Tencent's driving route to (toLat, toLng). A null fromName starts the route at the
     * current position.
     */
    public static void openTencentNavigation(Activity activity, double fromLat, double fromLng, String fromName,
                                             double toLat, double toLng, String toName) {
        // A null fromName sends the current location as the start point and ignores fromLat and
        // fromLng.
        String from = fromName == null ? "fromcoord=CurrentLocation" : "from=" + Uri.encode(fromName) + "&fromcoord=" + fromLat + "," + fromLng;
        String uri = "qqmap://map/routeplan?type=drive&" + from + "&to=" + Uri.encode(toName)
                + "&tocoord=" + toLat + "," + toLng + "&referer=" + Uri.encode(appName(activity));
        start(activity, uri, TENCENT_PACKAGE);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // It uses the application instance, so no activity is needed. getPackageInfo throws
            // NameNotFoundException when the package is absent.
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String appName(Activity activity) {
        // The label comes from the app's manifest, not from the activity's title.
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    private static void start(Activity activity, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package keeps another app from taking the intent. When that package is not
        // installed, startActivity throws ActivityNotFoundException.
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
