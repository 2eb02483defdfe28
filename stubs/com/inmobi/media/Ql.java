// Stand-in for an internal class of the InMobi SDK, which no registry serves: the steps that the
// app's kind hubs (SubView, SwitchSupplier, DeferredTask2, IndexedLambda, ...) run on one of its units.
// Ads are not served here, so each does nothing and gives nothing.
package com.inmobi.media;

public class Ql {
    public static Object a(Ql unit) { return null; }
    public static Object c(Ql unit) { return null; }
    public static Object d(Ql unit) { return null; }
    public static Object e(Ql unit) { return null; }
    public static Object f(Ql unit) { return null; }
    public static Object g(Ql unit) { return null; }
    public static Object h(Ql unit) { return null; }
    public static Object j(Ql unit) { return null; }
    public static Object n(Ql unit) { return null; }

    /** A step pdf.convert.handlers.ViewFactory kind 2 / ActivityInitializer kind 5 runs; ads are not served, so it gives nothing. */
    public static Object k(Ql owner) {
        return null;
    }

    /** A step pdf.convert.handlers.ViewFactory kind 2 / ActivityInitializer kind 5 runs; ads are not served, so it gives nothing. */
    public static Object l(Ql owner) {
        return null;
    }
}
