// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: an ad request, with
// only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
