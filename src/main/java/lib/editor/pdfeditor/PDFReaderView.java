package lib.editor.pdfeditor;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/** The reader of a PDF document: its pages are PDFPageViews drawn by the core. */
public class PDFReaderView extends ReaderView implements app.pdf.tasks.EditorListener, app.pdf.tasks.EmptyDeleteCallback {
    public ZjPDFCore core;
    /** The markup a drag over the text adds: -1 none, 0 highlight, 1 underline, 2 strike-out; 3 selects it only (its menu copies). */
    public int markupMode = -1;
    /** Set in reflow mode: pages show their text laid out again for the screen. */
    public pdf.reflow.ReflowRenderer reflowRenderer;
    private PointF dragStart;

    /** Edit mode: the page on show edits its text and images; typing goes through textEditor. */
    public boolean editing;
    public lib.zj.text.editor.EditorView textEditor;
    /** The editor of the page on show while editing (null otherwise). */
    public app.pdf.tasks.PdfActivity pageTextEditor;
    public app.pdf.tasks.TextEditListener editListener;
    public app.pdf.tasks.TextEditorFocusInfo textEditorFocusInfo;
    /** Where the editor asked to be scrolled to (a caret, a selection end, a block) and on which page. */
    public final android.graphics.RectF relocateRect = new android.graphics.RectF();
    public int relocatePage = -1;
    public app.listener2.RelocationOffsetConfig relocationOffsetConfig;
    private float editDownX;
    private float editDownY;
    private boolean editDragged;
    private final FirstFinger editFinger = new FirstFinger(); // only the first finger edits or marks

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

    public void toggleSelect() {
        toggleMarkup(3);
    }

    /** Bold on or off for the selected text's block (a block has one style), through the editor's style step. */
    public void toggleBold() {
        toggleStyle(app.pdf.tasks.EditAction.BOLD);
    }

    public void toggleItalic() {
        toggleStyle(app.pdf.tasks.EditAction.ITALIC);
    }

    private void toggleStyle(app.pdf.tasks.EditAction action) {
        app.pdf.tasks.PdfActivity editor = getEditor();
        ZjPDFCore.SelectInfo info = selectedTextInfo();
        if (info == null) {
            return;
        }
        if (action == app.pdf.tasks.EditAction.BOLD) {
            info.bold = !info.bold;
        } else {
            info.italic = !info.italic;
        }
        editor.applySelectStyle(editor.pageIndex, editor.currentBlock, action, info);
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

    public app.listener2.RelocationOffsetConfig getOnRelocationOffsetConfig() {
        return this.relocationOffsetConfig;
    }

    /** Starts or ends edit mode on the page on show (and the pages shown after it). */
    public void setEditing(boolean on, lib.zj.text.editor.EditorView textEditor, app.pdf.tasks.TextEditListener listener) {
        this.editing = on;
        this.textEditor = textEditor;
        this.editListener = listener;
        if (textEditor != null) {
            textEditor.setListener(on ? this : null);
            textEditor.emptyDeleteCallback = on ? this : null;
        }
        if (this.currentView instanceof PDFPageView) {
            ((PDFPageView) this.currentView).setEditing(on, textEditor, listener);
        }
        this.pageTextEditor = on ? getEditor() : null;
    }

    public app.pdf.tasks.PdfActivity getEditor() {
        return this.currentView instanceof PDFPageView ? ((PDFPageView) this.currentView).editor : null;
    }

    /** Typed characters (-1: one deleted before them) go into the block at the caret. */
    @Override
    public void inputCharacters(int[] chars) {
        app.pdf.tasks.PdfActivity editor = getEditor();
        if (editor != null) {
            editor.postTask(new app.pdf.tasks.InsertTextTask(editor, editor.pageIndex, chars));
        }
    }

    /** The delete key: the selection, or the character before the caret. */
    @Override
    public void deleteSelectedText() {
        app.pdf.tasks.PdfActivity editor = getEditor();
        if (editor == null) {
            return;
        }
        if (editor.mode == app.pdf.tasks.EditMode.SELECT_TEXT) {
            editor.postTask(new app.pdf.tasks.DeleteSelectionTask(editor, editor.pageIndex));
        } else {
            editor.postTask(new app.pdf.tasks.DeleteCharTask(editor, editor.pageIndex));
        }
    }

    @Override
    public void onDeleteOnEmpty() {
        deleteSelectedText();
    }

    /**
     * Edit mode: a tap picks a block or an image (then places the caret), a drag moves or sizes
     * the block or image picked. Points go to the editor as if the fitted page stood at the view's
     * top left.
     */
    private boolean onEditTouch(PDFPageView page, MotionEvent event) {
        app.pdf.tasks.PdfActivity editor = page.editor;
        PointF at = page.getEditorOffset();
        float scale = page.getEditorScale();
        // Only the first finger edits: its lift ends the touch, a finger left down after it does nothing.
        int index = this.editFinger.indexIn(event);
        if (index < 0) {
            return true;
        }
        int action = this.editFinger.actionOf(event, index);
        float x = (event.getX(index) - page.getLeft() - at.x) / scale;
        float y = (event.getY(index) - page.getTop() - at.y) / scale;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.editDownX = event.getX();
                this.editDownY = event.getY();
                this.editDragged = false;
                // A press held still becomes a long press (message 2: a word is selected).
                app.pdf.tasks.TouchController touch = page.touchController;
                touch.longPressFired = false;
                touch.pressEvent = MotionEvent.obtain(event);
                touch.pressEvent.offsetLocation(-at.x, -at.y);
                touch.longPressHandler.sendEmptyMessageDelayed(2, android.view.ViewConfiguration.getLongPressTimeout());
                if (editor.mode == app.pdf.tasks.EditMode.ADJUST_TEXT_BLOCK && editor.currentBlock != null) {
                    android.graphics.RectF r = editor.currentBlock.getRect();
                    editor.adjusting = r.contains(x, y) || editor.isOnHandle(x, y);
                    // The corner handles, as the editor's onDrag moves them: top left, top right, bottom left, bottom right.
                    // On a block smaller than its handles they overlap: the corner on the point's side of the centre is taken.
                    boolean low = y > r.centerY(), right = x > r.centerX();
                    editor.movingLeftEdge = !low && !right && editor.topLeftHandle.contains(x, y);
                    editor.movingRightEdge = !low && right && editor.topRightHandle.contains(x, y);
                    editor.movingTopEdge = low && !right && editor.bottomLeftHandle.contains(x, y);
                    editor.movingBottomEdge = low && right && editor.bottomRightHandle.contains(x, y);
                } else if (editor.mode == app.pdf.tasks.EditMode.ADJUST_IMAGE && editor.currentImage != null) {
                    app.pdf.tasks.BlockTransformer.getInstance().updateHandles(x, y, editor.selectPadding / scale,
                            editor.currentImage.getRect());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX(index) - this.editDownX;
                float dy = event.getY(index) - this.editDownY;
                if (!this.editDragged && Math.hypot(dx, dy) < 8) {
                    return true;
                }
                this.editDragged = true;
                page.touchController.longPressHandler.removeMessages(2);
                editor.onDrag(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
                page.touchController.longPressHandler.removeMessages(2);
                if (this.editDragged) {
                    editor.onDragEnd(0);
                } else if (!page.touchController.longPressFired) {
                    // A tap reaches the editor as the controller's message 1.
                    editor.adjusting = false;
                    page.touchController.lastEvent = MotionEvent.obtain(event);
                    page.touchController.lastEvent.offsetLocation(-at.x, -at.y);
                    page.touchController.longPressHandler.sendEmptyMessage(1);
                }
                return true;
            case MotionEvent.ACTION_CANCEL: // the system took the touch (a back swipe from the edge): no long press
                page.touchController.longPressHandler.removeMessages(2);
                return true;
            default:
                return true;
        }
    }

    /** In a markup mode a drag over the page's text selects it and marks it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(this.currentView instanceof PDFPageView)) {
            return super.onTouchEvent(event);
        }
        PDFPageView page = (PDFPageView) this.currentView;
        if (this.editing && page.editor != null) {
            return onEditTouch(page, event);
        }
        if (this.markupMode < 0) {
            // a press held still is a long press: the screen's step (onSelectLongPress) runs, and the lift is no tap
            int act = event.getActionMasked();
            if (act == MotionEvent.ACTION_DOWN) {
                final float x = event.getX(), y = event.getY();
                this.longPressed = false;
                this.pressDownY = y;
                this.longPressStep = () -> {
                    this.longPressed = true;
                    onSelectLongPress(page, x, y, false);
                };
                postDelayed(this.longPressStep, android.view.ViewConfiguration.getLongPressTimeout());
            } else if (act != MotionEvent.ACTION_MOVE || Math.abs(event.getX() - this.downX) >= 10
                    || Math.abs(event.getY() - this.pressDownY) >= 10) {
                removeCallbacks(this.longPressStep);
                if (act == MotionEvent.ACTION_UP && this.longPressed) {
                    return true;
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 300
                    && Math.abs(event.getX() - this.downX) < 10
                    && Math.abs(event.getY() - this.pressDownY) < 10) { // a tap, as ReaderView's click: a swipe that ends over a link turns the page
                PointF at = page.toPagePoint(event.getX(), event.getY());
                if (page.clickLink(at.x, at.y)) {
                    return true;
                }
            }
            return super.onTouchEvent(event);
        }
        // Only the first finger marks: its lift ends the drag, a finger left down after it does nothing.
        int index = this.editFinger.indexIn(event);
        if (index < 0) {
            return true;
        }
        int action = this.editFinger.actionOf(event, index);
        if (action == MotionEvent.ACTION_DOWN) {
            this.dragStart = page.toPagePoint(event.getX(), event.getY());
        } else if (action == MotionEvent.ACTION_UP && this.dragStart != null) {
            PointF end = page.toPagePoint(event.getX(index), event.getY(index));
            page.selectText(this.dragStart.x, this.dragStart.y, end.x, end.y);
            if (this.markupMode == 3) {
                page.showSelectionMenu();
            } else {
                page.markupSelection(this.markupMode);
            }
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
        view.activity = getContext() instanceof app.ui3.BaseActivity ? (app.ui3.BaseActivity) getContext() : null;
        if (this.reflowRenderer != null) {
            view.setReflowPage(index, this.reflowRenderer);
            return view;
        }
        view.setPage(index, this.core.getPageSize(index));
        if (this.editing) {
            view.setEditing(true, this.textEditor, this.editListener);
        }
        return view;
    }

    /** The kind of touch on a page, as app.listener2.PageViewListener.onPageTouched reports it. */
    public enum TouchMode {
    }

    /** Turns the given style (bold or italic) on or off for the selected text, as its own toggle does. */
    public void applyTextStyle(app.pdf.tasks.EditAction style) {
        toggleStyle(style);
    }

    /** Shows the pages at the given zoom (1 = the view's width). */
    public void setZoom(float zoom) {
        setScaleX(zoom);
        setScaleY(zoom);
    }

    /** What the reader does with a touch: views the pages, or edits their text (TipsDialog's Try now). */
    public enum Mode { Viewing, Editor, AddText, AdjustText, Annotation }

    public Mode getMode() {
        return this.textMode != null ? this.textMode : this.editing ? Mode.Editor : Mode.Viewing;
    }

    /** The selected text's block takes the size (the size sheet's bar), through the editor's style step. */
    public void applyTextSize(int size) {
        applyToSelection(app.pdf.tasks.EditAction.CHANGE_TEXT_SIZE, info -> info.minSize = info.maxSize = size);
    }

    /** The selected text's block takes the colour (the colour sheet's swatch), through the editor's style step. */
    public void setEditTextColor(int color) {
        applyToSelection(app.pdf.tasks.EditAction.REFRESH_STATE, info -> info.colorWithAlpha = color);
    }

    private void applyToSelection(app.pdf.tasks.EditAction action, java.util.function.Consumer<ZjPDFCore.SelectInfo> change) {
        app.pdf.tasks.PdfActivity editor = getEditor();
        ZjPDFCore.SelectInfo info = selectedTextInfo();
        if (info != null) {
            change.accept(info);
            editor.applySelectStyle(editor.pageIndex, editor.currentBlock, action, info);
        }
    }

    /** The style of the text selected in the block being edited; null when no text is selected. */
    private ZjPDFCore.SelectInfo selectedTextInfo() {
        app.pdf.tasks.PdfActivity editor = getEditor();
        ZjPDFCore.SelectInfo info = editor == null ? null : editor.selectInfo;
        return info == null || editor.currentBlock == null || editor.mode != app.pdf.tasks.EditMode.SELECT_TEXT ? null : info;
    }

    /** The add-text colour row's pick: the text being typed or edited takes it. */
    public void setTextColor(int color) {
        setEditTextColor(color);
    }

    /** Adding text (AddText) or placing the added text (AdjustText); null otherwise. */
    public Mode textMode;

    public void setMode(Mode mode) {
        this.textMode = mode == Mode.AddText || mode == Mode.AdjustText ? mode : null;
        post(new app.tasks.MainThreadRunnable(10, this, getDisplayedView())); // the page's kept selection shown again, or dropped while text is added
    }

    /** Whether a touch may select text (off while added text is placed). */
    public boolean selectionEnabled = true;

    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    /** The reader's touch mode (MainThreadRunnable's last kind): its mode. */
    public Mode getTouchMode() {
        return getMode();
    }

    public static boolean isEditMode(Mode mode) {
        return mode != Mode.Viewing;
    }

    /** Selects the text from the character start to end of the page shown; the page keeps both ends (SearchSelection). */
    public void selectText(TextChar start, TextChar end) {
        View view = getDisplayedView();
        if (view instanceof PageView) {
            SearchSelection region = new SearchSelection();
            region.startChar = start;
            region.endChar = end;
            region.pageView = (PageView) view;
            ((PageView) view).textRegion = region;
            if (view instanceof PDFPageView) {
                ((PDFPageView) view).selectText(start.left, start.centerY(), end.right, end.centerY());
            }
            new app.callbacks3.DeferredActionRunnable(view, 5).run(); // the page drawn again
        }
    }

    /** Drops the shown page's text selection. */
    public void clearSelection() {
        View view = getDisplayedView();
        if (view instanceof PageView) {
            ((PageView) view).textRegion = null;
            ((PageView) view).clearSelectionMode();
            new app.callbacks3.DeferredActionRunnable(view, 5).run();
        }
    }

    // The steps a screen's reader view (pdfview.PreviewReaderView) takes over: none here.
    public void onSelectionFinished(TouchListener tab) {
    }

    public boolean canLongPress() {
        return false;
    }

    public boolean shouldBlockTouch() {
        return false;
    }

    public void onGestureStart() {
    }

    public void onGestureMove() {
    }

    public void onGestureCancel() {
    }

    public void onGestureEnd() {
    }

    public void onSingleTap() {
    }

    public void onModeChanged(Mode mode) {
    }

    public void onLongPress(View view, float x, float y) {
    }

    public void onPageChanged(int index) {
    }

    /** A tapped link's URI opens in its app; a reader of a screen may ask first (PreviewReaderView). */
    public void onLinkClicked(String uri) {
        try {
            getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri)));
        } catch (android.content.ActivityNotFoundException e) { // no app takes the link: the page stays, as the code's other VIEW steps (AppIntents, RateManager) catch it
            e.printStackTrace();
        }
    }

    public void onSelectLongPress(View view, float x, float y, boolean quickSelect) {
    }

    /** Where the drag selecting text began (page points), while one runs. */
    public PointF getSelectRectStartPoint() {
        return this.dragStart;
    }

    /** A scroll to the text being edited is due once its page shows (PreviewViewTask kind 1). */
    public boolean pendingScroll;

    /** The size sheet's size goes into the selected text (SizeSheetInflateListener: the bar let go). */
    public void applyFontSize() {
        if (getContext() instanceof pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity) {
            pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity activity = (pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity) getContext();
            if (activity.sizeSheetView != null) {
                applyTextSize(activity.sizeSheetView.seekBar.getProgress());
            }
        }
    }

    /** While the size bar moves: the page drawn again (the size goes in when it is let go). */
    public void applyFontSizePreview() {
        refreshHighlights();
    }

    /** The long press waiting while a finger is held still on a page, and whether it has run. */
    private Runnable longPressStep;
    private boolean longPressed;
    /** Where the press on the page began, up and down. */
    private float pressDownY;
    /** The selected text's bounds (PdfReaderSupport kind 6 merges each line's bounds into it), and whether the start/end handle is dragged. */
    public android.graphics.RectF selectedTextBounds = new android.graphics.RectF();
    public boolean startHandleDragged;
    public boolean endHandleDragged;

    /** Whether the bounds are still unset. */
    public static boolean isBoundsUnset(android.graphics.RectF bounds) {
        return bounds.isEmpty();
    }

    /** Whether a selection handle is being dragged. */
    public boolean isHandleDragged() {
        return startHandleDragged || endHandleDragged;
    }

    /** The page views the reader holds (the text-box activation ends the edits of every active one): the reader's map. */
    public java.util.Map<page.PageKey, View> getPageViews() {
        return this.childViews;
    }

    /** The page whose text box is being edited. */
    public PDFPageView curEditPageView;

    public void updateCurEditPDFPageView(PDFPageView page) {
        this.curEditPageView = page;
    }

    /** The page view on show (UiCallbackAdapter's page visit), or null. */
    public PDFPageView getCurrentPageView() {
        android.view.View view = getDisplayedView();
        return view instanceof PDFPageView ? (PDFPageView) view : null;
    }

    /** The selected text takes the font picked in the font list (by its name), through the editor's style step (EditAction.CHANGE_FONT). */
    public void applyFont(String name) {
        applyToSelection(app.pdf.tasks.EditAction.CHANGE_FONT, info -> info.name = name);
    }
}
