// Stand-in for an internal class of the InMobi SDK, which no registry serves: its purchase query
// relay (app.dispatch3.BillingCallback and BillingResultHandler hand it a billing query's answer).
// The relay hands the purchases found to the caller's callback.
package com.inmobi.media;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class mh {
    public static void a(mh owner, Function1<Object, Object> callback, BillingResult result, List purchases) {
        callback.invoke(purchases);
    }

    public static void b(mh owner, Function1<Object, Object> callback, BillingResult result, List purchases) {
        callback.invoke(purchases);
    }

    /** The step app.dispatch3.PairFunction's kind 1 runs; ads are not served here, so it gives nothing. */
    public static Object a(mh owner, Zg value) {
        return null;
    }

    /** The step app.callbacks3.SelectionCallback's kind 2 runs with an SDK message; ads are not served, it gives nothing. */
    public static Object a(mh owner, hh message) {
        return null;
    }
}
