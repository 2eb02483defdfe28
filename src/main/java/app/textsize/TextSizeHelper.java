package app.textsize;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Auto-size of a text view's text (type 1: uniform, 0: none), sizes in sp. */
public final class TextSizeHelper {
    private TextSizeHelper() {
    }

    public static void setAutoSizeType(TextView view, int type) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(view, type);
    }

    public static void setAutoSizeRange(TextView view, int minSize, int maxSize, int step) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, minSize, maxSize, step, android.util.TypedValue.COMPLEX_UNIT_SP);
    }
}
