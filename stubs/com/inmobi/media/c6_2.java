// Stand-in for an internal class of the InMobi SDK, which no registry serves: the event that
// app.callbacks3.ActionHandler's kind 6 hands l1_2. Ads are not served here, so none is ever made.
package com.inmobi.media;

public class c6_2 {
}
