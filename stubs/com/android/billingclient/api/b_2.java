// Stand-in for an internal class of Play Billing, which no registry serves: the billing client,
// whose reconnect step app.worker.ReconnectRequest asks for. Billing is not served here, so the
// client never connects and the step it is given never runs.
package com.android.billingclient.api;

public class b_2 {
    public void y(y_2 step, int code) {
    }

    /** Its broadcast manager (app.ads.CallbackRunnable kind 2 reads its listener). */
    public final BroadcastManager f = new BroadcastManager();
}
