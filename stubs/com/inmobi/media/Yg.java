// Stand-in for an internal class of the InMobi SDK, which no registry serves: the values that the
// app's lazy suppliers (app.callbacks3.ServiceFactory, app.dispatch3.ConfigSupplier,
// lambdas.SingletonFactory) ask the SDK for; only the members the app calls. Ads are not served here,
// so there is none.
package com.inmobi.media;

public class Yg {
    public static Object c() {
        return null;
    }

    // app.dispatch3.MapperFunction's kind 0: the SDK's mapping of a Zg value.
    public static Object a(Zg value) {
        return null;
    }
}
