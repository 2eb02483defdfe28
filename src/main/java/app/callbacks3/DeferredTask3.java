package app.callbacks3;

import android.view.KeyEvent;

import com.google.android.spw.system.MainFrame;
import com.google.android.spw.system.ControlHolder;
import com.google.android.spw.system.MainControl;

import java.util.Set;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class DeferredTask3 implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredTask3(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PdfReaderHomeActivity.runDeferredInit((PdfReaderHomeActivity) target);
                break;
            case 1:
                ((WPSPreviewActivity) target).delayElapsed = true;
                break;
            case 2:
                ControlHolder u2 = (ControlHolder) target;
                MainControl state = u2.control;
                if (!state.disposed && !state.closing) {
                    MainFrame callback = state.frame;
                    if (callback != null) {
                        Set<String> set = G6.a_2.a;
                        callback.n();
                        break;
                    }
                }
                break;
            default:
                CustomEditText.Companion companion = CustomEditText.Companion;
                CustomEditText customEditText = (CustomEditText) target;
                if (customEditText.isAttachedToWindow()) {
                    customEditText.needsRefresh = true;
                    return;
                }
                break;
        }
    }

    public DeferredTask3(ControlHolder target, String tag) {
        this.kind = 2;
        this.target = target;
    }
}
