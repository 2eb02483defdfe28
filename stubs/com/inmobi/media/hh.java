// Stand-in for an internal value class of the InMobi SDK (not served): what app.callbacks3.DeferredTaskRunner's
// kind 1 hands to ih.a. Ads are not served here.
// Stand-in for an internal class of the InMobi SDK, which no registry serves: a message of its media
// player that app.callbacks3.SelectionCallback kind 2 passes on (see mh).
package com.inmobi.media;

public class hh {
}
