package lib.editor.pdfeditor;

import android.content.Context;
import android.view.View;

/** The reader of a PDF document: its pages are PDFPageViews drawn by the core. */
public class PDFReaderView extends ReaderView {
    public ZjPDFCore core;

    public PDFReaderView(Context context) {
        super(context);
    }

    public void setCore(ZjPDFCore core) {
        this.core = core;
        this.currentView = null;
    }

    @Override
    public int getPageCount() {
        return this.core == null ? 0 : this.core.countPages();
    }

    @Override
    public View makePageView(int index) {
        PDFPageView view = new PDFPageView(getContext(), this.core);
        view.setPage(index, this.core.getPageSize(index));
        return view;
    }
}
