// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that app.dispatch3.ConnectionFailureListener hands a failed Play services connection to.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;
public class ob {
    public static void a(ConnectionResult result) {
    }
}
