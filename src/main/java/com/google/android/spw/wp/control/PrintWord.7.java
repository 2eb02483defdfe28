package com.google.android.spw.wp.control;

import app.tasks.DispatchRunnable;
import app.tasks.RenderState;
import app.tasks.TaskRunner;

import CrashReporting.ContinuationUtil;

import app.layout.BaseView;
import app.layout.ControlHost;

import debug.DebugConfig;

import app.style.Document2;
import app.style.StyleDecoder;
import app.style.ViewContext;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewParent;
import android.widget.FrameLayout;
import com.google.android.spw.system.SystemTheme;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.system.beans.pagelist.InputManager;

import app.theme2.RenderConfig;

import app.save.WordSaveBean;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import callbacks.PageCallbacks;

import app.print.render.Presenter;

import app.font2.FontManager;
import app.timeline.LayoutFrame;
import highlight.TextHighlight;
import mathutil.FloatOps;

public class PrintWord extends FrameLayout implements PageCallbacks {
    public static final Object LOCK = new Object();
    public APageListItem currentItem;
    public final boolean debugEnabled = DebugConfig.isEnabled();
    public boolean active = false;
    public final Rect clipRect = new Rect();
    public long lastPage2 = -1L;
    public final PageHandler handler = new PageHandler(this, Looper.getMainLooper());
    public float savedX = -1.0F;
    public float savedY = -1.0F;
    public boolean busy = false;
    public int counter = 0;
    public int lastPageIndex = Integer.MIN_VALUE;
    public boolean paused = false;
    public boolean hasHighlight = false;
    public boolean wasVisible = false;
    public final Runnable idleRunnable;
    public volatile boolean inFlight;
    public long lastRenderTime;
    public int focusRetries;
    public final CopyOnWriteArrayList beforeEditListeners;
    public final CopyOnWriteArrayList afterEditListeners;
    public int lastPageNumber;
    public int maxPage;
    public float density;
    public volatile boolean cancelled;
    public Presenter presenter;
    public ControlHost controller;
    public APageListView pageList;
    public int offsetX;
    public int dp30Px;
    public int dp12Px;
    public Paint highlightPaint;

    @Override
    public final boolean isHighlightActive() {
        if (isWordView()) {
            ControlHost controlHost = this.controller;
            if (((Word) controlHost.getControl().getView()).getHighlight() != null) {
                return ((Word) controlHost.getControl().getView()).getHighlight().isActive();
            }
        }
        return false;
    }

    public final ArrayList<Float> collectWidths(long j, long j2) {
        ArrayList<Float> arrayList = new ArrayList<>();
        // An empty or reversed range yields an empty list rather than an error, so callers treat
        // an empty result as "nothing to change".
        if (j2 < 0 || j >= j2) {
            return arrayList;
        }
        // Outside the word view there are no text elements to inspect, so the answer comes only
        // from the font manager's cached state.
        if (!isWordView()) {
            FontManager fontManager = FontManager.getInstance();
            float size;
            if (fontManager.ready) {
                size = fontManager.cachedScale;
            } else {
                ArrayList sizes = fontManager.sizes;
                if (sizes != null && !sizes.isEmpty()) {
                    // a single size is only reported when all recorded sizes agree
                    size = FontManager.allEqual(sizes, (Float) sizes.get(0)) ? (Float) sizes.get(0) : -1.0f;
                } else {
                    // -2 marks "no sizes recorded" and -1 marks "sizes disagree"; both are
                    // negative, so the check below drops them and the list stays empty.
                    size = -2.0f;
                }
            }
            if (size > 0.0f) {
                arrayList.add(Float.valueOf(size));
            }
            return arrayList;
        }
        try {
            // The set removes duplicate sizes while the list keeps them in the order they first
            // appear, so the first entry is the size at the start of the range.
            HashSet hashSet = new HashSet();
            long j3 = j;
            while (j3 < j2) {
                inspectBlock(j3);
                BaseView element = getTextElement(j3);
                if (element instanceof BaseView) {
                    if (ContinuationUtil.hasFontSize(element.getAttributes()) && element.frame != null) {
                        LayoutFrame layoutFrame = element.frame;
                        // A positive scaled size wins; otherwise the frame's unscaled size is
                        // used.
                        float f = layoutFrame.scaledSize > 0.0f ? layoutFrame.scaledSize : layoutFrame.size;
                        if (!hashSet.contains(f)) {
                            hashSet.add(f);
                            arrayList.add(f);
                        }
                    }
                    long end = element.range.getEnd();
                    // Jumping to the element's end skips the rest of that element, and the +1
                    // fallback makes sure the loop always moves forward even when an element
                    // reports an end at or before the current position.
                    j3 = end > j3 ? end : j3 + 1;
                } else {
                    j3++;
                }
            }
            if (this.debugEnabled) {
                arrayList.size();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return arrayList;
    }

    public final void onZoomChanged(int i, int i2) {
        APageListView aPageListView = this.pageList;
        if (aPageListView == null) {
            return;
        }
        float zoom = aPageListView.getZoom();
        // With centred zoom the caller's focus point is replaced by Integer.MIN_VALUE for both
        // axes.
        if (RenderConfig.centerZoom) {
            i = Integer.MIN_VALUE;
            i2 = Integer.MIN_VALUE;
        }
        float fitZoom = aPageListView.getFitZoom(1);
        // In landscape the fit zoom stored during the last portrait pass is reused, and it is
        // recomputed only if none has been stored yet.
        if (aPageListView.getWidth() > aPageListView.getHeight()) {
            float lanZoom = this.density;
            if (lanZoom == 0.0f) {
                lanZoom = getLanFitZoom();
            }
            // The 0.001 tolerance keeps float rounding from counting a zoom that is already at the
            // fit level as below it.
            if (zoom < lanZoom && Math.abs(zoom - lanZoom) > 0.001d) {
                aPageListView.zoomTo(lanZoom, i, i2);
            } else {
                float diff = zoom - 3.3f;
                // at or above the maximum step the zoom returns to the fit level
                if (Math.abs(diff) < 0.001d || diff > 0.0f) {
                    aPageListView.zoomTo(lanZoom, i, i2);
                } else {
                    // Any zoom between the fit level and 3.3 is pushed up to the intermediate step
                    // or to 3.3, so repeated calls cycle fit, step, 3.3 and back to fit.
                    float step = FloatOps.scaleOffset(3.3f, lanZoom, 2.0f, lanZoom);
                    if (zoom < step) {
                        zoom = step;
                    } else if (zoom < 3.3f) {
                        zoom = 3.3f;
                    }
                    aPageListView.zoomTo(zoom > 3.3f ? 3.3f : zoom, i, i2);
                }
            }
            return;
        }
        // In portrait the fit zoom is saved so the landscape branch can reuse it later.
        this.density = fitZoom;
        if (zoom < fitZoom && Math.abs(zoom - fitZoom) > 0.001d) {
            aPageListView.zoomTo(fitZoom, i, i2);
        } else {
            float diff = zoom - 3.3f;
            if (Math.abs(diff) < 0.001d || diff > 0.0f) {
                aPageListView.zoomTo(fitZoom, i, i2);
            } else {
                float step = FloatOps.scaleOffset(3.3f, fitZoom, 2.0f, fitZoom);
                if (zoom < step) {
                    zoom = step;
                } else if (zoom < 3.3f) {
                    zoom = 3.3f;
                }
                aPageListView.zoomTo(zoom > 3.3f ? 3.3f : zoom, i, i2);
            }
        }
    }

    @Override
    public final void onPageShown(APageListItem aPageListItem) {
        ViewParent parent = getParent();
        if (parent instanceof Word) {
            Word word = (Word) parent;
            // The highlight stays when the shown page is the one holding the current find result,
            // or when there is no highlight.
            if (word.getFind().getPageIndex() == aPageListItem.getPageIndex() || word.getHighlight() == null) {
                return;
            }
            word.getHighlight().dismiss();
        }
    }

    public final APageListItem findPageAt(float x, float y) {
        APageListView aPageListView = this.pageList;
        // Hit rectangles are shifted by the pending scroll so that a touch is tested against where
        // the pages will be once that scroll is applied.
        APageListItem currentPageView = aPageListView.getCurrentPageView();
        int pendingScrollX = aPageListView.getPendingScrollX();
        int pendingScrollY = aPageListView.getPendingScrollY();
        if (currentPageView != null) {
            Rect rect = new Rect();
            currentPageView.getHitRect(rect);
            rect.offset(pendingScrollX, pendingScrollY);
            if (!rect.contains((int) x, (int) y)) {
                if (y > rect.bottom) {
                    // search the following pages, else take the next one
                    int currentIndex = aPageListView.getCurrentIndex();
                    boolean found = false;
                    while (true) {
                        if (currentIndex >= aPageListView.getPageCount()) {
                            break;
                        }
                        APageListItem item = aPageListView.getPageItem(currentIndex);
                        if (item == null) {
                            currentIndex++;
                        } else {
                            Rect rect2 = new Rect();
                            item.getHitRect(rect2);
                            rect2.offset(pendingScrollX, pendingScrollY);
                            // In a vertical list a point whose height falls within a page counts
                            // as a hit even if it lies to the side; a horizontal list checks x in
                            // the same way.
                            if (rect2.contains((int) x, (int) y) || (!aPageListView.isHorizontal() && y >= rect2.top && y <= rect2.bottom)) {
                                found = true;
                            } else if (aPageListView.isHorizontal() && x >= rect2.left && x <= rect2.right) {
                                found = true;
                            }
                            if (found) {
                                currentPageView = item;
                                break;
                            }
                            currentIndex++;
                        }
                    }
                    if (!found) {
                        // The index is capped at the last page, so on the last page this returns
                        // that page again.
                        APageListItem nextItem = aPageListView.getPageItem(Math.min(aPageListView.getCurrentIndex() + 1, aPageListView.getPageCount() - 1));
                        if (nextItem != null) {
                            currentPageView = nextItem;
                        }
                    }
                } else if (y < rect.top) {
                    // search the preceding pages, else take the previous one
                    int currentIndex2 = aPageListView.getCurrentIndex();
                    boolean found2 = false;
                    while (true) {
                        if (currentIndex2 < 0) {
                            break;
                        }
                        APageListItem item2 = aPageListView.getPageItem(currentIndex2);
                        if (item2 == null) {
                            currentIndex2--;
                        } else {
                            Rect rect3 = new Rect();
                            item2.getHitRect(rect3);
                            rect3.offset(pendingScrollX, pendingScrollY);
                            if (rect3.contains((int) x, (int) y) || (!aPageListView.isHorizontal() && y >= rect3.top && y <= rect3.bottom)) {
                                found2 = true;
                            } else if (aPageListView.isHorizontal() && x >= rect3.left && x <= rect3.right) {
                                found2 = true;
                            }
                            if (found2) {
                                currentPageView = item2;
                                break;
                            }
                            currentIndex2--;
                        }
                    }
                    if (!found2) {
                        // The index is floored at 0, so on the first page this returns the first
                        // page again.
                        APageListItem previousItem = aPageListView.getPageItem(Math.max(aPageListView.getCurrentIndex() - 1, 0));
                        if (previousItem != null) {
                            currentPageView = previousItem;
                        }
                    }
                }
            }
        }
        if (this.debugEnabled && (pendingScrollX != 0 || pendingScrollY != 0) && currentPageView != null) {
            currentPageView.getPageIndex();
        }
        return currentPageView;
    }

    @Override
    public final void onScaleEnd() {
        APageListView aPageListView = this.pageList;
        if (aPageListView == null || this.handler == null) {
            return;
        }
        InputManager inputManager = aPageListView.inputManager;
        // This runs only while a scale gesture is still in progress; a missing input manager
        // counts as not scaling.
        if (inputManager != null ? inputManager.isScaling() : false) {
            ControlHost controlHost = this.controller;
            if (((Word) controlHost.getControl().getView()).getHighlight() != null) {
                ((Word) controlHost.getControl().getView()).getHighlight().hide();
            }
            this.pageList.refreshLayout(null, null, this.offsetX, this.dp12Px, false, false);
            aPageListView.requestLayout();
            // The 450 ms delay lets the scaled layout settle before task 21 runs.
            this.handler.postDelayed(new DispatchRunnable(this, 21), 450L);
        }
    }

    public final void stepFontSize(int i) {
        try {
            Presenter presenter = this.presenter;
            if (presenter == null || this.controller == null) {
                return;
            }
            Word word = presenter.word;
            if (word == null || word.getHighlight() == null) {
                return;
            }
            TextHighlight highlight = word.getHighlight();
            long start = highlight.getStart();
            long end = highlight.getEnd();
            // An empty or invalid selection does not touch any text; only a caret at 0..0 updates
            // the size used for text typed next.
            if (start < 0 || end < 0 || start >= end) {
                // without a selection only the size for new text changes
                if (start == 0 && end == 0) {
                    FontManager fontManager = FontManager.getInstance();
                    float size = -1.0f;
                    if (fontManager.ready) {
                        size = fontManager.cachedScale;
                    } else {
                        ArrayList sizes = fontManager.sizes;
                        if (sizes != null && !sizes.isEmpty()) {
                            size = (Float) fontManager.sizes.get(0);
                        }
                    }
                    // If the font manager has no usable size, the span at the caret supplies one;
                    // if that also fails, nothing changes.
                    if (size <= 0.0f) {
                        long caret = RenderState.Holder.instance.caret;
                        if (caret >= 0) {
                            size = measureSpan(caret);
                        }
                    }
                    if (size <= 0.0f) {
                        return;
                    }
                    float scaled = clampFontScale(size, i == 1);
                    // A size already at its limit leaves the cached state as it is.
                    if (scaled == size) {
                        return;
                    }
                    FontManager current = FontManager.getInstance();
                    current.ready = true;
                    current.cachedScale = scaled;
                    Presenter latest = this.presenter;
                    if (latest != null) {
                        latest.session.renderConfig.getClass();
                    }
                }
                return;
            }
            ArrayList<Float> sizes = collectWidths(start, end);
            if (sizes.isEmpty()) {
                return;
            }
            if (this.debugEnabled) {
                sizes.size();
                sizes.toString();
            }
            // The map keys are the original sizes and its values are the new sizes, in the order
            // the sizes were first met, so the first value belongs to the start of the selection.
            LinkedHashMap<Float, Float> map = new LinkedHashMap<>();
            boolean changed = false;
            for (Float size : sizes) {
                float scaled = clampFontScale(size, i == 1);
                map.put(size, scaled);
                if (scaled != size.floatValue()) {
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
            ArrayList<Float> scaledSizes = new ArrayList<>(map.values());
            float first = scaledSizes.get(0);
            FontManager fontManager = FontManager.getInstance();
            fontManager.ready = true;
            // A single cached size is stored only when every new size is the same; a mixed
            // selection stores -1.
            fontManager.cachedScale = FontManager.allEqual(scaledSizes, first) ? scaledSizes.get(0) : -1.0f;
            if (this.debugEnabled) {
                Objects.toString(map);
            }
            try {
                Document2 document = this.controller.documentView.getDocument();
                if (document != null) {
                    trimTrailingNewline(end, document);
                }
            } catch (Throwable ignored) {
            }
        } catch (Throwable th) {
            // a failed step still notifies the render configuration below
        }
        // This notification runs after both success and failure of the step.
        Presenter presenter = this.presenter;
        if (presenter != null) {
            RenderConfig renderConfig = presenter.session.renderConfig;
            if (renderConfig != null) {
                renderConfig.getClass();
            }
        }
    }

    @Override
    public final void onScroll() {
        APageListView aPageListView = this.pageList;
        if (aPageListView == null || this.handler == null || !aPageListView.isScrolling()) {
            return;
        }
        // Each scroll event pushes the idle runnable back by 200 ms, so it runs only once
        // scrolling has paused that long.
        this.hasHighlight = true;
        Handler handler = this.handler;
        // The layout refresh happens on the first scroll event after the view becomes visible, not
        // on every event.
        if (!this.wasVisible) {
            this.wasVisible = true;
            this.pageList.refreshLayout(null, null, this.offsetX, this.dp12Px, false, false);
        }
        Runnable runnable = this.idleRunnable;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 200L);
    }

    public final void applyEdit(int i) {
        long start;
        long end;
        boolean endsParagraph;
        WordSaveBean op;
        try {
            Document2 document = this.controller.documentView.getDocument();
            if (document == null) {
                return;
            }
            long[] selectArea = getSelectArea();
            start = selectArea[0];
            end = selectArea[1];
            // -1 at either end means there is no selection, and the edit is dropped.
            if (start == -1 || end == -1) {
                return;
            }
            op = new WordSaveBean();
            op.setStart(start);
            op.setEnd(end);
            op.setValue(i);
            op.setType((short) 4102);
            ViewContext first = document.getLeaf(start);
            endsParagraph = false;
            if (first != null) {
                String text = first.getText();
                // A selection that starts on a bare line break clears the current page's edit
                // attributes once the edit has been applied.
                endsParagraph = text != null && (text.equals("\n") || text.equals("\r") || text.equals("\r\n"));
            }
            long pos = start;
            int steps = 0;
            // at most 10000 elements are visited per edit
            while (pos <= end && steps < 10000) {
                steps++;
                ViewContext element = document.getElement(pos);
                if (element == null) {
                    break;
                }
                if (element.getAttributes() != null) {
                    // The old value is recorded before it is overwritten, so the operation carries
                    // what it needs to be undone.
                    op.addOriginal(element, (byte) StyleDecoder.instance.getRotation(element.getAttributes()));
                    System.identityHashCode(element);
                    StyleDecoder.setAttr4102(element.getAttributes(), (byte) i);
                }
                long next = element.getEndOffset();
                // Moving to the element's end offset, or one past the position if that end does
                // not advance, keeps the loop from spinning on the same element.
                pos = next > pos ? next : pos + 1;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            th.getMessage();
            return;
        }
        CopyOnWriteArrayList list = this.beforeEditListeners;
        try {
            // The operation is queued before rendering, so listeners hold it even if a later step
            // throws.
            list.add(op);
            DebugConfig.trace("edit-op-" + ((int) op.getType()));
            if (endsParagraph) {
                clearCurrentPageEditAttributes();
            }
            renderRange(start, end);
            // Task 21 runs 50 ms later, after the re-render has been requested.
            this.handler.postDelayed(new TaskRunner(this, 21), 50L);
            this.afterEditListeners.size();
            list.size();
            applyStyle(null);
        } catch (Throwable th) {
            th.printStackTrace();
            th.getMessage();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Presenter presenter = this.presenter;
        presenter.session.renderConfig.getClass();
        APageListView aPageListView = this.pageList;
        String str = aPageListView.getCurrentPageNumber() + " / " + this.controller.getTotalPages();
        Paint paint = this.highlightPaint;
        int textWidth = (int) paint.measureText(str);
        int textHeight = (int) (paint.descent() - paint.ascent());
        // Example: a 1080 px wide view with 100 px of text gives left = 490, which centres the
        // label.
        int left = (getWidth() - textWidth) / 2;
        int baseY = getHeight() - textHeight;
        int textTop = baseY - 20;
        // page counter centred at the bottom on its own background
        Drawable background = SystemTheme.getPageNumberBackground();
        // The background extends 10 px past the text on each side; its top is 30 px above baseY
        // and its bottom is textHeight - 10 px below it.
        background.setBounds(left - 10, baseY - 30, textWidth + left + 10, textHeight + textTop + 10);
        background.draw(canvas);
        canvas.drawText(str, left, (int) (textTop - paint.ascent()), paint);
        // The render configuration is notified only when the shown page number or the page count
        // changes, not on every draw.
        if (this.lastPageNumber != aPageListView.getCurrentPageNumber() || this.maxPage != getPageCount()) {
            presenter.session.renderConfig.getClass();
            this.lastPageNumber = aPageListView.getCurrentPageNumber();
            this.maxPage = getPageCount();
        }
    }

    @Override
    public final void onZoom(float f) {
        this.presenter.session.renderConfig.notifyZoom();
    }

    public final void applyDefaultListStyle() {
        applyListStyle(1);
    }

    @Override
    public final APageListItem createPageItem(int i) {
        Rect rect = getPageRect(i);
        // Each item is sized to the rectangle of its own page, so pages of different sizes get
        // items of different sizes.
        return new WPPageListItem(this.pageList, this.presenter, rect.width(), rect.height());
    }
}
