// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the ad
// loader whose result callback the app's AdLoadCallback implements. No server is reached here.
package com.my.target;

import ads.video.AdError;
import ads.video.AdResponse;

public final class Y_2 {
    /** The listener of the load under way (app.task.ActionTask kind 2 tells it once, then drops it). */
    public b_2 d;

    public interface b_2 {
        void b(AdResponse adResponse, AdError adError);
    }

    /** Loads an ad for the request; nothing is served here, so the callback hears no fill. */
    public void e(M_2 request, android.content.Context context, b_2 callback) {
        callback.b(null, null);
    }
}
