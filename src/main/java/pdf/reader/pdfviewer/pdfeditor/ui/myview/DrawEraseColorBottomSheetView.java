package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The freehand tool's colour and eraser sheet, inflated from its stub over the viewer
 * (app.pdf.preview.BottomSheetInflateListener keeps it hidden and hands it the screen's listener).
 */
public class DrawEraseColorBottomSheetView extends FrameLayout {
    public Listener listener;

    public DrawEraseColorBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCallBackListener(Listener listener) {
        this.listener = listener;
    }

    /** The screen's side of the sheet (app.pdf.preview.DrawEraseColorCallback). */
    public interface Listener {
    }
}
