package app.pdf.preview;

import java.util.concurrent.ExecutorService;

import app.data2.ReaderSettings;
import lib.editor.pdfeditor.ReaderView;
import lib.editor.pdfeditor.SearchResult;
import lib.editor.pdfeditor.PdfSearchController;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import ads.request.StringDecoder;
import app.support.LogUtils2;
import app.support.PdfStrings;

public final class PreviewDocumentView extends PdfSearchController {

    public final PDFPreviewActivity activity;
    /** A search hit waiting to be shown as a selection (cleared when edit mode closes). */
    public lib.editor.pdfeditor.SearchResult pendingSelection;

    public PreviewDocumentView(PDFPreviewActivity activity, PDFPreviewActivity context, ZjPDFCore core) {
        super(context, core);
        this.activity = activity;
    }

    @Override
    public final String getDialogTitle(PDFPreviewActivity context) {
        return context.getResources().getString(2131952561);
    }

    @Override
    public final void onSearchResult(SearchResult result, boolean wrap) {
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        boolean hasOutline = result != null;
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        PDFPreviewActivity activity = this.activity;
        activity.updateSearchState(hasOutline, true);
        activity.hideSearchProgress();

        if (result == null) {
            StringDecoder.decodeString("", "");
            StringDecoder.decodeString("", "");
            String tag = LogUtils2.TAG;
            String logMessage = PdfStrings.configValue;
            ReaderSettings settings = ReaderSettings.INSTANCE;
            if (!activity.searchForward && !activity.searchBackward && !wrap) {
                PDFPreviewActivity.setNoSearchResult(activity, true);
            }
            return;
        }

        int page = result.page;
        activity.searchResultPage = page;
        PDFPreviewActivity.setNoSearchResult(activity, false);
        SearchResult.last = result;
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        if (!wrap) {
            long[] savedPosition = AppPrefs.getSavedPosition(activity, null);
            int pageIndex = (savedPosition == null || savedPosition.length != 3) ? -1 : (int) savedPosition[0];
            boolean shouldSkip = (pageIndex != -1 && pageIndex == page);
            if (!shouldSkip) {
                activity.readerView.setDisplayedViewIndex(page);
            }
        }

        ReaderView pdfview = activity.readerView;
        if (pdfview != null) {
            pdfview.refreshHighlights();
        }

        if (activity.searchBackward && activity.searchBoxIndex == 0L && !wrap) {
            long[] saved = AppPrefs.getSavedPosition(activity, null);
            if (saved != null && saved.length == 3) {
                StringDecoder.decodeString("", "");
            } else {
                activity.searchBoxIndex = result.boxes.length - 1;
                StringDecoder.decodeString("", "");
                long searchIndex = activity.searchBoxIndex;
                activity.readerView.setCurrentSearchBoxIdx(searchIndex);
            }
        } else if (activity.searchForward && activity.searchBoxIndex > 0L && !wrap) {
            long[] saved = AppPrefs.getSavedPosition(activity, null);
            if (saved != null && saved.length == 3) {
                StringDecoder.decodeString("", "");
            } else {
                activity.searchBoxIndex = 0L;
                StringDecoder.decodeString("", "");
                long searchIndex = activity.searchBoxIndex;
                activity.readerView.setCurrentSearchBoxIdx(searchIndex);
            }
        }

        if (!wrap && (activity.searchBackward || activity.searchForward)) {
            StringDecoder.decodeString("", "");
            activity.onSearchStepDone();
        }
    }
}
