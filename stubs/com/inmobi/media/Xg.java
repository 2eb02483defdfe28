// Stand-in for an internal of the InMobi SDK (not served): called members only; the click
// forwarders of its views, each running the listener it is handed on the clicked view.
package com.inmobi.media;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class Xg {
    private Xg() {
    }

    public static void c(Function1<? super View, ?> listener, View view) {
        listener.invoke(view);
    }

    public static void d(Function1<? super View, ?> listener, View view) {
        listener.invoke(view);
    }

    public static void g(Function1<? super View, ?> listener, View view) {
        listener.invoke(view);
    }

    public static void a(Function1<? super View, ?> listener, View view) {
        listener.invoke(view);
    }

    public static void f(Function1<? super View, ?> listener, View view) {
        listener.invoke(view);
    }

    /** The step app.ixmeren.MultiClickListener kind 3 runs on a click; ads are not served, so it does nothing. */
    public static void e(mb.l owner, android.view.View view) {
    }

    public static void h(app.function.Callback listener, View view) {
        listener.invoke(view);
    }
}
