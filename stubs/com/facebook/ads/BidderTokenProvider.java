// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves:
// only the member the app calls. Without the SDK there is no bidder token to hand on.
package com.facebook.ads;

import android.content.Context;

public final class BidderTokenProvider {
    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return "";
    }
}
