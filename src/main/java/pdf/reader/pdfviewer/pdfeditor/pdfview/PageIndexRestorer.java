package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.content.SharedPreferences;

import ads.request.StringDecoder;

public final class PageIndexRestorer implements Runnable {
    public final PDFPreviewActivity activity;

    public PageIndexRestorer(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PDFPreviewActivity previewActivity = this.activity;
        if (previewActivity.isAlive()) {
            SharedPreferences preferences = previewActivity.getPreferences(0);
            int pageIndex = preferences.getInt(StringDecoder.decodeString("", "") + this.activity.documentName, 0);
            PDFPreviewActivity.ScrollState.lastPage = pageIndex;
            this.activity.updatePageIndicator(pageIndex);
        }

    }
}
