// Stand-in for an internal class of the InMobi SDK, which no registry serves: the flush step that app.dispatch3.FlushRunnable runs.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class y3_2 {
    /** The value app.callbacks3.BackgroundExecutorFactory kind 3 asks for; ads are not served here, so there is none. */
    public static Object b() {
        return null;
    }

    public static void a() {
    }

    // app.dispatch3.CursorListMapper's kind 0: the flush step applied to an SDK event.
    public static Object a(I2_2 event) {
        return null;
    }
}
