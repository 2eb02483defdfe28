/*
 * Handles the dialog's later button by writing 1 to update_later_count and dismissing the dialog.
 * The value is set, not incremented, and StoreOpenClickListener resets it to 0.
 */
package app.update;

import prefs.PrefsHelper;

import android.app.Activity;
import android.content.DialogInterface;

public final class LaterClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LaterClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        PrefsHelper.getPrefs(activity).edit().putInt("update_later_count", 1).apply();
        dialogInterface.dismiss();
    }
}
