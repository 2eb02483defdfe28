// Stand-in for an internal class of the InMobi SDK (not served): the step app.dispatch3.TaskRunnable kind 0
// runs, handing a unified-id listener the fetched ids (or the error).
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

public class Tk {
    public static void b(InMobiUnifiedIdInterface listener, org.json.JSONObject ids, Error error) {
        listener.onFetchCompleted(ids, error);
    }
}
