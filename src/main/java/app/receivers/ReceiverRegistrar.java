/*
 * Registers broadcast receivers with a Context through the overload that takes flags. One method
 * passes caller-chosen flags for a billing receiver, and the other always registers a connectivity
 * receiver as exported.
 */
package app.receivers;

import android.content.Context;
import android.content.IntentFilter;

import net.syrovel.NetworkMonitor;

public final class ReceiverRegistrar {
    public static void registerReceiver(
            Context context, com.android.billingclient.api.n_2 billingReceiver, IntentFilter filter, int flags) {
        context.registerReceiver(billingReceiver, filter, flags);
    }

    public static void registerExportedReceiver(Context context, NetworkMonitor.ConnectivityReceiver connectivityReceiver, IntentFilter intentFilter) {
        // 2 is Context.RECEIVER_EXPORTED
        context.registerReceiver(connectivityReceiver, intentFilter, 2);
    }
}
