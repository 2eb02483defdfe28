// Stand-in for an internal class of the InMobi SDK, which no registry serves: the web view's location-permission answers that the app's allow/deny dialog listeners pass on;
// each answers the page's request the way the user chose.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
public class Nh {
    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }

    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, false, false);
    }
}
