package app.dialog4;

import app.callbacks3.DeferredTask2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import ads.request.StringDecoder.AdHelpers;

public final class DismissRunner implements DialogInterface.OnDismissListener {
    public final Context context;
    public final DeferredTask2 onDismissAction;
    public final NotificationPermissionPrompt holder;

    public DismissRunner(NotificationPermissionPrompt owner, DeferredTask2 onDismissAction, Context context) {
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

        y0.a_2.a(context.getApplicationContext()).c(new Intent(AdHelpers.decodeString("", "")));

    }
}
