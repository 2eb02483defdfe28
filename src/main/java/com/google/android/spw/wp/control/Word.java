package com.google.android.spw.wp.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.config.BuildFlags;
import app.index.TileIndex;
import app.style.AttributeMap;
import app.style.ContainerNode;
import app.style.StyleDecoder;
import app.style.ViewContext;
import app.timeline.FrameMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the office engine's page view, whose layout engine is not in the tree: it
 * breaks the document's paragraphs into lines on pages of the section's size and margins, and
 * draws the pages one under another.
 */
public class Word extends android.widget.FrameLayout implements selection.PageHost {
    private static final int PAGE_GAP = 16;
    private static final float FONT_POINTS = 12f;

    public final TileIndex document;
    public final FrameMetrics metrics = new FrameMetrics();
    /** The lines of each page. */
    public final List<List<String>> pages = new ArrayList<>();
    /** The document offset at which each page's first line starts. */
    public final List<Long> pageStarts = new ArrayList<>();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint();
    private float zoom = 1f;

    public Word(Context context, TileIndex document) {
        super(context);
        this.document = document;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(FONT_POINTS * BuildFlags.pxPerPoint);
        pagePaint.setColor(Color.WHITE);
        setBackgroundColor(Color.LTGRAY);
        setWillNotDraw(false);
        ViewContext section = document.findSegment(0L);
        StyleDecoder.INSTANCE.fillMetrics(metrics, section == null ? new AttributeMap() : section.getElementData());
        layoutPages();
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

    /**
     * fillMetrics writes the section's margins (keys 8194 to 8197: left, right, top, bottom) into
     * paddingTop, paddingBottom, paddingLeft and paddingRight.
     */
    public int leftMargin() {
        return metrics.marginTop;
    }

    public int topMargin() {
        return metrics.marginLeft;
    }

    private void layoutPages() {
        float lineHeight = textPaint.getFontSpacing();
        int textWidth = Math.max(1, metrics.width - leftMargin() - metrics.marginBottom);
        int linesPerPage = Math.max(1, (int) ((metrics.height - topMargin() - metrics.marginRight) / lineHeight));
        List<String> page = new ArrayList<>();
        pageStarts.add(0L);
        int count = document.getElementCount(0L);
        for (int i = 0; i < count; i++) {
            ViewContext paragraph = document.getElementAt(i, 0L);
            if (!(paragraph instanceof ContainerNode)) {
                continue;
            }
            String text = ((ContainerNode) paragraph).getText();
            if (text.endsWith("\n")) {
                text = text.substring(0, text.length() - 1);
            }
            int start = 0;
            do {
                // a page break ('\f': a .docx page break, a .txt form feed) ends the line and the page
                int end = text.indexOf('\f', start);
                end = end < 0 ? text.length() : end;
                int n = end == start ? 0 : textPaint.breakText(text, start, end, true, textWidth, null);
                if (n <= 0 && start < end) {
                    n = 1;
                }
                // a line that would end inside a word ends after the last space before it
                int space = start + n < end ? text.lastIndexOf(' ', start + n) : -1;
                if (space > start) {
                    n = space + 1 - start;
                }
                if (n > 0 || end == text.length()) {
                    page.add(text.substring(start, start + n));
                }
                start += n;
                if (start == end && end < text.length()) {
                    start++;
                    pages.add(page);
                    page = new ArrayList<>();
                    pageStarts.add(((ContainerNode) paragraph).getStart() + start);
                } else if (page.size() == linesPerPage) {
                    pages.add(page);
                    page = new ArrayList<>();
                    pageStarts.add(((ContainerNode) paragraph).getStart() + start);
                }
            } while (start < text.length());
        }
        if (!page.isEmpty() || pages.isEmpty()) {
            pages.add(page);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        zoom = width > 0 && metrics.width > 0 ? (float) width / (metrics.width + 2 * PAGE_GAP) : 1f;
        int height = (int) (pages.size() * (metrics.height + PAGE_GAP) * zoom + PAGE_GAP * zoom);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(zoom, zoom);
        float top = PAGE_GAP;
        for (int i = 0; i < pages.size(); i++) {
            drawPage(canvas, i, PAGE_GAP, top);
            top += metrics.height + PAGE_GAP;
        }
        canvas.restore();
    }

    /** Draws page index (its paper and lines) with its top left corner at (left, top). */
    public void drawPage(Canvas canvas, int index, float left, float top) {
        float lineHeight = textPaint.getFontSpacing();
        canvas.drawRect(left, top, left + metrics.width, top + metrics.height, pagePaint);
        float y = top + topMargin() - textPaint.ascent();
        for (String line : pages.get(index)) {
            canvas.drawText(line, left + leftMargin(), y, textPaint);
            y += lineHeight;
        }
    }

    /** The engine control that shows this view (set when the control is handed the view). */
    public com.google.android.spw.system.ControlContext control;

    public com.google.android.spw.system.ControlContext getControl() {
        return control;
    }

    /** The scale the pages are drawn at (the view's width over the page's). */
    public float getZoom() {
        return zoom;
    }

    /** Lays the pages out at the view's size again and redraws them. */
    public void refresh() {
        requestLayout();
        invalidate();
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
        return pages.size();
    }
}
