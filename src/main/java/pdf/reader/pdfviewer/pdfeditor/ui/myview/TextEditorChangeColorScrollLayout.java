package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The add-text tools' row of colour swatches, scrolled sideways; it tells its listener the colour picked. */
public class TextEditorChangeColorScrollLayout extends HorizontalScrollView {
    public OnColorSelectedListener listener;

    public TextEditorChangeColorScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnColorSelectedListener {
        void onColorChanged(int color, boolean isFromUser);
    }
}
