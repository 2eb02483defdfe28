// Stand-in for an internal class of the InMobi SDK, which no registry serves: an ad unit that
// app.callbacks3.ResultMapper's kind 1 hands to gi; only its type. Ads are not served here.
package com.inmobi.media;

public class oi {
}
