// Stand-in for an internal class of the InMobi SDK, which no registry serves: a message of its media
// player that app.callbacks3.SelectionCallback kind 2 passes on (see mh).
package com.inmobi.media;

public class hh {
}
