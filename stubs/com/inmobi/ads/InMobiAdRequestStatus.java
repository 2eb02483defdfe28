// Stand-in for the InMobi SDK's ad request status, which no registry serves: called members only
// (its code and message).
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public static final int NO_FILL = 3;

    public final int statusCode;
    public final String message;

    public InMobiAdRequestStatus(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
