// Stand-in for an internal class of the InMobi SDK (not served): the adapter that app.callbacks3.DispatchRunnable2's
// kind 4 hands to l1_2.a. Ads are not served here, so it holds nothing.
package com.inmobi.media;

public class lk {
}
