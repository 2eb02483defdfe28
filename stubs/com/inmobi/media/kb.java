// Stand-in for an internal class of the InMobi SDK (no registry serves it): the OMSDK audio-events
// holder that app.callbacks3.DispatchFunction's kind 2 hands to jb_2.a. Ads are not served here.
package com.inmobi.media;

public class kb {
}
