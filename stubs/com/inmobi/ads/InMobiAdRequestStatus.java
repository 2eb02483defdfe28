// Stand-in for the InMobi SDK's ad request status, which no registry serves: only the type that
// pdf.convert.handlers.AdResultCallback hands on. Ads are not served here, so none is ever made.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
