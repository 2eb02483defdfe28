// Stand-in for an internal class of the InMobi SDK, which no registry serves: the values that the
// app's lazy suppliers (app.callbacks3.ServiceFactory, app.dispatch3.ConfigSupplier,
// lambdas.SingletonFactory) ask the SDK for; only the members the app calls. Ads are not served here,
// so there is none.
package com.inmobi.media;

public class q6_2 {
    /** The value app.callbacks3.BackgroundExecutorFactory kind 2 asks for; ads are not served here, so there is none. */
    public static Object d() {
        return null;
    }

    /** The value app.callbacks3.ResourceSupplier kind 4 asks for; ads are not served here, so there is none. */
    public static Object b() {
        return null;
    }

    public static Object a() {
        return null;
    }

    public static Object e() {
        return null;
    }


    /** The value that lambdas.MainFactory's kind 3 asks for. */
    public static Object c() {
        return null;
    }
}
