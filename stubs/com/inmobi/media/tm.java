// Stand-in for an internal of the InMobi SDK (not served): called members only. An ad view whose
// click sm forwards; InMobi serves no ad here, so no such view is ever made.
package com.inmobi.media;

public class tm {
}
