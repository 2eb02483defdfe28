package app.callbacks3;

import android.view.MotionEvent;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean debugMode = PdfReaderHomeActivity.debugMode;
        return true;
    }
}
