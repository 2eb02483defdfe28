// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.LaunchInvoker's kind 7 runs. Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class l1_2 {
    public static Object a(l1_2 unit) {
        return null;
    }

    /** The step that app.ixmeren.SubView runs. */
    public static Object e(l1_2 unit) {
        return null;
    }

    /** The step that preview.callbacks.PreviewTask's kind 2 runs. */
    public static void a(l1_2 unit, gi value) {
    }

    /** The step that app.ui.tasks.DeferredTask kind 2 runs. */
    public static void b(l1_2 unit, gi event) {
    }

    public static Object d(l1_2 unit) {
        return null;
    }

    /** The step that app.ui.tasks.DispatchRunnable's kind 12 runs. */
    public static Object c(l1_2 unit) {
        return null;
    }

    /** The step app.callbacks3.DispatchRunnable2's kind 4 runs with an adapter; ads are not served, so it does nothing. */
    public static Object a(l1_2 unit, lk adapter) {
        return null;
    }

    /** The step app.callbacks3.ActionHandler kind 6 runs with a media event; ads are not served, so it gives nothing. */
    public static Object a(l1_2 unit, c6_2 event) {
        return kotlin.Unit.INSTANCE;
    }

    /** The step app.callbacks3.MultiArgRunnable kind 1 runs with a function and a callback; ads are not served, so it does nothing. */
    public static void a(l1_2 unit, app.function.NoArgFunction function, app.function.Callback callback) {
    }
}
