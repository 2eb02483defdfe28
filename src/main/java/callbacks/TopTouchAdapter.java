package callbacks;

import android.view.MotionEvent;

import app.operate.TouchEventListener;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PreviewHelper;

/** A touch on an edit sheet's top: the sheet's pending auto-hide (hideSheetRunnable) is called off (ColorSheetInflateListener). */
public final class TopTouchAdapter implements TouchEventListener {
    public final PreviewHelper.ReaderTask owner;

    public TopTouchAdapter(PreviewHelper.ReaderTask owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(MotionEvent event) {
        owner.act.handler.removeCallbacks(owner.act.hideSheetRunnable);
    }
}
