// Stand-in for an internal class of the InMobi SDK, which no registry serves: the members that the
// app's lambdas call with an ad unit, a string map or a JSON object, and the no-argument ones that
// app.ui.tasks.ValueSupplier's kind 4 and others ask for. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class gi {
    public static Object a(oi unit) {
        return null;
    }

    public static Object a(String key, java.util.Map values) {
        return null;
    }

    public static Object a(org.json.JSONObject json) {
        return null;
    }

    public static Object b(oi unit) {
        return null;
    }

    public static Object f() {
        return null;
    }

    public static Object y() {
        return null;
    }

    /** The step that app.dispatch3.CursorReader's kind 1 hands an ad unit to. */
    public static Object c(oi unit) {
        return null;
    }

    /** The value that app.dispatch3.AdRequestState's kind 1 asks for. */
    public static Object A() {
        return null;
    }

    /** The step that app.callbacks3.LaunchInvoker's kind 6 runs with a key. */
    public static Object l(String key) {
        return null;
    }

    /** The step app.ui.tasks.ActionRunnable's kind 5 runs with a string; nothing is served. */
    public static void d(gi owner, String value) {
    }

    /** The step app.ui.tasks.DeferredTask2 kind 6 runs on a unit; it gives nothing. */
    public static Object b(gi unit) {
        return null;
    }

    /** The step app.callbacks3.LayoutBinder kind 4 runs on a unit; it gives nothing. */
    public static Object c(gi unit) {
        return null;
    }
}
