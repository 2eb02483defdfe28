package app.ads;

import android.view.View;

import com.google.android.gms.ads.internal.overlay.zzm;

import java.util.Objects;

/**
 * Click listener that marks the overlay and finishes its activity
 */
public final class OverlayCloseClickListener implements View.OnClickListener {

    public final zzm overlay;

    public OverlayCloseClickListener(zzm overlay) {
        this.overlay = Objects.requireNonNull(overlay);
    }

    @Override
    public void onClick(View view) {
        overlay.v = 2;
        overlay.a.finish();
    }
}
