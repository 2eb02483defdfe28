// Stand-in for an internal class of the InMobi SDK (no registry serves it): the audio event that
// app.callbacks3.DispatchFunction's kind 2 receives. Ads are not served here.
package com.inmobi.media;

public class W_2 {
}
