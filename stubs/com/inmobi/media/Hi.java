// Stand-in for an internal class of the InMobi SDK, which no registry serves: a value that
// app.dispatch3.DelayedPostRunnable's kind 0 hands to ni; only its type. Ads are not served here.
package com.inmobi.media;

public class Hi {
}
