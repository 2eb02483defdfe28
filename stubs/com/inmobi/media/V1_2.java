// Stand-in for an internal class of the InMobi SDK, which no registry serves: the value that
// app.tasks2.DispatchRunnable's kind 5 hands to Ik.a. Ads are not served here, so it holds nothing.
package com.inmobi.media;

public class V1_2 {
}
