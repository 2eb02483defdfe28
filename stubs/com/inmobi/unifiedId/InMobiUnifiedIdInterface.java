// Stand-in for the InMobi SDK's public unified-id listener (not served): told the fetched ids or the error.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(org.json.JSONObject ids, Error error);
}
