package app.dispatch3;

import static ads.request.StringDecoder.AdHelpers.decodeString;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.inmobi.media.I2_2;
import com.inmobi.media.zc_2;

public final class KeyboardShower implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public KeyboardShower(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: zc_2.a((I2_2) first, (zc_2) second); return;
            case 1:
            default:
                final Context context = (Context) second;
                final View v = (View) first;

                /* Shows the soft keyboard only once the view is attached. */
                if (v.isAttachedToWindow()) {
                    v.requestFocus();
                    try {
                        final InputMethodManager imm = (InputMethodManager) context.getSystemService(decodeString("EG4YdR1fAGUNaANk", "m8RwrPhA"));
                        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
