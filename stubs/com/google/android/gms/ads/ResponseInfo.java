// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: what the ad server
// answered for a filled request.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }

    /** The SDK's internal name for the response's id. */
    public String a() {
        return responseId;
    }
}
