package com.google.android.spw.wp.control;

import android.content.Context;

import app.index.TileIndex;
import app.style.ContainerNode;
import app.style.ViewContext;


/**
 * The office engine's document view: it holds the document and its layout (ControlHost, whose
 * layout state lays the paragraphs out in lines and pages) and, in page mode, the page view
 * (PrintWord) that shows the laid-out pages in its page list, with the highlight (a search hit or
 * the selection) and where the last search hit is.
 */
public class Word extends android.widget.FrameLayout implements selection.PageHost {
    public final TileIndex document;
    /** The layout root: the laid-out pages. */
    public final app.layout.ControlHost controlHost;
    public final app.print.render.Presenter presenter = new app.print.render.Presenter();

    public Word(Context context, TileIndex document) {
        super(context);
        this.document = document;
        controlHost = new app.layout.ControlHost(this);
        presenter.config = new app.theme2.RenderConfig();
        presenter.word = this;
        printWord = new PrintWord(context, presenter, controlHost);
        viewMode = 2;
        addView(printWord, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TileIndex getDocument() {
        return document;
    }

    /** The document's text, paragraph by paragraph. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        int count = document.getElementCount(0L);
        for (int i = 0; i < count; i++) {
            ViewContext paragraph = document.getElementAt(i, 0L);
            if (paragraph instanceof ContainerNode) {
                sb.append(((ContainerNode) paragraph).getText());
            }
        }
        return sb.toString();
    }

    /** Lays the document out in pages, the first at once and the rest on the layout thread; the page view shows them. */
    public void layoutPages() {
        controlHost.startLayout();
    }

    /** The engine control that shows this view (set when the control is handed the view). */
    public com.google.android.spw.system.ControlContext control;

    public com.google.android.spw.system.ControlContext getControl() {
        return control;
    }

    /** The scale the page view draws the pages at. */
    public float getZoom() {
        return printWord.pageList.getZoom();
    }

    /** Lays the page list out again and redraws its pages. */
    public void refresh() {
        printWord.pageList.requestLayout();
        printWord.pageList.invalidate();
    }

    /** 2 while the pages are shown by the page layout (PrintWord), its child. */
    public int viewMode;
    public PrintWord printWord;
    /** The current highlight: a search hit or the text selection. */
    public selection.Selection highlight;
    public final Find find = new Find();

    /** Where the last search hit is: its page. */
    public static final class Find {
        public int pageIndex = -1;

        public int getPageIndex() {
            return pageIndex;
        }
    }

    public PrintWord getPrintWord() {
        return printWord;
    }

    public Find getFind() {
        return find;
    }

    @Override
    public selection.Selection getHighlight() {
        return highlight;
    }

    @Override
    public boolean isActive() {
        return isAttachedToWindow();
    }

    /** The bounds of the character at position in the page layout, into out. */
    @Override
    public com.google.android.spw.java.awt.Rectangle computeBounds(long position, com.google.android.spw.java.awt.Rectangle out) {
        return printWord != null && printWord.controller != null ? printWord.controller.getBoundsAt(position, out, false) : out;
    }

    @Override
    public app.shape.BoundsHolder getMarker(int markerIndex) {
        return null;
    }

    @Override
    public byte getEditType() {
        return 0;
    }

    @Override
    public boolean isPaged() {
        return viewMode == 2;
    }

    /** The number of laid-out pages (HomeKeyResultHandler counts them for the page indicator). */
    public int getPageCount() {
        return controlHost.getPageCount();
    }

    /** The content width, synced to the layout root's width in view mode 1 (UiUpdateTask). */
    public int contentWidth;

    /** Lays the pages out again and redraws them (MainThreadRunnable's last kind; full is not read: the page list redraws whole). */
    public void refresh(boolean full) {
        refresh();
    }
}
