package pdf.reader.pdfviewer.pdfeditor.ui.myview.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The viewer's text-size seek bar (the add-text sheet's size slider). */
public class PreviewSeekBar extends AppCompatSeekBar {
    /** Horizontal shift of the thumb while it slides to {@link #targetProgress}; 0 at rest. */
    public float offset;
    /** The progress the running slide ends on. */
    public int targetProgress;
    /** Told of each progress change, as the viewer's other size bars are (SeekBarListener). */
    public app.preview.listener.SeekBarListener listener;

    public PreviewSeekBar(Context context) {
        super(context);
    }

    public PreviewSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A static the class holds (IndexedSupplier reads it to have the class loaded). */
    public static int x;

    /** Each change of the bar, by hand or set, goes to the listener. */
    {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) listener.onProgressChanged(progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar bar) {
            }
        });
    }

    /** Moves the bar to progress (sliding when animate); the listener hears of it only when notify. */
    public void setProgress(int progress, boolean animate, boolean notify) {
        app.preview.listener.SeekBarListener kept = listener;
        if (!notify) listener = null;
        targetProgress = progress;
        setProgress(progress, animate);
        listener = kept;
    }
}
