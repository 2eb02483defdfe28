/*
 * Holds one ad's choices data and binds its icon to a SliderProgressView. The constructor builds
 * an options controller, but only when the option list is non-empty, and a kind-6 ClickHandler.
 * bind shows the view and wires in the click handler and listener; recycle undoes that. The view
 * is kept only through a WeakReference, so once the view has been collected, recycle only clears
 * the controller's listener.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.dialogs.ClickHandler;
import image.ImageData;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Binds an ad choices icon to an image view.
 */
public class Defaults extends t_2 {

    public final AdChoicesOptions ad;
    public final Object listener;
    public final String slotId;
    public final AdChoicesOptionsController stateHolder;
    public final ClickHandler clickListener;
    /**
     * Set by bind and cleared by recycle; it is null before the first bind and after a recycle.
     */
    public WeakReference imageRef;

    public Defaults(AdChoicesOptions ad, AdPaidReporter.ImageLoaderCallback listener) {
        this.ad = ad;
        this.listener = listener;
        // With no ad, every derived field stays null, so bind will only hide and empty the view.
        if (ad == null) {
            this.stateHolder = null;
            this.clickListener = null;
            this.slotId = null;
            return;
        }

        List options = ad.options;
        if (options == null || options.isEmpty()) {
            this.stateHolder = null;
        } else {
            MeasurementSupplier scope = new MeasurementSupplier(3);
            this.stateHolder = new AdChoicesOptionsController(options, scope);
        }
        this.clickListener = new ClickHandler(this, 6);
        this.slotId = ad.slotId;
        // As the SDK's t_2 that ClickHandler kind 6 reads: the menu controller (b) and the link (d).
        this.b = this.stateHolder;
        this.d = this.slotId;
    }

    public final void recycle() {
        AdChoicesOptionsController state = this.stateHolder;
        if (state != null) {
            state.optionListener = null;
        }
        SliderProgressView view = null;
        if (this.imageRef != null) {
            view = (SliderProgressView) this.imageRef.get();
        }
        if (view == null) {
            return;
        }
        if (this.ad != null) {
            AdPaidReporter.cancel(this.ad.icon, view);
        }
        view.setImageBitmap(null);
        view.setImageDrawable(null);
        // The view is emptied and hidden, and its click handler is removed.
        view.setVisibility(View.GONE);
        view.setOnClickListener(null);
        this.imageRef.clear();
        this.imageRef = null;
    }

    public final void bind(SliderProgressView view, ActionListener listener) {
        AdChoicesOptions ad = this.ad;
        if (ad == null) {
            view.setImageBitmap(null);
            view.setImageDrawable(null);
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
            return;
        }
        AdChoicesOptionsController state = this.stateHolder;
        if (state != null) {
            // The listener is handed to the controller so option actions reach the caller; recycle
            // sets it back to null.
            state.optionListener = listener;
        }
        this.imageRef = new WeakReference<>(view);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(this.clickListener);
        // An image already on the view, such as one from an earlier bind, is kept, and no new load
        // is started.
        if ((view.bitmap != null) || (view.drawable != null)) {
            return;
        }
        ImageData image = ad.icon;
        Bitmap bitmap = image.getBitmap();
        // A cached bitmap is shown at once. Otherwise the load goes through AdPaidReporter, and
        // recycle can cancel it for the same icon and view.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        AdPaidReporter.load(image, view, (AdPaidReporter.ImageLoaderCallback) this.listener);
    }

    public static interface ActionListener {
        void onAction(Context context);
    }
}
