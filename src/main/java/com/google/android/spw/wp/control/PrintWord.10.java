package com.google.android.spw.wp.control;

import app.tasks.RenderState;
import app.tasks.StyleKey;

import app.layout.BaseView;
import app.layout.BlockView;
import app.layout.ControlHost;
import app.layout.ObjectView;
import app.layout.PageLayout;

import app.config.BuildFlags;
import app.config.DebugConfig;

import app.style.ContainerNode;
import app.style.Document2;
import app.style.ElementData;
import app.style.StyleDecoder;
import app.style.ViewContext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;

import app.geometry.BoundsProvider;
import app.image.ImageRenderer;
import app.model.ModelDocument;
import app.model.ModelElement;
import app.theme2.RenderConfig;

import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import app.pages.PageCallbacks;

import app.print.render.ImeSettleTask;
import app.print.render.Presenter;
import app.print.render.ScrollToCursorTask;
import app.print.render.ZoomAnimationListener;
import app.timeline.DataListener;
import app.timeline.LayoutBox;
import selection.Selection;

/**
 * Page-list host view that draws the document pages and owns zoom animation, caret-driven
 * scrolling, selection-handle hit tests and selection queries; the background setters pass each
 * value on to the page list as well.
 */
public class PrintWord extends FrameLayout implements PageCallbacks {
    public static final Object LOCK = new Object();

    public ImeSettleTask imeSettleTask;

    public ValueAnimator animator;

    public APageListItem currentItem;

    public ViewContext currentPosition;

    public APageListItem startItem;

    public APageListItem endItem;

    public final boolean debugEnabled = DebugConfig.isEnabled();

    public final Rectangle bounds = new Rectangle();

    public boolean pending = false;

    public int counter = 0;

    public long lastOffset = -1L;

    public long previousOffset = -1L;

    public float downX = 0.0F;

    public final ScrollListener scrollListener = new ScrollListener(this);

    public long cursorOffset = -1L;

    public float lastZoom2 = -1.0F;

    public float minY = -1.0F;

    public boolean exactMode = false;

    public long anchorStartTime = -1L;

    public long anchorEndTime = -1L;

    public boolean imeAdjusting = false;

    public boolean flagM = false;

    public int currentIndex = 0;

    public long lastRenderTime = -1L;

    public float animationStartZoom = -1.0F;

    public boolean autoScroll = false;

    public int savedLayerType = 0;

    public int lastPage = Integer.MIN_VALUE;

    public volatile int lastMeasuredWidth;

    public volatile int lastMeasuredHeight;

    public boolean composing;

    public long highlightKeyTime;

    public long anchorPosition;

    public long lastHighlightOffset;

    public long firstPage;

    public final AtomicLong requestCounter;

    public volatile boolean cancelRequested;

    public volatile boolean busy;

    public long endTime;

    public volatile long lastSeenPage;

    public int focusRetries;

    public long lastEventTime;

    public volatile long pendingOffset;

    public int lastPageIndex;

    public final Rect pageBounds;

    public float density;

    public volatile boolean inFlight;

    public Presenter presenter;

    public ControlHost controller;

    public APageListView pageList;

    public int spacing;

    public int handleSize;

    public int inset;

    public final boolean isSelectionHighlighted() {
        if (!exactMode) return false;
        // The selection counts as highlighted only in exactMode, with a non-empty anchor range
        // (end strictly after start), and when the live selection has exactly that start and end.
        if (anchorStartTime < 0 || anchorEndTime <= anchorStartTime) return false;
        if (!isWordView()) return false;

        ControlHost control = controller;
        if (control != null && control.getControl() != null) {
            Selection selection = ((Word) control.getControl().getView()).getHighlight();
            if (selection == null) return false;
            long startOff = selection.getStart();
            long endOff = selection.getEnd();
            return startOff == anchorStartTime && endOff == anchorEndTime;
        }
        return false;
    }

    @Override
    public final void detachDocument() {
        Presenter presenter = this.presenter;
        if (presenter != null) {
            RenderConfig config = presenter.session.renderConfig;
        }
    }

    /**
     * Tests whether a touch point lands on a selection handle drawn at rect. A rect at y <= 0 is
     * never hit. Unless the handle is inverted in RenderConfig, the anchor moves down by the rect
     * height for a start handle and up by it for an end handle. The hit box then reaches a full
     * handleSize toward the handle's outer side and half of it toward the inner side.
     */
    public final boolean hitsHandle(float x, float y, Rectangle rect, boolean isStart) {
        if (rect == null) return false;

        int rectY = rect.y;
        if (rectY <= 0) {
            return false;
        }

        int rectX = rect.x;

        if (isStart) {
            if (!RenderConfig.startHandleInverted) {
                rectY += Math.max(rect.height, 0);
            }
        } else {
            if (!RenderConfig.endHandleInverted) {
                rectY -= Math.max(rect.height, 0);
            }
        }

        int size = handleSize;

        if (isStart) {
            return x >= rectX - size
                    && x <= rectX + (size / 2)
                    && y >= rectY - size
                    && y <= rectY + (size / 2);
        } else {
            return x >= rectX - (size / 2)
                    && x <= rectX + size
                    && y >= rectY - (size / 2)
                    && y <= rectY + size;
        }
    }

    @Override
    public final boolean isScrollable() {
        presenter.session.renderConfig.getClass();
        return true;
    }

    @Override
    public final void requestRepaint() {
        presenter.dispatch(20, null);
    }

    public final boolean isReady() {
        return !BuildFlags.viewerMode && this.isWordView();
    }

    @Override
    public final Rect getPageRect(int pageIndex) {
        // Uses the laid-out page size when there is one. Otherwise the page size comes from the
        // first section's attributes scaled by BuildFlags.pageScale, and any failure leaves the
        // rect empty. The same Rect instance is returned every call, so callers must copy it
        // before keeping it.
        ControlHost control = this.controller;
        LayoutBox layout = control.getPageLayout(pageIndex);
        if (layout != null) {
            this.pageBounds.set(0, 0, layout.width, layout.height);
        } else {
            try {
                ElementData settings = control.word.getDocument()
                        .getSection(0L)
                        .getAttributes();
                StyleDecoder.instance.getClass();
                float widthTwips = StyleDecoder.getPageWidth(settings);
                float scale = BuildFlags.pageScale;
                int width = (int) (widthTwips * scale);
                float heightTwips = StyleDecoder.getPageHeight(settings);
                int height = (int) (heightTwips * scale);
                this.pageBounds.set(0, 0, width, height);
            } catch (Exception e) {
                e.printStackTrace();
                this.pageBounds.setEmpty();
            }
        }

        return pageBounds;
    }

    public final void inspectBlock(long docPosition) {
        ControlHost control = this.controller;
        if (control != null) {
            try {
                Word word = control.word;
                if (word.getDocument() != null) {
                    Document2 doc = word.getDocument();
                    if (doc instanceof ModelDocument) {
                        boolean isElement = ((ModelDocument) doc).getElement(docPosition) instanceof ModelElement;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public final boolean isTouchEnabled() {
        presenter.session.renderConfig.getClass();
        return false;
    }

    /**
     * Check if page is visible
     */
    public final boolean isPageVisible(int pageIndex) {
        APageListView pageList = this.pageList;
        if (pageList == null) return false;

        int width = pageList.getWidth();
        int height = pageList.getHeight();
        if (width <= 0 || height <= 0) return false;

        int childCount = pageList.getChildCount();
        if (childCount <= 0) return false;

        Rect viewport = new Rect(0, 0, width, height);
        Rect itemBounds = new Rect();

        // Only visible APageListItem children are checked. The first one with a matching page
        // index decides the result, which is whether its hit rect overlaps the list viewport.
        for (int i = 0; i < childCount; i++) {
            android.view.View child = pageList.getChildAt(i);
            if (child instanceof APageListItem) {
                APageListItem item = (APageListItem) child;
                if (child.getVisibility() != android.view.View.VISIBLE) continue;

                if (item.getPageIndex() == pageIndex) {
                    try {
                        item.getHitRect(itemBounds);
                        return Rect.intersects(viewport, itemBounds);
                    } catch (Throwable t) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Check if rect is in view
     */
    public final boolean isRectInView(Rectangle rect) {
        if (this.pageList == null) return false;

        int viewWidth = this.pageList.getWidth();
        int viewHeight = this.pageList.getHeight();

        if (viewWidth <= 0 || viewHeight <= 0) return false;

        int x = rect.x;
        int y = rect.y;
        // Only the rectangle's top-left corner is checked, with both bounds inclusive; its width
        // and height are ignored.
        return x >= 0 && x <= viewWidth && y >= 0 && y <= viewHeight;
    }

    public final boolean isImageElement(long docPosition) {
        if (docPosition < 0 || controller == null) return false;

        try {
            Document2 document = controller.word.getDocument();
            if (document == null) return false;

            ViewContext blockView = document.getParagraph(docPosition);
            if (blockView instanceof ContainerNode) {
                return hasOnlyBlankText((ContainerNode) blockView);
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (this.pageList != null) {
            this.pageList.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        if (this.pageList != null) {
            this.pageList.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (this.pageList != null) {
            this.pageList.setBackgroundResource(resId);
        }
    }

    @Override
    public void setDrawPictrue(boolean drawPicture) {
        ImageRenderer.instance.setReentryFlag(drawPicture);
    }

    /**
     * Set fit size
     */
    public void setFitSize(int fitSize) {
        this.pageList.setFitSize(fitSize);
    }

    public void setFocusLocation(boolean focused) {
        this.updateHighlight(focused, false);
    }

    @Override
    public void setLoadDataListener(DataListener listener) {
        this.controller.loadDataListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Re-runs the page-rendered callback for the current page whenever visibility changes.
        this.onPageRendered(this.pageList.getCurrentPageView(), null);
    }

    /**
     * Animate scroll to position with zoom
     */
    public final void animateScrollTo(float fromZoom, float toZoom, int targetX, int targetY) {
        APageListView pageList = this.pageList;
        if (pageList == null) return;

        boolean targetFromCaret = false;
        if (fromZoom <= 0) {
            fromZoom = pageList.getZoom();
        }

        RenderState state = RenderState.Holder.instance;
        long cursorPos = state.cursorOffset;
        // When the shared render state has no cursor (negative offset), lastRenderTime is used as
        // the fallback position; the same fallback is repeated below for the no-animation path.
        if (cursorPos < 0) {
            cursorPos = lastRenderTime;
        }

        if (debugEnabled) {
            pageList.getHeight();
            pageList.getWidth();
        }

        ControlHost control = controller;
        if (cursorPos >= 0 && control != null) {
            int pageIndex = findPageIndex(cursorPos);

            if (pageIndex >= 0) {
                LayoutBox layout = control.getPageLayout(pageIndex);
                android.view.View pageView = pageList.getPageItem(pageIndex);

                if (layout != null && pageView != null) {
                    Rectangle rect = null;

                    rect = getCaretRect(pageIndex, cursorPos, new Rectangle(), false, null);
                    // A zero-height caret rectangle falls back to the end-of-line variant, which
                    // is taken only if it has a positive height.
                    if (rect != null && rect.height <= 0) {
                        Rectangle endRect = getCaretRect(pageIndex, cursorPos, new Rectangle(), true, null);
                        if (endRect != null && endRect.height > 0) {
                            rect = endRect;
                        }
                    }

                    if (rect != null) {
                        // The caret offset within the page layout is clamped to at least 0, then
                        // scaled by the current zoom; the floor of 0.0001 keeps the scale
                        // positive. Example: caret 300 units below the layout top at zoom 1.5
                        // gives targetY = page top + 450.
                        int scrollX = (int) (rect.x - layout.left);
                        int scrollY = (int) (rect.y - layout.top);

                        if (scrollX < 0) scrollX = 0;
                        if (scrollY < 0) scrollY = 0;

                        float zoom = Math.max(pageList.getZoom(), 0.0001f);
                        targetX = pageView.getLeft() + (int) (scrollX * zoom);
                        targetY = pageView.getTop() + (int) (scrollY * zoom);
                        targetFromCaret = true;
                    }
                }
            }
        }

        // A pending lastPage value overrides the computed vertical target and is used once, then
        // reset to Integer.MIN_VALUE, the marker for "none pending".
        if (lastPage != Integer.MIN_VALUE) {
            targetY = lastPage;
            lastPage = Integer.MIN_VALUE;
            targetFromCaret = true;
        }

        // Zoom changes under 0.001 are treated as no change: zoom and position are applied at once
        // with no animation, and the view scrolls to the cursor item only when the target did not
        // already come from the caret or from lastPage.
        if (Math.abs(toZoom - fromZoom) < 0.001f) {
            pageList.applyZoom(true, targetX, toZoom, targetY);

            long focusPos = state.cursorOffset;
            if (focusPos < 0) {
                focusPos = lastRenderTime;
            }
            if (focusPos >= 0) {
                int pageIndex = findPageIndex(focusPos);
                if (pageIndex >= 0) {
                    APageListItem item = pageList.getPageItem(pageIndex);
                    if (item != null && !targetFromCaret) {
                        scrollToItemAt(item, focusPos);
                    }
                }
            }
        } else {
            // Before animating, the page-list highlight is reset and any selection is hidden, so
            // stale handles are not drawn while scaling.
            this.pageList.resetHighlight(null, null, 0, 0, false, false);

            if (isWordView()) {
                Selection selection = ((Word) control.getControl().getView())
                        .getHighlight();
                if (selection != null) {
                    selection.hide();
                }
            }

            // Only one zoom animator runs at a time: the running one is cancelled first, and its
            // cancel callback clears the field and restores the layer type.
            if (this.animator != null) {
                this.animator.cancel();
                this.animator = null;
            }

            // A hardware layer is forced for the length of the animation. autoScroll records that
            // the layer type was changed here, so the end and cancel callbacks restore
            // savedLayerType only in that case and never override a hardware layer that was
            // already set.
            if (pageList.getLayerType() != LAYER_TYPE_HARDWARE) {
                this.savedLayerType = pageList.getLayerType();
                pageList.setLayerType(LAYER_TYPE_HARDWARE, null);
                autoScroll = true;
            } else {
                autoScroll = false;
            }

            this.animationStartZoom = -1f;

            ValueAnimator animator = ValueAnimator.ofFloat(fromZoom, toZoom);
            animator.setInterpolator(new DecelerateInterpolator());
            // The animation runs longer while the IME is adjusting (280 ms instead of 180 ms).
            animator.setDuration(this.imeAdjusting ? 280L : 180L);

            final int finalTargetX = targetX;
            final int finalTargetY = targetY;

            animator.addUpdateListener(new ZoomAnimationListener(this, finalTargetX, finalTargetY));

            final boolean keepTarget = targetFromCaret;
            animator.addListener(new AnimatorListenerAdapter() {
                public boolean cancelled = false;

                @Override
                public void onAnimationEnd(Animator animation) {
                    PrintWord view = PrintWord.this;
                    APageListView pageList = view.pageList;
                    if (pageList == null) return;

                    if (view.autoScroll) {
                        pageList.setLayerType(view.savedLayerType, null);
                        view.autoScroll = false;
                    }
                    view.animator = null;

                    // A cancelled animation has already posted its own scroll task with both flags
                    // false. This guard stops onAnimationEnd, which Animator also calls after a
                    // cancel, from posting a second task.
                    if (this.cancelled) return;

                    if (view.isViewAttached()) {
                        ScrollToCursorTask task = new ScrollToCursorTask(view, true, keepTarget);
                        view.pageList.post(task);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    this.cancelled = true;

                    PrintWord view = PrintWord.this;
                    APageListView pageList = view.pageList;
                    if (pageList == null) return;

                    if (view.autoScroll) {
                        pageList.setLayerType(view.savedLayerType, null);
                        view.autoScroll = false;
                    }
                    view.animator = null;

                    if (view.isViewAttached()) {
                        ScrollToCursorTask task = new ScrollToCursorTask(view, false, false);
                        view.pageList.post(task);
                    }
                }
            });

            this.animator = animator;
            animator.start();
        }
    }

    public final void clearDocumentRef() {
        Presenter presenter = this.presenter;
        if (presenter != null) {
            RenderConfig config = presenter.session.renderConfig;
            if (config != null) {
                config.getClass();
            }
        }
    }

    /**
     * Apply font color to selection
     */
    public final void applyFontColor(int color) {
        long[] range = getCurrentSelectionRange();
        if (range == null) return;

        long startOff = range[0];
        long endOff = range[1];

        applyStyleProperty(StyleKey.FONT_COLOR, color);
    }

    /**
     * Checks whether the point hits a visible floating object on the page
     */
    public final boolean hitsObjectAt(float pageX, float pageY, APageListItem item) {
        if (item == null || controller == null) return false;

        APageListView pageList = this.pageList;
        if (pageList == null) return false;

        int pageIndex = item.getPageIndex();
        PageLayout layout = controller.getPageLayout(pageIndex);
        if (layout == null) return false;

        float zoom = pageList.getZoom();
        if (zoom <= 0) return false;

        // The touch point is converted from view pixels to page-layout units by removing the item
        // offset and dividing by zoom. Hidden or zero-sized children are skipped.
        int localX = (int) ((pageX - item.getLeft()) / zoom);
        int localY = (int) ((pageY - item.getTop()) / zoom);

        int layoutX = layout.x + localX;
        int layoutY = layout.y + localY;

        CopyOnWriteArrayList<BaseView> objects = layout.children;
        if (objects == null || objects.isEmpty()) return false;

        int localHitX = layoutX - layout.x;
        int localHitY = layoutY - layout.y;

        try {
            for (BaseView obj : layout.children) {
                HashSet<BaseView> hidden = layout.hiddenChildren;
                if (hidden != null && hidden.contains(obj)) continue;

                boolean consumesTap = false;
                Rectangle bounds = null;

                if (obj instanceof ObjectView) {
                    ObjectView ov = (ObjectView) obj;
                    consumesTap = ov.isHidden();
                    BoundsProvider bp = ov.boundsProvider;
                    if (bp != null) {
                        bounds = bp.getBounds();
                    }
                } else if (obj instanceof BlockView) {
                    BlockView bv = (BlockView) obj;
                    consumesTap = bv.isHidden();
                    BoundsProvider bp = bv.boundsProvider;
                    if (bp != null) {
                        bounds = bp.getBounds();
                    }
                } else {
                    continue;
                }

                if (consumesTap) continue;

                if (bounds == null || bounds.width <= 0 || bounds.height <= 0) continue;

                int bx = bounds.x;
                if (localHitX < bx || localHitX >= bx + bounds.width) continue;

                int by = bounds.y;
                if (localHitY < by || localHitY >= by + bounds.height) continue;

                // For object views a hit on a transparent pixel, given as a fraction of the
                // bounds, falls through to objects behind it.
                if (obj instanceof ObjectView) {
                    float relX = (float) (localHitX - bx) / bounds.width;
                    float relY = (float) (localHitY - by) / bounds.height;
                    if (((ObjectView) obj).isTransparentAt(relX, relY)) {
                        continue;
                    }
                }

                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return false;
    }

    /**
     * Apply font name to selection
     */
    public final void applyFontName(int fontId) {
        long[] range = getCurrentSelectionRange();
        if (range == null) return;

        long startOff = range[0];
        long endOff = range[1];

        applyStyleProperty(StyleKey.FONT_NAME, fontId);
    }

    /**
     * Check if element is special type
     */
    public final boolean isSpecialElement(long docPosition) {
        if (docPosition < 0 || controller == null) return false;

        try {
            Document2 document = controller.word.getDocument();
            if (document == null) return false;

            ViewContext blockView = document.getLeaf(docPosition);
            if (blockView == null) return false;

            ElementData data = blockView.getAttributes();
            if (data == null) return false;

            StyleDecoder.instance.getClass();
            // Attribute 13 is checked through StyleDecoder; the leaf's attributes decide the
            // result.
            return StyleDecoder.hasAttribute(data, (short) 13);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Apply style property to selection
     */
    public final void applyStyleProperty(StyleKey key, Integer intValue) {
        try {
            if (debugEnabled) {
                Objects.toString(key);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Apply highlight color to selection
     */
    public final void applyHighlight(int highlightColor) {
        long[] range = getCurrentSelectionRange();
        if (range == null) return;

        long startOff = range[0];
        long endOff = range[1];

        applyStyleProperty(StyleKey.HIGHLIGHT, highlightColor);
    }

    /**
     * Check if point is currently in selection
     */
    public final boolean isPointInSelection(float x, float y) {
        if (x == -1 || y == -1 || pageList == null || controller == null) return false;

        if (!isWordView() || controller.getControl() == null) return false;

        android.view.View view = controller.getControl().getView();
        if (!(view instanceof Word)) return false;

        Selection selection = ((Word) view).getHighlight();
        if (selection == null || !selection.isActive()) return false;

        long startVal = selection.getStart();
        long endVal = selection.getEnd();

        // The selection may run backwards, so start and end are put in order first. An empty
        // selection never contains the point.
        long selStart = endVal < startVal ? endVal : startVal;
        long selEnd = endVal < startVal ? startVal : endVal;

        if (selEnd <= selStart) return false;

        APageListItem item = findItemAt(x, y);
        if (item == null) return false;

        int pageIndex = item.getPageIndex();
        PageLayout layout = controller.getPageLayout(pageIndex);
        if (layout == null) return false;

        float zoom = pageList.getZoom();
        if (zoom <= 0) zoom = 0.0001f;

        int itemLeft = item.getLeft();
        // Uses the pending scroll position rather than the current one, so hits stay right during
        // an in-progress scroll. If the layout hit test throws, hitTest on the item is used
        // instead.
        int originX = pageList.getPendingScrollX() + itemLeft;
        int itemTop = item.getTop();
        int originY = pageList.getPendingScrollY() + itemTop;

        int pointX = (int) ((x - originX) / zoom) + layout.x;
        int pointY = (int) ((y - originY) / zoom) + layout.y;

        long offset;
        try {
            offset = layout.getOffsetAt(pointX, pointY);
        } catch (Exception e) {
            offset = hitTest(x, y, item, true);
        }

        if (debugEnabled) {
            item.getPageIndex();
        }

        // Both selection ends count as inside.
        return offset >= selStart && offset <= selEnd;
    }

    /**
     * Width left on the line of the section at the given position after the margins,
     * the given indent and a trailing gap of one and a half lines; capped at 7488 twips.
     */
    public final int computeAvailableWidth(Document2 docImpl, long docPosition, int marginInt) {
        try {
            ViewContext block = docImpl.getSection(docPosition);
            // 7488 twips is both the fallback for a missing section or any failure and the upper
            // cap on the result.
            if (block == null || block.getAttributes() == null) return 7488;

            StyleDecoder decoder = StyleDecoder.instance;
            ElementData attributes = block.getAttributes();
            decoder.getClass();
            int pageWidth = StyleDecoder.getPageWidth(attributes);
            int leftMargin = StyleDecoder.getLeftMargin(block.getAttributes());
            int rightMargin = StyleDecoder.getRightMargin(block.getAttributes());

            int contentWidth = Math.max(0, pageWidth - leftMargin - rightMargin);
            float fontSize = measureSpan(Math.max(0L, docPosition));
            // A non-positive measured font size falls back to 12 pt. Example: 12 pt gives 12 × 20
            // × 1.5 = 360 twips of trailing gap, never less than 30.
            if (fontSize <= 0) fontSize = 12f;

            // points to twips (x20), times line spacing
            int lineHeightTwips = Math.round(fontSize * 20.0F * 1.5F);
            int trailing = Math.max(30, lineHeightTwips);

            // Example: page 12240, margins 1440 each, indent 0 and 12 pt text give 9360 − 360 =
            // 9000, capped to 7488.
            int result = Math.max(0, contentWidth - marginInt - trailing);
            result = Math.min(result, 7488);

            return result;
        } catch (Throwable e) {
        }

        return 7488;
    }
}
