/*
 * Scrolls the result list of the list handler's host to the position captured at construction,
 * using RecyclerViewExtKt.scrollToItem. Both values are fixed when the task is built, not when it
 * runs.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import app.insets.RecyclerViewExtKt;

public final class SearchRefreshTask implements Runnable {
    public final PdfSearchActivity.ListHandler activity;
    public final int position;

    public SearchRefreshTask(PdfSearchActivity.ListHandler activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerViewExtKt.scrollToItem(this.activity.host.resultList, this.position);
    }
}
