package dev.zaldadex.rate;

import android.content.DialogInterface;

import dev.zaldadex.rate.listeners.RateListener;

 public final class RateDismissListener implements  DialogInterface.OnDismissListener{


    public final RateListener listener;

     public RateDismissListener(RateListener listener) {
         this.listener = listener;
     }

     @Override
    public final void onDismiss(DialogInterface dialog) {
        if(listener != null) {
            listener.dismissDialog();
        }
    }
}
