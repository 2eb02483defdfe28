// Stand-in for an internal class of the InMobi SDK (not served): the view step app.dispatch3.FolderActionCall's
// kind 0 runs. Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class Fo {
    public static Object a(android.view.View view, Eo value) {
        return null;
    }
}
