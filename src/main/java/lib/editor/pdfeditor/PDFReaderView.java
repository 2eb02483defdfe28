package lib.editor.pdfeditor;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/** The reader of a PDF document: its pages are PDFPageViews drawn by the core. */
public class PDFReaderView extends ReaderView {
    public ZjPDFCore core;
    /** The markup a drag over the text adds: -1 none, 0 highlight, 1 underline, 2 strike-out. */
    public int markupMode = -1;
    /** Set in reflow mode: pages show their text laid out again for the screen. */
    public pdf.reflow.ReflowRenderer reflowRenderer;
    private PointF dragStart;

    public PDFReaderView(Context context) {
        super(context);
    }

    public void setCore(ZjPDFCore core) {
        this.core = core;
        this.currentView = null;
    }

    public void toggleHighlight() {
        toggleMarkup(0);
    }

    public void toggleUnderline() {
        toggleMarkup(1);
    }

    public void toggleStrikethrough() {
        toggleMarkup(2);
    }

    private void toggleMarkup(int mode) {
        this.markupMode = this.markupMode == mode ? -1 : mode;
    }

    /** Puts the text selected on the page on show on the clipboard. */
    public void copySelectedText() {
        if (this.currentView instanceof PageView) {
            PageView view = (PageView) this.currentView;
            PageView.copyToClipboard(view, view.getSelectText());
        }
    }

    /** In a markup mode a drag over the page's text selects it and marks it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(this.currentView instanceof PDFPageView)) {
            return super.onTouchEvent(event);
        }
        PDFPageView page = (PDFPageView) this.currentView;
        if (this.markupMode < 0) {
            if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 300) {
                PointF at = page.toPagePoint(event.getX(), event.getY());
                if (page.clickLink(at.x, at.y)) {
                    return true;
                }
            }
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.dragStart = page.toPagePoint(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP && this.dragStart != null) {
            PointF end = page.toPagePoint(event.getX(), event.getY());
            page.selectText(this.dragStart.x, this.dragStart.y, end.x, end.y);
            page.markupSelection(this.markupMode);
            this.dragStart = null;
        }
        return true;
    }

    @Override
    public int getPageCount() {
        return this.core == null ? 0 : this.core.countPages();
    }

    @Override
    public View makePageView(int index) {
        PDFPageView view = new PDFPageView(getContext(), this.core);
        if (this.reflowRenderer != null) {
            view.setReflowPage(index, this.reflowRenderer);
            return view;
        }
        view.setPage(index, this.core.getPageSize(index));
        return view;
    }
}
