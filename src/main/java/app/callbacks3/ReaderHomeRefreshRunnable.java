package app.callbacks3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ads.request.StringDecoder;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import ui.callbacks.RefreshCallback;

public final class ReaderHomeRefreshRunnable implements Runnable {
    public final PdfReaderHomeActivity activity;
    public final ArrayList pdfItems;
    public final ArrayList selectedItems;
    public final WeakReference weakListener;

    public ReaderHomeRefreshRunnable(PdfReaderHomeActivity activity, ArrayList pdfItems, ArrayList selectedItems, WeakReference weakListener) {
        this.activity = activity;
        this.pdfItems = pdfItems;
        this.selectedItems = selectedItems;
        this.weakListener = weakListener;
    }

    @Override
    public final void run() {
        RefreshCallback callback = new RefreshCallback(activity, this.selectedItems, this.weakListener);
        activity.initDecryptState(this.pdfItems, callback);
        activity.startDecryptTask(StringDecoder.AdHelpers.decodeString("", ""), null, new ArrayList(), false);
    }
}
