// Stand-in for an internal class of the InMobi SDK, which no registry serves: the value that one of
// the app's lazy suppliers asks the SDK for; only the member the app calls. Ads are not served here,
// so there is none.
package com.inmobi.media;

public class Je_2 {
    /** The value app.callbacks3.BackgroundExecutorFactory kind 1 asks for; ads are not served here, so there is none. */
    public static Object h() {
        return null;
    }

    /** The value app.callbacks3.ResourceSupplier kind 3 asks for; ads are not served here, so there is none. */
    public static Object g() {
        return null;
    }

    public static Object a() {
        return null;
    }

    public static Object e() {
        return null;
    }

    public static Object b() {
        return null;
    }

    public static Object f() {
        return null;
    }

    public static Object i() {
        return null;
    }

    /** The value that lambdas.MainFactory's kind 2 asks for. */
    public static Object c() {
        return null;
    }
}
