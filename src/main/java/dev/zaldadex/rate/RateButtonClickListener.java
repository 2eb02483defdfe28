package dev.zaldadex.rate;

import android.content.Context;
import android.view.View;

import dev.zaldadex.rate.listeners.RateListener;

import rateconfig.RateConfig;

public final class RateButtonClickListener implements View.OnClickListener {

    public final FontRegistry holder;

    public final RateConfig config;

    public final Context context;

    public final RateListener listener;

    public RateButtonClickListener(FontRegistry holder, RateConfig config, Context context, RateListener listener) {
        super();
        this.holder = holder;
        this.config = config;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        holder.dialog.dismiss();

        if (holder.starCount > 4) {
            if (config.autoGotoPlay) {
                RateManager.goToMarket(context, config);
            }

            if (listener != null) {
                listener.rateUs(holder.starCount);
            }

            if (holder.dialog != null && holder.dialog.isShowing()) {
                holder.dialog.dismiss();
            }

        } else {
            if (listener != null) {
                listener.feedback(holder.starCount);
            }
        }
    }
}
