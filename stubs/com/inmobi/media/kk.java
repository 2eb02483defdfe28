// Stand-in for an internal class of the InMobi SDK, which no registry serves: the handler that a
// callback of the app hands an SDK event to; only the member the app calls. Ads are not served
// here, so it takes the event and does nothing with it.
package com.inmobi.media;

import kotlin.Unit;

public class kk {
    public static Object a(kk handler, I2_2 event) {
        return Unit.INSTANCE;
    }
}
