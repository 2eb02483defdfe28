package lib.editor.pdfeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.PointF;

/** A PDF page drawn by the core at a size that fits the screen width. */
public class PDFPageView extends PageView implements RefreshableView {
    public static final int MAX_WIDTH = 1080;

    public ZjPDFCore core;
    public PointF pageSize;

    public final Paint searchPaint = new Paint();
    public final Paint currentSearchPaint = new Paint();
    public LinkInfo[] linkInfos;
    public pdf.reflow.ReflowPage reflowPage;

    /** Edit mode: the page's text and image editor, the reader's hidden text box, who hears of edits. */
    public app.pdf.tasks.PdfActivity editor;
    public app.pdf.tasks.TouchController touchController;
    public lib.zj.text.editor.EditorView editorView;
    public app.pdf.tasks.TextEditListener editListener;
    public boolean cursorVisible;
    public boolean cursorHandleVisible;
    public boolean menuVisible;
    public int pageNumber;
    public RefreshRequest refreshRequest;
    public static int stateFlag;
    public ViewListener viewListener;

    /** Told of the page view's edit state (held by its editor). */
    public interface ViewListener {
    }
    public final Paint editPaint = new Paint();

    public PDFPageView(Context context, ZjPDFCore core) {
        super(context);
        this.core = core;
        this.searchPaint.setColor(0x6633AAFF);
        this.currentSearchPaint.setColor(0x66FF9500);
        setWillNotDraw(false);
    }

    /**
     * Walks the characters between selectStart and selectEnd: the first line from the start
     * point, the last line to the end point, the lines between them whole.
     */
    public void processSelectedText(SelectionListener listener) {
        if (this.selectStart == null || this.selectEnd == null) {
            return;
        }
        PointF a = this.selectStart.y <= this.selectEnd.y ? this.selectStart : this.selectEnd;
        PointF b = a == this.selectStart ? this.selectEnd : this.selectStart;
        for (TextChar[] line : this.core.getPageChars(this.pageIndex)) {
            if (line.length == 0) {
                continue;
            }
            RectF box = new RectF(line[0]);
            int rtl = 0; // right-to-left letters (Hebrew, Arabic) less left-to-right ones: more, and the line reads from its right end
            for (TextChar c : line) {
                box.union(c);
                byte d = Character.getDirectionality(c.c);
                rtl += d == Character.DIRECTIONALITY_RIGHT_TO_LEFT || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC ? 1 : d == Character.DIRECTIONALITY_LEFT_TO_RIGHT ? -1 : 0;
            }
            if (box.bottom < a.y || box.top > b.y) {
                continue;
            }
            boolean first = box.top <= a.y;
            boolean last = box.bottom >= b.y;
            listener.clearSelection();
            for (TextChar c : line) {
                float mid = c.centerX();
                if (first && last && (mid < Math.min(a.x, b.x) || mid > Math.max(a.x, b.x))) {
                    continue;
                }
                if (first && !last && (mid < a.x) != (rtl > 0) || last && !first && (mid > b.x) != (rtl > 0)) {
                    continue;
                }
                listener.extendSelection(c);
            }
            listener.endSelection();
        }
    }

    /** The page point (points from the top left) under a point of this view. */
    public PointF toPagePoint(float x, float y) {
        if (this.pageSize == null || this.pageSize.x <= 0 || getWidth() == 0) {
            return new PointF(x, y);
        }
        float scale = Math.min(getWidth() / this.pageSize.x, getHeight() / this.pageSize.y);
        float dx = (getWidth() - this.pageSize.x * scale) / 2f;
        float dy = (getHeight() - this.pageSize.y * scale) / 2f;
        return new PointF((x - dx) / scale, (y - dy) / scale);
    }

    /** Drops the page's text selection. */
    public void clearSelection() {
        clearSelectionMode();
        this.selectStart = null;
        this.selectEnd = null;
        invalidate();
    }

    /** Selects the text between two points of the page (page points from the top left). */
    public void selectText(float x0, float y0, float x1, float y1) {
        this.selectStart = new PointF(x0, y0);
        this.selectEnd = new PointF(x1, y1);
        this.selectBoxes.clear();
        this.selectionHit = false;
        processSelectedText(new SelectionAction(this, x1, y1));
        invalidate();
    }

    @Override
    public String getSelectText() {
        final StringBuilder text = new StringBuilder();
        processSelectedText(new SelectionListener() {
            @Override
            public void clearSelection() {
                if (text.length() > 0) {
                    text.append('\n');
                }
            }

            @Override
            public void extendSelection(TextChar textChar) {
                text.append(textChar.c);
            }

            @Override
            public void endSelection() {
            }
        });
        return text.length() == 0 ? null : text.toString().trim();
    }

    /** Marks the selection (0 highlight, 1 underline, 2 strike-out) and draws the page again. */
    public boolean markupSelection(int type) {
        if (this.selectBoxes.isEmpty()) {
            return false;
        }
        boolean added = this.core.addMarkupAnnotation(this.pageIndex, this.selectBoxes.toArray(new RectF[0]), type);
        clearSelectionMode();
        this.selectStart = null;
        this.selectEnd = null;
        setPage(this.pageIndex, this.pageSize);
        return added;
    }

    /** Draws the boxes of the last search's hits on this page over the page bitmap. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawEditor(canvas);
        SearchResult result = SearchResult.last;
        if (result == null || result.page != this.pageIndex || this.pageSize == null || this.pageSize.x <= 0) {
            return;
        }
        float scale = Math.min(getWidth() / this.pageSize.x, getHeight() / this.pageSize.y);
        float dx = (getWidth() - this.pageSize.x * scale) / 2f;
        float dy = (getHeight() - this.pageSize.y * scale) / 2f;
        // the hit the search bar's steps are on (the reader's currentSearchBoxIdx) stands out from the others
        long current = getParent() instanceof ReaderView ? ((ReaderView) getParent()).currentSearchBoxIdx : -1;
        for (int i = 0; i < result.boxes.length; i++) {
            RectF box = result.boxes[i];
            canvas.drawRect(dx + box.left * scale, dy + box.top * scale, dx + box.right * scale,
                    dy + box.bottom * scale, i == current ? this.currentSearchPaint : this.searchPaint);
        }
    }

    public void setPage(int index, PointF size) {
        this.pageIndex = index;
        this.pageNumber = index;
        this.pageSize = size;
        if (size == null || size.x <= 0 || size.y <= 0) {
            return;
        }
        int width = Math.min(MAX_WIDTH, Math.max(1, getResources().getDisplayMetrics().widthPixels));
        // a device's canvas draws no bitmap over 100 MB ('trying to draw too large bitmap'): a long page is drawn narrower
        width = (int) Math.max(1, Math.min(width, Math.sqrt(100 * 1024 * 1024 / 4.0 * size.x / size.y)));
        final int w = width, height = Math.max(1, (int) (width * size.y / size.x));
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.pageBitmap = bitmap;
        final ZjPDFCore core = this.core;
        prepareRender(this);
        // drawn off the main thread and shown on it, as the code's BitmapRenderTask does: a heavy page held the main thread for its
        // draw; started once the page is on the window, as the task shows nothing off it
        final BitmapRenderTask task = new BitmapRenderTask(this, new CookieCallable<Void, Boolean>() {
            @Override
            public Boolean call(ZjPDFCore.BaseCookie cookie, Void... params) {
                core.drawPage(bitmap, index, w, height, 0, 0, w, height, new ZjPDFCore.Cookie());
                return true;
            }
        }, bitmap, bitmap);
        post(() -> task.execute());
        this.linkInfos = null;
        new LinkInfoLoader(this).execute();
    }

    /**
     * Reflow mode: the page's text laid out for the screen, drawn off the main thread; a page
     * with no text is drawn as it is.
     */
    public void setReflowPage(final int index, final pdf.reflow.ReflowRenderer renderer) {
        this.pageIndex = index;
        prepareRender(this);
        final android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        final ReflowSettings settings = ReflowSettings.Holder.INSTANCE;
        renderer.executor.execute(() -> {
            final pdf.reflow.ReflowPage page = renderer.reflowPage(index, dm.widthPixels, dm.heightPixels,
                    dm.densityDpi, settings.scaleXValues[1], ReflowSettings.scaleYValues[1], new ZjPDFCore.Cookie(), this.core);
            renderer.mainHandler.post(() -> {
                hidePageLoading(this);
                if (page == null) {
                    setPage(index, this.core.getPageSize(index));
                    return;
                }
                this.reflowPage = page;
                this.imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_START);
                this.imageView.setImageBitmap(page.bitmap);
            });
        });
    }

    public LinkInfo[] getLinkInfo() {
        return this.core.getPageLinks(this.pageIndex);
    }

    /** Follows the link under a page point: a URI opens in its app, a page of the document is shown. */
    public boolean clickLink(float x, float y) {
        if (this.linkInfos == null) {
            return false;
        }
        for (LinkInfo link : this.linkInfos) {
            if (!link.rect.contains(x, y)) {
                continue;
            }
            if (link.uri != null) {
                new OpenLinkAction(true, link.uri).perform(new ClickRunnable(this).new ClickTask().new ResultHandler());
            } else if (link.pageNumber >= 0 && getParent() instanceof ReaderView) {
                ((ReaderView) getParent()).setDisplayedViewIndex(link.pageNumber);
            }
            return true;
        }
        return false;
    }

    /** The link goes to the page's reader (the viewer's asks first: OpenLinkDialog). */
    public static void openUri(PDFPageView view, String uri) {
        ((PDFReaderView) view.getParent()).onLinkClicked(uri);
    }

    // ---- edit mode (app.pdf.tasks.PdfActivity) ----

    /** Starts or ends editing this page's text and images. */
    public void setEditing(boolean on, lib.zj.text.editor.EditorView editorView, app.pdf.tasks.TextEditListener listener) {
        if (this.editor != null) {
            this.editor.exitEditing();
            this.editor.clearAll(); // the text box emptied and the keyboard put away, as each of the editor's steps out of typing does
            this.editor.destroy();
            this.editor = null;
        }
        this.editorView = editorView;
        this.editListener = listener;
        if (on) {
            this.editor = new app.pdf.tasks.PdfActivity(this, this);
            this.touchController = new app.pdf.tasks.TouchController(this, this.editor);
            this.editor.core = this.core;
            this.editor.setPageIndex(this.pageIndex);
        }
        invalidate();
    }

    /** View pixels a page point takes (the page is drawn fitted in the view). */
    public float getEditorScale() {
        if (this.pageSize == null || this.pageSize.x <= 0 || getWidth() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / this.pageSize.x, getHeight() / this.pageSize.y);
    }

    public float getEditorSourceScale() {
        return getEditorScale();
    }

    /** Where the fitted page's top left stands in the view. */
    public PointF getEditorOffset() {
        float scale = getEditorScale();
        if (this.pageSize == null || this.pageSize.x <= 0) {
            return new PointF();
        }
        return new PointF((getWidth() - this.pageSize.x * scale) / 2f, (getHeight() - this.pageSize.y * scale) / 2f);
    }

    public lib.zj.text.editor.EditorView getEditorView() {
        return this.editorView;
    }

    /** Draws the page again from the document (after an edit was written into it). */
    public void refresh() {
        setPage(this.pageIndex, this.core.getPageSize(this.pageIndex));
    }

    public void applyRefresh(RefreshRequest request) {
        this.refreshRequest = request;
        invalidate();
    }

    public void refreshHandles() {
        invalidate();
    }

    public void refreshCursor() {
        invalidate();
    }

    public void refreshEditorOverlay() {
        invalidate();
    }

    public void clearImageOverlay() {
        invalidate();
    }

    public void notifyEditStateChanged() {
        invalidate();
    }

    public void onEditModeChanged(app.pdf.tasks.EditMode mode) {
        if (this.editListener != null) {
            this.editListener.onModeChanged(mode);
        }
    }

    public void onSelectInfoChanged(app.pdf.tasks.EditAction action, ZjPDFCore.SelectInfo info) {
        if (this.editListener != null) {
            this.editListener.onTextSelected(action, info);
        }
    }

    public void onFontInfoChanged(app.pdf.tasks.EditAction action, ZjPDFCore.FontInfo info) {
        if (this.editListener != null) {
            this.editListener.onFontChanged(action, info);
        }
    }

    public void onTextInput() {
        if (this.editListener != null) {
            this.editListener.onTextInput(null);
        }
    }

    public void onBlockSelected(RectF rect, int id) {
        if (this.editListener != null) {
            this.editListener.onRegionSelected(rect, 0);
        }
    }

    public void onImageSelected(RectF rect) {
        if (this.editListener != null) {
            this.editListener.onRegionSelected(rect, 1);
        }
    }

    public void onFocusRequested() {
        requestFocus();
    }

    public void onBlockTapIgnored() {
        invalidate();
    }

    public void onMultiSelectSwitch() {
        invalidate();
    }

    public void onBlockDeleted(int pageIndex) {
        invalidate();
    }

    public void updateAlignment(int alignment) {
        invalidate();
    }

    public void handleLongPress() {
        invalidate();
    }

    /** Puts the selected text on the clipboard (the selection menu's copy). */
    public void showSelectedText(String text, boolean editable, boolean showAll) {
        copyToClipboard(this, text);
    }

    /** The edited page's blocks, the one picked, its selection and the caret, over the page. */
    private void drawEditor(Canvas canvas) {
        app.pdf.tasks.PdfActivity e = this.editor;
        if (e == null) {
            return;
        }
        float scale = getEditorScale();
        PointF at = getEditorOffset();
        canvas.save();
        canvas.translate(at.x, at.y);
        canvas.scale(scale, scale);
        this.editPaint.setStyle(Paint.Style.STROKE);
        this.editPaint.setStrokeWidth(1f / scale);
        java.util.ArrayList<app.pdf.tasks.BlockEntity> blocks = e.blockList;
        if (blocks != null) {
            for (app.pdf.tasks.BlockEntity b : blocks) {
                this.editPaint.setColor(b == e.currentBlock ? 0xFF0095FF : 0x660095FF);
                canvas.drawRect(b.getRect(), this.editPaint);
            }
        }
        java.util.ArrayList<app.pdf.tasks.ImageBlockEntity> images = e.imageList;
        if (images != null && e.currentImage != null) {
            this.editPaint.setColor(0xFFFF9500);
            canvas.drawRect(e.currentImage.getRect(), this.editPaint);
        }
        this.editPaint.setStyle(Paint.Style.FILL);
        this.editPaint.setColor(0x550095FF);
        for (RectF r : new java.util.ArrayList<>(e.selectedRects)) {
            canvas.drawRect(r, this.editPaint);
        }
        if (this.cursorVisible && !e.editBox.isEmpty()) {
            this.editPaint.setColor(0xFF0095FF);
            canvas.drawRect(e.editBox, this.editPaint);
        }
        canvas.restore();
    }

    /** A click on the page, and the task and result handler that carry out its action. */
    public static class ClickRunnable {
        public final PDFPageView pageView;

        public ClickRunnable(PDFPageView pageView) {
            this.pageView = pageView;
        }

        public class ClickTask {
            public final ClickRunnable owner = ClickRunnable.this;

            public class ResultHandler {
                public final ClickTask parent = ClickTask.this;
            }
        }
    }

    /** The screen showing the page (set when the page is made), for its dialogs. */
    public app.ui3.BaseActivity activity;
    /** The item picked in a choice field's list (ChooseItemAction). */
    public String chosenItem;

    /** A dialog shows only while the screen holding the page is alive. */
    public boolean canShowDialog() {
        return this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed();
    }

    /** Puts the selected text on the clipboard (app.ui.tasks.ActionRunnable kind 8, after CopySelectionTask). */
    public void copySelectedText(String text) {
        copyToClipboard(this, text);
    }

    /** Draws the text selection again (PreviewTask kind 4, once a new selection is set). */
    public void refreshSelection() {
        invalidate();
    }

    /** The text being edited takes the size, when the user moved the bar (ReaderDelegate, the add-text bar). */
    public void setTextSize(int size, boolean fromUser) {
        if (fromUser && getParent() instanceof PDFReaderView) {
            ((PDFReaderView) getParent()).applyTextSize(size);
        }
    }

    /** Ends the text edit on this page (ReaderDelegate, a colour of the add-text bar chosen). */
    public void finishTextEdit() {
        if (this.editor != null) {
            this.editor.exitEditing();
        }
    }

    /** Set once the page view has let go of its page (a nearby-text selection then no longer applies: UiTaskRunner kind 6). */
    public boolean released;

    /** Selects the text between the two points again (page points), as selectText does. */
    public void updateSelection(PointF first, PointF second) {
        selectText(first.x, first.y, second.x, second.y);
    }
    /** Clears the page's edit drawing (app.ui.tasks.DispatchRunnable kind 14), drawn again like the other overlays. */
    public void clearPage() {
        invalidate();
    }

    /** The text editor's cursor box moves to the callback's rectangle on this page's reader (TaskRunnable kind 7, once the font is read). */
    public void updateEditArea(PdfViewCallback callback) {
        if (getParent() instanceof PDFReaderView) {
            callback.updateHighlightRect((PDFReaderView) getParent());
        }
    }

    /** Draws the page's content again (RefreshableView: SlideHandleListener, once the scroll handle is let go). */
    @Override
    public void refreshContent() {
        invalidate();
    }

    // The page's free-text boxes, as the box activation (lib.zj.pdfeditor.TextEditActivator) uses them.
    /** When a box was last activated (a second tap within 200 ms is dropped), the boxes (the last one on top), the active one. */
    public long lastEditTime;
    public final java.util.List<lib.zj.text.PDFFreeTextEditView> freeTextViews = new java.util.ArrayList<>();
    public lib.zj.text.PDFFreeTextEditView activeTextView;
    /** The viewer's edit toolbar callback that hears of the active box's colour and size. */
    public Object editCallback;

    /** The mode of the reader the page is in (viewing when it is in none). */
    public PDFReaderView.Mode getReaderMode() {
        return getParent() instanceof PDFReaderView ? ((PDFReaderView) getParent()).getMode() : PDFReaderView.Mode.Viewing;
    }

    /** The reader told which page is being edited. */
    public PDFReaderView getEditHost() {
        return (PDFReaderView) getParent();
    }

    public static Object getEditCallback(PDFPageView page) {
        return page.editCallback;
    }

    /** The page's render task while it runs (UiCallbackAdapter's page visit cancels it); none runs apart here. */
    public PageTask pageTask;

    public interface PageTask {
        void cancel();
    }

    /** The page leaves the reader's current place (UiCallbackAdapter's page visit): its selection goes and it is drawn again. */
    public void deactivate(boolean redraw) {
        clearSelection();
        if (redraw) {
            clearPage();
        }
    }

    /** The page is read from core from now on (PreviewRefreshTask: the saved file's core replaced the old one). */
    public void setNewCore(ZjPDFCore core) {
        this.core = core;
    }
}
