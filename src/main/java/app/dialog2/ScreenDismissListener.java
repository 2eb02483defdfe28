package app.dialog2;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.request.StringDecoder;
import feedback.FeedbackType;

public final class ScreenDismissListener implements DialogInterface.OnDismissListener {
    public final ConfirmBottomSheetDialog host;

    public ScreenDismissListener(ConfirmBottomSheetDialog host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ConfirmBottomSheetDialog host = this.host;
        if (host.type != FeedbackType.NONE) {
            LocalBroadcastManager.getInstance(host.getContext()).sendBroadcast(new Intent(StringDecoder.decodeString("", "")));
        }
    }
}
