package pdf.reader.pdfviewer.pdfeditor.ui.myview.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The viewer's text-size seek bar (the add-text sheet's size slider). */
public class PreviewSeekBar extends AppCompatSeekBar {

    public PreviewSeekBar(Context context) {
        super(context);
    }

    public PreviewSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
