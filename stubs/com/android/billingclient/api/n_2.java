// Stand-in for an internal class of Play Billing, which no registry serves: the library's own
// purchases broadcast receiver, which app.receivers.ReceiverRegistrar registers. Billing is not
// served here, so it receives nothing.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class n_2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
