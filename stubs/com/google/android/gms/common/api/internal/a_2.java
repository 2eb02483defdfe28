// Stand-in for play-services-base's package-private zaaa (the two-client connection that joins an
// API client to its sign-in client), whose state the app's merged copies of zaaa's callbacks
// (ui.popup.CallbackAdapter, TaggedDelegate) read and write. The served jar's zaaa keeps that state
// private, so it can't be reached from the callers' package.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class a_2 {
    /** Receives the joined result. */
    public zabz b;
    /** Told of each client's first suspension. */
    public GoogleApiClient.ConnectionCallbacks c;
    public GoogleApiClient.ConnectionCallbacks d;
    /** The hints of the connected clients, merged. */
    public Bundle h;
    /** The results of the two clients. */
    public ConnectionResult i;
    public ConnectionResult j;
    /** True while one client's suspension waits for the other. */
    public boolean k;
    public final Lock l = new ReentrantLock();

    /** Once both clients have answered: success if both connected, else the first failure. */
    public static void k(a_2 client) {
        ConnectionResult first = client.i;
        ConnectionResult second = client.j;
        if (first == null || second == null || client.b == null) {
            return;
        }
        if (first.isSuccess() && second.isSuccess()) {
            client.b.zab(client.h);
        } else {
            client.b.zaa(first.isSuccess() ? second : first);
        }
    }
}
