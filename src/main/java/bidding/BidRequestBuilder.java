/*
 * Builds the JSON request body for a bid: placement, format, package name, an Audience Network
 * bidder token and fixed coppa and test flags of 0. The app version and the advertising id are
 * added when available and left out when their lookup throws.
 */
package bidding;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.facebook.ads.BidderTokenProvider;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidRequestBuilder {
    public static String buildRequest(Context context, String placementId, AdFormat adFormat) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("placement_id", placementId);
        root.put("ad_format", adFormat.name);
        root.put("bundle", context.getPackageName());
        root.put("buyer_tokens", new JSONObject().put("audience_network", BidderTokenProvider.getBidderToken(context)));
        root.put("coppa", 0);
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            root.put("bundle_version", pkgInfo.versionName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // getAdvertisingIdInfo blocks and is rejected on the main thread, so this method must
            // run off it, as it does inside BidFetcher's worker thread.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            root.put("ifa", adInfo.getId());
            root.put("dnt", adInfo.isLimitAdTrackingEnabled() ? 1 : 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        root.put("test", 0);
        return root.toString();
    }
}
