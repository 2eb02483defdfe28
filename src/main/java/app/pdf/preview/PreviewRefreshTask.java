package app.pdf.preview;

import android.view.View;
import android.widget.Adapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.PageAdapter;
import lib.editor.pdfeditor.PageView;
import lib.editor.pdfeditor.ReaderView;
import lib.editor.pdfeditor.PdfSearchController;
import lib.editor.pdfeditor.ZjPDFCore;
import page.PageKey;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import app.ui.tasks.Pdf2WordHelper;

public final class PreviewRefreshTask implements Runnable {

    public final int mode;
    public final PDFPreviewActivity activity;

    public PreviewRefreshTask(PDFPreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PDFPreviewActivity activity = this.activity;
        switch (mode) {
            case 0: {
                ReaderView view = activity.readerView;
                if (view != null) {
                    view.resetViews();
                }
                break;
            }
            case 1: {
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                activity.refreshPages();
                break;
            }
            case 2: {
                PdfSearchController documentAdapter = activity.searchTask;
                if (documentAdapter != null) {
                    documentAdapter.core = activity.pdfCore;
                }
                ReaderView view = activity.readerView;
                if (view != null) {
                    ZjPDFCore zjPdfCore = activity.pdfCore;
                    Adapter adapter = view.adapter;
                    if (adapter instanceof PageAdapter) {
                        PageAdapter readerCore = (PageAdapter) adapter;
                        ZjPDFCore previous = readerCore.core;
                        if (previous != null) {
                            previous.stopTextExecutor();
                        }
                        readerCore.core = zjPdfCore;
                    }

                    Map<PageKey, View> childViews = view.childViews;
                    Iterator<Map.Entry<PageKey, View>> it = childViews.entrySet().iterator();
                    while (true) {
                        View v;
                        if (!it.hasNext()) {
                            break;
                        }
                        Map.Entry<PageKey, View> next = it.next();
                        PageKey pageKey = next.getKey();
                        if (pageKey.visible) {
                            v = next.getValue();
                            if (v instanceof PDFPageView) {
                                ((PDFPageView) v).setNewCore(zjPdfCore);
                            }
                        }
                    }

                    Iterator<WeakReference<View>> recycledIterator = view.recycledViews.iterator();
                    while (recycledIterator.hasNext()) {
                        View cachedView = (View) ((WeakReference<?>) recycledIterator.next()).get();
                        if (cachedView instanceof PDFPageView) {
                            ((PDFPageView) cachedView).setNewCore(zjPdfCore);
                        }
                    }

                    it = childViews.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<PageKey, View> viewEntry = it.next();
                        PageKey pageKey = viewEntry.getKey();
                        if (pageKey.visible) {
                            View v2 = viewEntry.getValue();
                            if (v2 instanceof PageView) {
                                PageView pageView = (PageView) v2;
                                pageView.setRendered(false);
                                pageView.clearRender();
                                pageView.update(true, true);
                            }
                        }
                    }
                }
                activity.restoreScale(ReaderView.savedScale);
                break;
            }
            default: {
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                Pdf2WordHelper pdf2WordHelper = Pdf2WordHelper.INSTANCE;
                pdf2WordHelper.getClass();
                Pdf2WordHelper.release(activity);
                activity.convertStarted = false;
                activity.updateToolbar();
            }
        }
    }
}
