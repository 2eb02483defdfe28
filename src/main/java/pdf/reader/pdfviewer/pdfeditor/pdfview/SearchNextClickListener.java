package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;

import lib.editor.pdfeditor.SearchResult;

import ads.request.StringDecoder;

import pdf.reader.pdfviewer.pdfeditor.utils.SearchPositionStore;

public final class SearchNextClickListener implements View.OnClickListener {
    public final PDFPreviewActivity activity;

    public SearchNextClickListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PDFPreviewActivity host = activity;
        host.searchingPrevious = false;
        host.searchingNext = true;
        PDFPreviewActivity.SearchState.pending = false;
        if (host.pendingPageIndex >= 0 && host.readerView.layoutReady) {
            host.readerView.setDisplayedViewIndex(host.pendingPageIndex);
            PDFPreviewActivity.onSearchPositionShown(host);
            return;
        }
        long[] lastSearchLine = SearchPositionStore.readLastPosition(host, null);
        if (lastSearchLine != null && lastSearchLine.length == 3 && host.readerView != null) {
            PDFPreviewActivity.SearchState.pageIndex = lastSearchLine[0];
            host.searchBoxIndex = lastSearchLine[1];
            long pageCount = lastSearchLine[2];
            if (host.searchBoxIndex >= 0) {
                host.searchBoxIndex++;
            }
            if (host.searchBoxIndex > pageCount - 1) {
                host.searchBoxIndex = pageCount - 1;
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            host.readerView.setDisplayedViewIndex((int) PDFPreviewActivity.SearchState.pageIndex);
            host.readerView.post(new Runnable() {
                @Override
                public final void run() {
                    PDFPreviewActivity act = activity;
                    if (act.readerView != null) {
                        act.readerView.setCurrentSearchBoxIdx(act.searchBoxIndex);
                    }
                    PDFPreviewActivity.onSearchPositionShown(act);
                }
            });
        } else {
            host.prepareSearch();
            StringDecoder.decode("", "");
            if (SearchResult.last != null && SearchResult.last.boxes.length > 0) {
                if (host.searchBoxIndex >= 0 && host.searchBoxIndex < SearchResult.last.boxes.length - 1) {
                    host.searchBoxIndex++;
                    host.readerView.setCurrentSearchBoxIdx(host.searchBoxIndex);
                } else {
                    host.searchFrom(1, false);
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        }
    }
}
