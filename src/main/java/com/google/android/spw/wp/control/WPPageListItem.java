/*
 * Draws one page of a ControlHost model inside a page list at the list's zoom and records where
 * the visible selection falls as selectionBounds and selectionZoom. The model's drawing flag is
 * set for the duration of each draw and cleared in finally. setPageItem and invalidateContent
 * notify the list view of updates, and after releaseResources nulls the model, onDraw returns
 * without drawing.
 */
package com.google.android.spw.wp.control;

import app.layout.ControlHost;
import app.layout.PageLayout;

import app.config.DebugConfig;

import selection.Selection;
import selection.PageHost;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;

import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.system.ControlContext;

import app.theme2.RenderConfig;

import java.util.Set;

import app.print.render.Presenter;

public class WPPageListItem extends APageListItem {
    public ControlHost model;
    public boolean lastDarkMode = false;

    public WPPageListItem(APageListView pl, Presenter tc, int pn, int px) {
        super(pl, pn, px);
        // Without a presenter there is no control, and the disposed check in onDraw is then
        // skipped.
        this.control = tc != null ? tc.getLists() : null;
        model = (ControlHost) pl.getModel();
    }

    @Override
    public final void releaseResources() {
        listView = null;
        control = null;
        model = null;
    }

    public boolean initialLayout = true;

    @Override
    public final void setPageItem(int pageIndex, int pageWidth, int pageHeight) {
        super.setPageItem(pageIndex, pageWidth, pageHeight);
        final APageListView p = this.listView;
        // The zoom is truncated to a percentage, so 1.004 counts as 100 and notifies while 0.995
        // becomes 99 and does not; the first layout notifies only for page 0.
        if ((int) (p.getZoom() * 100) == 100
                || (initialLayout
                && pageIndex == 0)) {
            p.notifyItemUpdated(this, null);
        }
        // The flag is cleared after the first call whatever the page index.
        initialLayout = false;
    }

    public final RectF highlightRect = new RectF();

    @Override
    public final void onDraw(final Canvas canvas) {

        // This covers calls made after releaseResources has nulled the model.
        if (this.model == null) {
            return;
        }

        final ControlContext tc = this.control;
        if (tc != null) {
            if (tc.isDisposed()) {
                return;
            }
        }

        final APageListView p = listView;
        if (p != null && p.isLayoutPending()) {
            boolean su;
            try {
                // While layout is pending the list decides whether to skip this draw, and any
                // throwable is treated as a skip.
                su = listView.shouldSkipDraw();
            } catch (final Throwable e) {
                su = true;
            }

            if (su) {
                if (DebugConfig.isTraceEnabled()) {
                    SystemClock.uptimeMillis();
                }
                return;
            }

            final Set<String> tags = DebugConfig.tags;
        }

        model.drawing = true;
        try {
            PageLayout layout = model.getPage(pageIndex);
            // The page is redrawn when it has a layout or when dark mode changed since the last
            // draw; otherwise nothing is painted and lastDarkMode keeps its old value.
            if (layout != null || lastDarkMode != RenderConfig.darkMode) {
                float zoom = listView.getZoom();
                boolean dark = RenderConfig.darkMode;
                if (dark) {
                    canvas.drawColor(-16777216);
                } else {
                    canvas.drawColor(Color.WHITE);
                }

                if (layout != null) {
                    PageHost word = model.word;
                    Selection sel = null;
                    if (word != null) {
                        sel = word.getHighlight();
                    }
                    if (sel != null) {
                        sel.release();
                    }

                    canvas.save();
                    // Translating by the page offset times zoom brings the page's offset origin to
                    // the item's top-left corner, for example offsetX 50 at zoom 2 shifts by -100;
                    // save and restore keep this translation off later drawing.
                    canvas.translate(-layout.offsetX * zoom, -layout.offsetY * zoom);
                    layout.drawPage(canvas, 0, 0, zoom);
                    canvas.restore();

                    RectF copySelectionRect;
                    if (sel != null) {
                        copySelectionRect = sel.getBoundsF();
                    } else {
                        copySelectionRect = null;
                    }

                    if (copySelectionRect == null) {
                        selectionBounds = null;
                    } else {
                        highlightRect.set(copySelectionRect);

                        float dx = -layout.offsetX * zoom;
                        float dy = -layout.offsetY * zoom;
                        // The selection box is shifted by the same amount as the page, for example
                        // a left edge of 120 with dx -100 becomes 20.
                        highlightRect.offset(dx, dy);

                        // The box is clipped to the item's own area, and intersect returns false
                        // when they do not overlap.
                        boolean visible = highlightRect.intersect(
                                0.0F, 0.0F, getWidth(), getHeight()
                        );
                        if (!visible) {
                            selectionBounds = null;
                        } else {
                            RectF drawRect = this.highlightRect;
                            // An empty clipped box clears the bounds; otherwise the existing RectF
                            // is reused.
                            if (drawRect != null && !drawRect.isEmpty()) {
                                if (selectionBounds == null) {
                                    selectionBounds = new RectF();
                                }
                                selectionBounds.set(drawRect);
                                selectionZoom = zoom;
                            } else {
                                selectionBounds = null;
                            }
                        }
                    }

                } else {
                    selectionBounds = null;
                }

                lastDarkMode = RenderConfig.darkMode;
            }
        } finally {
            model.drawing = false;
        }

    }

    @Override
    public final void invalidateContent() {
        // postInvalidate can be called off the UI thread, and the list view is then told the item
        // changed.
        postInvalidate();
        APageListView p = this.listView;
        if (p != null) {
            p.notifyItemUpdated(this, null);
        }
    }

    @Override
    public final void onRecycle() {

    }
}
