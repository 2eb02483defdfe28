/*
 * Forwards an ad-choices action, together with the stored native ad and the caller's context, to
 * the action listener of the engine it was built with.
 */
package com.my.target;

import android.content.Context;

/**
 * Handles click action on provided {@link BannerEngine} instance.
 *
 */
public final class ClickActionHandler implements Defaults.ActionListener {
    public final BannerEngine engine;
    public final AdUtils.NativeAd nativeAd;

    public ClickActionHandler(BannerEngine engine, AdUtils.NativeAd nativeAd) {
        this.engine = engine;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAction(Context context) {
        // Read at click time, so a listener set after construction is used, and a missing one
        // makes this a no-op.
        BannerActionListener listener = engine.actionListener;
        if (listener == null)
            return;
        listener.onAdChoicesAction(nativeAd, context);
    }
}
