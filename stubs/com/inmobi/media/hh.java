// Stand-in for an internal value class of the InMobi SDK (not served): what app.callbacks3.DeferredTaskRunner's
// kind 1 hands to ih.a. Ads are not served here.
package com.inmobi.media;

public class hh {
}
