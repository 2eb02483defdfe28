// Stand-in for an internal class of the InMobi SDK, which no registry serves: an ad unit whose values app.dispatch3's Lj suppliers ask for.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class lj {
    public static Object a(lj unit) {
        return null;
    }

    public static Object b(lj unit) {
        return null;
    }

    public static Object i(lj unit) {
        return null;
    }

    public static Object j(lj unit) {
        return null;
    }

    public static Object k(lj unit) {
        return null;
    }

    public static Object l(lj unit) {
        return null;
    }

    /** The step that app.callbacks3.LaunchInvoker's kind 8 runs. */
    public static Object g(lj unit) {
        return null;
    }

    /** The step that app.ui.tasks.ViewActionTask kind 4 runs. */
    public static Object h(lj unit) {
        return null;
    }

    /** The step that app.ixmeren.SubView runs. */
    public static Object e(lj unit) {
        return null;
    }

    /** The step that app.callbacks3.ActionRunner2's kind 5 runs. */
    public static Object n(lj unit) {
        return null;
    }

    public static Object c(lj unit) {
        return null;
    }

    public static Object d(lj unit) {
        return null;
    }

    public static Object s(lj unit) {
        return null;
    }

    /** The step that app.callbacks3.PdfActionRunner's kind 5 runs. */
    public static Object m(lj unit) {
        return null;
    }

    public static Object q(lj unit) {
        return null;
    }

    /** A step ViewFactory kind 5 / ActivityInitializer kind 8 runs; ads are not served, so it gives nothing. */
    public static Object o(lj owner) {
        return null;
    }

    /** A step ViewFactory kind 5 / ActivityInitializer kind 8 runs; ads are not served, so it gives nothing. */
    public static Object p(lj owner) {
        return null;
    }

    /** A step IndexedLambda kind 7 runs; ads are not served, so it gives nothing. */
    public static Object r(lj unit) {
        return null;
    }
}
