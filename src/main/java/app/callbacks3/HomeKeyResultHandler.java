package app.callbacks3;

import android.os.Handler;
import android.view.KeyEvent;

import com.google.android.spw.wp.control.Word;

import java.util.Iterator;
import java.util.Map;

import ads.request.StringDecoder.AdHelpers;
import app.insets.PermissionExtKt;
import app.pager.PageIndicator;
import androidx.activity.result.ActivityResultCallback;
import permissions.PermissionRequester;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;

public final class HomeKeyResultHandler implements ActivityResultCallback, PageIndicator.Counter {
    public final KeyEvent.Callback callback;

    @Override
    public final int getPageCount2() {
        return ((Word) this.callback).getPageCount();
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map result = (Map) obj;
        PdfReaderHomeActivity pdfReaderHomeActivity = (PdfReaderHomeActivity) this.callback;
        Handler handler = pdfReaderHomeActivity.handler;
        if (handler != null) {
            handler.removeCallbacks(pdfReaderHomeActivity.pendingPermissionRunnable);
        }
        if (result != null && !result.isEmpty()) {
            Iterator it = result.entrySet().iterator();
            while (it.hasNext()) {
                if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                    if (!PermissionExtKt.hasAllMediaPermissions(pdfReaderHomeActivity)) {
                        if (!PermissionRequester.shouldShowRationale(AdHelpers.decodeString("", ""), pdfReaderHomeActivity) && !PermissionRequester.shouldShowRationale(AdHelpers.decodeString("", ""), pdfReaderHomeActivity)) {
                            pdfReaderHomeActivity.onPermissionDenied(true);
                            return;
                        } else {
                            pdfReaderHomeActivity.onPermissionDenied(false);
                            return;
                        }
                    }
                    break;
                }
            }
        }
        pdfReaderHomeActivity.onPermissionGranted();
        Img2PDFChooseActivity.Companion.getClass();
        Img2PDFChooseActivity.Companion.launch(pdfReaderHomeActivity);
    }

    public HomeKeyResultHandler(KeyEvent.Callback callback) {
        this.callback = callback;
    }
}
