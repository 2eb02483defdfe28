package toast;

import android.content.Context;
import android.widget.Toast;

/** Makes the app's plain toasts (text and duration; the caller shows it). */
public final class ToastFactory {
    private ToastFactory() {
    }

    public static Toast create(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
