package ads;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

import ads.admob.AdResultListener;
import ads.handle.AdLoadCallback;

public final class BooleanUiDispatcherHome implements AdResultListener {
    public final PdfReaderHomeActivity activity;
    public final AdRequestInfo listener;
    public final AdLoadCallback callback;

    public BooleanUiDispatcherHome(PdfReaderHomeActivity activity, AdRequestInfo callBack, AdLoadCallback callBack2) {
        this.activity = activity;
        this.listener = callBack;
        this.callback = callBack2;
    }

    @Override
    public final void onResult(boolean z) {
        this.activity.runOnUiThread(new RateDialog(z, this.listener, this.activity, this.callback));
    }
}
