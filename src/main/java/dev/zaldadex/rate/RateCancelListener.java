package dev.zaldadex.rate;

import android.content.DialogInterface;

import dev.zaldadex.rate.listeners.RateListener;

public final class RateCancelListener implements  DialogInterface.OnCancelListener{


    public final RateListener listener;

    public RateCancelListener(RateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if(listener != null) {
            listener.cancelDialog();
        }

        dialog.dismiss();
    }
}
