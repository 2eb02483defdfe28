package app.dialog4;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import ads.request.StringDecoder.AdHelpers;

public final class DismissRunner implements DialogInterface.OnDismissListener {
    public final Context context;
    // Typed as the mixed DeferredTask2 in the decompiled code; only run() is called.
    public final Runnable onDismissAction;
    public final NotificationPermissionPrompt holder;

    public DismissRunner(NotificationPermissionPrompt owner, Runnable onDismissAction, Context context) {
        this.holder = owner;
        this.onDismissAction = onDismissAction;
        this.context = context;
    }

    public final void onDismiss(DialogInterface dialog) {

        holder.dialog = null;

        // Run the action provided by the activity if it exists
        if (onDismissAction != null) {
            onDismissAction.run();
        }

        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(AdHelpers.decodeString("", "")));

    }
}
