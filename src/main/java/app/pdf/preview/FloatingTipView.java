package app.pdf.preview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/** A tip floating over the pages beside its anchor; laid out again when the anchor moves. */
public class FloatingTipView extends AppCompatTextView {
    public FloatingTipView(Context context) {
        super(context);
    }

    public void updatePosition() {
        requestLayout();
    }
}
