package app.dispatch3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverRegistrar {

    public static Intent registerReceiverWithIntent(final Context ctx, final BroadcastReceiver receiver, final IntentFilter filter) {
        return ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerReceiverQuietly(final Context ctx, final BroadcastReceiver receiver, final IntentFilter filter) {
        ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
