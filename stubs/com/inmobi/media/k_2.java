// Stand-in for an internal class of the InMobi SDK, which no registry serves: the value that
// app.dispatch3.MergePdfExceptionTask's kind 0 hands to q_2; only its type. Ads are not served here.
package com.inmobi.media;

public class k_2 {
}
