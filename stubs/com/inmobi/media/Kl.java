// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.dispatch3.MergePdfErrorTask's kind 0 calls with a parser. Ads are not served here, so it
// reads nothing and gives nothing.
package com.inmobi.media;

import org.xmlpull.v1.XmlPullParser;

public class Kl {
    public static Object e(XmlPullParser parser, Kl owner) {
        return null;
    }
}
