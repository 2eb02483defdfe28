// Stand-in for an internal class of Play Billing, which no registry serves: the step a billing
// client runs once reconnected, handing its outcome to the waiting completer.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzp;

public class y_2 {
    public final b_2 client;
    public final zzp completer;

    public y_2(b_2 client, zzp completer) {
        this.client = client;
        this.completer = completer;
    }
}
