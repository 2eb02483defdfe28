package ads;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

import ads.base.AdLoader;
import ads.handle.AdOwnerRef;

public final class BooleanUiDispatcherHome implements AdLoader.ResultCallback {
    public final PdfReaderHomeActivity activity;
    public final AdRequestInfo listener;
    public final AdOwnerRef callback;

    public BooleanUiDispatcherHome(PdfReaderHomeActivity activity, AdRequestInfo callBack, AdOwnerRef callBack2) {
        this.activity = activity;
        this.listener = callBack;
        this.callback = callBack2;
    }

    @Override
    public final void onResult(boolean success) {
        this.activity.runOnUiThread(new RateDialog(success, this.listener, this.activity, this.callback));
    }
}
