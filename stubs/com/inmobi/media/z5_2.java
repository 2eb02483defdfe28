// Stand-in for an internal class of the InMobi SDK, which no registry serves: the start-up steps that app.dispatch3's runnables run.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class z5_2 {
    /** The value app.callbacks3.ResourceSupplier kind 5 asks for; ads are not served here, so there is none. */
    public static Object b() {
        return null;
    }

    public static void H() {
    }

    public static void J() {
    }

    public static void L() {
    }

    public static void P() {
    }

    public static Object a() {
        return null;
    }

    public static Object c() {
        return null;
    }

    public static Object d() {
        return null;
    }

    public static void F() {
    }

    /** The value that lambdas.MainFactory's kind 4 asks for. */
    public static Object D() {
        return null;
    }
}
