/*
 * Holds the editing state of one PDF page view and turns taps and drags into caret moves, text
 * selections, block moves and resizes, and image edits. onTap decides what a tap selects. onDrag
 * previews a drag and onDragEnd commits it. These share rectangles for the caret, the selection
 * ends, the block handles and the adjust box, and they hand core work to ZjPDFCore through
 * postTask as TimedTask objects. The anonymous tasks here re-check pageIndex, mode, currentBlock
 * and the info objects when they run, drop their work if any of these changed, and post results
 * back through mainHandler so they run in order on the main looper. Until setPageIndex gives a
 * page, pageIndex stays -1 and every task that checks it does nothing.
 */
package app.pdf.tasks;



import app.callbacks2.TaskRunnable;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.config.OffsetConfig;
import app.filter.FilterSelectListener;
import app.crash.CrashGuard;
import app.listener2.RelocationOffsetConfig;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

import java.util.ArrayList;
import java.util.Iterator;

import lib.editor.pdfeditor.Annotation;
import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.PDFReaderView;
import lib.editor.pdfeditor.RefreshRequest;
import lib.editor.pdfeditor.ZjPDFCore;
import lib.zj.text.editor.EditorView;

public final class PdfActivity {

    /**
     * onTap drops any tap that comes less than this many milliseconds after lastTapTime. The time
     * is read from the elapsed-realtime clock, so changes to the wall clock do not affect the
     * check.
     */
    private static final int TAP_MIN_INTERVAL_MS = 600;

    public final Path clipPath = new Path();

    /**
     * Every result a core task produces for the UI is posted here, so it runs on the main looper
     * in the order it was posted. destroy removes everything still queued.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * view supplies the sizes, scales, cursor flags and editor view that all the geometry uses.
     * page receives the callbacks such as onBlockSelected, onEditModeChanged and
     * onSelectInfoChanged, and every call on page is guarded against null.
     */
    public final PDFPageView view;
    public final PDFPageView page;

    /**
     * Volatile because queued tasks read mode when they run and drop their work if it no longer
     * matches the mode they were posted for. previousMode is rewritten on every setMode call, even
     * when the mode stays the same.
     */
    public volatile EditMode mode = EditMode.NONE;
    public volatile EditMode previousMode = EditMode.NONE;

    /**
     * -1 means no page, which isInvalidPage rejects. destroy sets it back to -1, so tasks captured
     * for an earlier page no longer match and drop out.
     */
    public volatile int pageIndex = -1;
    /**
     * The block being edited, adjusted or selected in. Tasks compare it by reference with the
     * block they captured, so replacing it cancels their effect.
     */
    public volatile BlockEntity currentBlock;
    public volatile ZjPDFCore.SelectInfo selectInfo;
    /**
     * The info used while a whole block is adjusted. Its maxSize sets the smallest box onDrag
     * allows, three times maxSize on each side, and applyAdjustStyle runs only while this field
     * still holds the object it was given.
     */
    public volatile ZjPDFCore.SelectInfo adjustSelectInfo;
    /**
     * While false, onTap never switches to another overlapped block. The candidate it finds is
     * reported through onBlockTapIgnored instead.
     */
    public volatile boolean multiSelectEnabled;
    public volatile ZjPDFCore.FontInfo fontInfo;
    public volatile ImageBlockEntity currentImage;
    public ZjPDFCore core;

    public PDFPageView.ViewListener viewListener;
    public PDFPreviewActivity.ActivityCallback activityCallback;

    /**
     * Cleared at the end of every onDragEnd and again once a tap gets past the interval check and
     * the caret-area check in onTap.
     */
    public boolean busy;

    /**
     * The caret as a thin vertical bar in page units, set by updateHandles and selectBlockAt, and
     * empty while no caret is shown. moveBox follows the caret during a drag, movedBox is editBox
     * shifted by the drag, and bottomHandleMoved is the dragged handle, which is kept in view
     * pixels.
     */
    public final RectF editBox = new RectF();
    public final RectF moveBox = new RectF();
    public final RectF movedBox = new RectF();
    public final RectF bottomHandle = new RectF();
    public final RectF bottomHandleMoved = new RectF();

    /**
     * onDrag moves the caret only while this is true in EDIT_TEXT mode. onDragEnd clears it and
     * posts the caret's new place.
     */
    public boolean dragging;

    /**
     * Scratch rectangle for the area to bring on screen. It holds page units in notifyViewport and
     * startEditing and view pixels in ensureVisible, and hoverClamp clamps it in either case.
     */
    public final RectF visibleRect = new RectF();
    public final RectF bottomTouchArea = new RectF();
    /**
     * selectStartRect and selectEndRect are the selection's end characters as the core reports
     * them. selectLeftRect and selectRightRect are the live ends while a marker is dragged. All
     * four are in page units.
     */
    public final RectF selectStartRect  = new RectF();
    public final RectF selectEndRect  = new RectF();
    public final RectF selectLeftRect  = new RectF();
    public final RectF selectRightRect  = new RectF();
    /**
     * The drawn selection markers and their larger touch areas, in view pixels, set by
     * updateLeftHandles and updateRightHandles.
     */
    public final RectF leftHandle = new RectF();
    public final RectF rightHandle = new RectF();
    public final RectF leftTouchArea = new RectF();
    public final RectF rightTouchArea = new RectF();
    /**
     * selectedBlockFlag is true while the selection's start marker is dragged, and
     * draggingRightFlag is true while its end marker is dragged. onDragEnd clears both.
     */
    public boolean selectedBlockFlag;
    public boolean draggingRightFlag;
    /**
     * The line areas of the current selection, in page units. During a marker drag they are the
     * reused copies from blockRectsCopy.
     */
    public final ArrayList<RectF> selectedRects = new ArrayList<>();
    /**
     * True while a block's edge or body is dragged. The moving edge flags pick which sides move,
     * and with none of them set the whole block moves.
     */
    public boolean adjusting;
    /**
     * Records whether the last tap landed on a block or an image. onDragEnd clears it before it
     * posts a resize or move task.
     */
    public boolean blockTouched;
    /**
     * Set to null by clearEditState, so each reader copies the reference into a local first and
     * checks that copy for null.
     */
    public volatile ArrayList<BlockEntity> blockList = new ArrayList<>();
    public final ArrayList<BlockEntity> selectedBlocks = new ArrayList<>() ;
    public volatile ArrayList<ImageBlockEntity> imageList = new ArrayList<>();
    /**
     * As onDrag uses them, movingLeftEdge moves the left and top sides, movingRightEdge the right
     * and top, movingTopEdge the left and bottom, and movingBottomEdge the right and bottom. If
     * several are set, only the first in that order is honoured.
     */
    public boolean movingLeftEdge;
    public boolean movingRightEdge;
    public boolean movingTopEdge;
    public boolean movingBottomEdge;
    /**
     * tapCount counts repeat taps on the current block or image while onTap cycles through
     * overlapped items, and it returns to 0 at the end of onTap once it reaches 1. A repeat tap on
     * the current image cycles only while doubleTapArmed is true.
     */
    public int tapCount = 0;
    public boolean doubleTapArmed = false;
    /**
     * The block's box as it would be after the current drag, in page units. onDragEnd takes the
     * new size or the move offset from it.
     */
    public final RectF adjustRect = new RectF();
    /**
     * These sizes are pixel values read from dimension resources. The code divides them by the
     * source scale wherever it needs page units.
     */
    public final int handleSize;
    public final float handleMargin;
    public final float touchRadius;
    public final float iconSize;
    public final float handleHeight;
    public final float lineWidth;
    public final int selectPadding;
    /**
     * The last text line the dragged caret passed over. It lets onDrag keep the caret on that line
     * while the finger is outside every line but still within that line's width.
     */
    public final RectF hoverRect = new RectF();
    /**
     * Square handles on the selected block's corners, in page units, set by selectBlockRect.
     * isOnHandle tests taps against them.
     */
    public final RectF topLeftHandle = new RectF();
    public final RectF topRightHandle = new RectF();
    public final RectF bottomLeftHandle = new RectF();
    public final RectF bottomRightHandle = new RectF();

    /**
     * Compared against the current elapsed-realtime time at the start of onTap.
     */
    public long lastTapTime;

    /**
     * The current block's lines, sorted by top and then by left. blockRectsCopy holds one copy per
     * line at the same index, so the selection code can trim the copies without changing the
     * lines.
     */
    public final ArrayList<RectF> blockRects = new ArrayList<>();
    public final ArrayList<RectF> blockRectsCopy = new ArrayList<>();

    /**
     * Scratch rectangles for ensureVisible: the reader view's visible area and this page view's
     * bounds.
     */
    public final RectF parentBounds = new RectF();
    public final RectF viewBounds = new RectF();

    public RelocationListener relocationListener;


    public PdfActivity(final PDFPageView view , final PDFPageView page) {
        this.view = view;
        this.page = page;

        int orientation = view.getContext().getResources().getConfiguration().orientation;

        final Context context = view.getContext();
        // getDimensionPixelSize returns whole pixels, so every size derived below is in pixels.
        handleSize = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        handleMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        touchRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
        // handleHeight is two handleMargins plus iconSize/2, minus the sagitta of a chord iconSize
        // wide across a circle of radius handleMargin. With handleMargin 16 and iconSize 24:
        // sqrt(256 - 144) ≈ 10.58, then 16 - 10.58 = 5.42, then 12 - 5.42 = 6.58, so handleHeight
        // ≈ 32 + 6.58 = 38.58 pixels. The square root needs iconSize/2 to be no greater than
        // handleMargin.
        handleHeight = handleMargin * 2 + (iconSize /2
                - (handleMargin - (float) Math.sqrt(Math.pow(handleMargin,2) - Math.pow(iconSize/2, 2))));
        lineWidth =context.getResources().getDimensionPixelSize(R.dimen.dp_1);
        selectPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        // This is a static field, so the most recently constructed editor sets its value for all
        // of them.
        ZoomRange.defaultZoom = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
    }


    /**
     * An inclusive test against rect grown by margin on every side. For a rect with left 10 and
     * right 20 and a margin of 2, x from 8 to 22 passes. A negative margin shrinks the rect
     * instead.
     */
    public static boolean containsWithMargin(float x, float y, float margin, RectF rect) {
        return x >= rect.left - margin
                && x <= rect.right + margin
                && y >= rect.top - margin
                && y <= rect.bottom + margin;
    }

    /**
     * Page indexes start at 0. The only negative value this class sets is -1, the no-page value.
     */
    public static boolean isInvalidPage(int pageIndex) {
        return pageIndex < 0;
    }

    /**
     * A count of 3 calls editorDeleteNChars(position, 3), a count of 1 calls
     * editorDeleteChar(position), and 0 or a negative count calls nothing and returns false. The
     * result tells only whether a delete was issued, not what the core did with it.
     */
    public static boolean deleteChars(PdfActivity editor, int position, int count) {
        boolean deleteSuccess = true;
        if (count > 1) {
            editor.core.editorDeleteNChars(position, count);
        } else if (count == 1) {
            editor.core.editorDeleteChar(position);
        } else {
            deleteSuccess = false;
        }
        return deleteSuccess;
    }

    /**
     * Reads the caret from the core and rebuilds editBox, the handle under it and the handle's
     * touch area in page units. It then posts the block's lines and the caret's font to the main
     * looper. focusLastChar calls it inside its queued task after moving the caret. With no dot
     * info, or dot info without a box, nothing changes.
     */
    public static void updateHandles(PdfActivity editor) {
        ZjPDFCore.DotInfo dotInfo = editor.core.editorGetDotInfo();
        if (dotInfo != null && dotInfo.box != null) {
            float scale = editor.view.getEditorSourceScale();
            // Direction 0 puts the caret bar on the character box's right edge, and any other
            // direction on its left edge. With box.right 100, handleSize 4 and scale 2, the bar
            // spans 99 to 101.
            if(dotInfo.direction == 0) {
                editor.editBox.set(dotInfo.box.right - editor.handleSize / 2F / scale,
                        dotInfo.box.top,  dotInfo.box.right + editor.handleSize / 2F / scale, dotInfo.box.bottom);
            } else {
                editor.editBox.set(dotInfo.box.left - editor.handleSize / 2F / scale,
                        dotInfo.box.top,  dotInfo.box.left + editor.handleSize / 2F / scale, dotInfo.box.bottom);
            }

            // The handle is 2·handleMargin wide and centred on the caret. It starts one line width
            // below the caret and is handleHeight tall, and each of these pixel sizes is divided
            // by the scale to give page units.
            editor.bottomHandle.set(editor.editBox.centerX() - editor.handleMargin/scale,
                    editor.editBox.bottom + editor.lineWidth/scale,
                    editor.editBox.centerX() + editor.handleMargin/scale,
                    editor.editBox.bottom + editor.lineWidth/scale + editor.handleHeight/scale);

            // The touch area is 1.5·handleMargin to each side of the caret's centre and 1.5 times
            // the handle's height, hanging from the same top. A touch slightly off the drawn
            // handle still hits it.
            editor.bottomTouchArea.set(editor.editBox.centerX() - editor.handleMargin * 1.5f/scale,
                    editor.editBox.bottom + editor.lineWidth/scale,
                    editor.editBox.centerX() + editor.handleMargin / 2 * 3/scale,
                    editor.editBox.bottom + editor.lineWidth/scale + editor.handleHeight * 1.5f/scale);

            ZjPDFCore.FontInfo info = editor.core.editorGetFontInfo();
            editor.visibleRect.set(editor.editBox);
            // The block's lines, which onTap tests a tap in edit mode against (selectBlockAt takes them after an edit only).
            BlockEntity block = editor.currentBlock;
            // The core call runs here in the caller's thread. Only storing the result into
            // blockRects is posted.
            RectF[] lines = block == null ? null : editor.core.editorSelectBlock(editor.pageIndex, block.getIndex(), true);
            editor.mainHandler.post(() -> editor.setBlockRects(lines));

            editor.mainHandler.post(new app.task.SwitchTask(7, editor, info)); // the caret is placed
        }
    }

    /**
     * Switches to EDIT_TEXT with the cursor and its handle visible. setMode copies editBox into
     * the reader view's focus info while entering EDIT_TEXT, so the caret must already be in
     * editBox when this runs. The selection ends are cleared after the mode change.
     */
    public static void enterEditMode(PdfActivity editor) {
        CrashGuard.check();
        editor.redraw();
        editor.setMode(EditMode.EDIT_TEXT);
        editor.clearSelectRects();
        PDFPageView pageView = editor.view;
        pageView.cursorVisible = true;
        pageView.cursorHandleVisible = true;
        pageView.refreshCursor();
        pageView.invalidate();
        pageView.notifyEditStateChanged();
    }

    /**
     * Called from applySelectStyle's task after a style change. It reads the core's current
     * selection areas and info. The info is posted with the action, and the characters at both
     * ends of the selection are located and posted so the markers can be placed on them.
     */
    public static void selectAndRelocate(
            PdfActivity editor,
            int pageIndex,
            int blockIndex,
            EditAction editAction
    ) {
        RectF[] selectAreas = editor.core.editorGetSelectArea();
        ZjPDFCore.SelectInfo selectInfo = editor.core.editorGetSelectInfo();
        if (selectInfo != null) {
            editor.mainHandler.post(new TaskRunnable(5, editor, selectInfo, editAction));
        }
        if (selectAreas != null && selectAreas.length > 0) {
            // Each probe point sits just inside the outer end of the selection, so the core finds
            // the end character and not the space past it. Without info the inset is half the
            // marker's width; with info it is 10% of minSize. For example, an area whose left is
            // 50 with minSize 20 is probed at x = 52, on the area's vertical centre.
            float leftOffset = selectInfo == null ? editor.selectStartRect.width() / 2F : selectInfo.minSize * 0.1F;
            float rightOffset = selectInfo == null ? editor.selectEndRect.width() / 2F : selectInfo.minSize * 0.1F;
            PointF pLeft = new PointF(selectAreas[0].left + leftOffset, selectAreas[0].centerY());
            PointF pRight = new PointF(selectAreas[selectAreas.length - 1].right - rightOffset, selectAreas[selectAreas.length - 1].centerY());
            RectF cLeft = editor.core.locateCharFromPoint(pageIndex, pLeft, blockIndex, true);
            RectF cRight = editor.core.locateCharFromPoint(pageIndex, pRight, blockIndex, true);
            editor.mainHandler.post(new app.callbacks2.UiUpdateTask(1, editor, selectAreas, cLeft, cRight)); // the selection's lines and ends
        }
    }

    /**
     * Does the same caret geometry as updateHandles, but posts the font to fontInfo and
     * notifyFontInfo directly and then refreshes the block's box. It does nothing outside
     * EDIT_TEXT and SELECT_TEXT or without a current block. If the core gives no dot box, the
     * caret stays as it was and only the block is refreshed.
     */
    public static void selectBlockAt(PdfActivity editor, int pageIndex) {
        if (editor.mode == EditMode.EDIT_TEXT || editor.mode == EditMode.SELECT_TEXT) {
            BlockEntity activeBlock = editor.currentBlock;
            if(activeBlock != null) {
                ZjPDFCore.DotInfo dotInfo = editor.core.editorGetDotInfo();
                if (dotInfo != null && dotInfo.box != null) {
                    float scale = editor.view.getEditorSourceScale();
                    if(dotInfo.direction == 0) {
                        editor.editBox.set(dotInfo.box.right - editor.handleSize / 2F / scale,
                                dotInfo.box.top,  dotInfo.box.right + editor.handleSize / 2F / scale, dotInfo.box.bottom);
                    }else {
                        editor.editBox.set(dotInfo.box.left - editor.handleSize / 2F / scale,
                                dotInfo.box.top,  dotInfo.box.left + editor.handleSize / 2F / scale, dotInfo.box.bottom);
                    }

                    editor.bottomHandle.set(editor.editBox.centerX() - editor.handleMargin/scale,
                            editor.editBox.bottom + editor.lineWidth/scale,
                            editor.editBox.centerX() + editor.handleMargin/scale,
                            editor.editBox.bottom + editor.lineWidth/scale + editor.handleHeight/scale);

                    editor.bottomTouchArea.set(editor.editBox.centerX() - editor.handleMargin * 1.5f/scale,
                            editor.editBox.bottom + editor.lineWidth/scale,
                            editor.editBox.centerX() + editor.handleMargin / 2 * 3/scale,
                            editor.editBox.bottom + editor.lineWidth/scale + editor.handleHeight * 1.5f/scale);

                    ZjPDFCore.FontInfo fontInfo = editor.core.editorGetFontInfo();
                    // The caret's font.
                    editor.mainHandler.post(() -> {
                        editor.fontInfo = fontInfo;
                        editor.notifyFontInfo(null);
                        editor.view.invalidate();
                    });
                }

                // Both core calls run here. The posts run in order on the main looper, so the
                // lines are stored before the block's rectangle and refreshHandles.
                RectF blockRect = editor.core.editorGetBlockBox(pageIndex, activeBlock.getIndex());
                RectF[] area = editor.core.editorSelectBlock(pageIndex, activeBlock.getIndex(), true);
                // The block's lines, then its box.
                editor.mainHandler.post(() -> editor.setBlockRects(area));
                editor.mainHandler.post(() -> {
                    // A null box leaves the block's previous rectangle in place.
                    if (blockRect != null) {
                        activeBlock.setRect(blockRect);
                    }
                    editor.view.refreshHandles();
                });
            }
        }
    }

    /**
     * Can be called from inside a queued task, because the page's redraw request is posted to the
     * main looper rather than run in place.
     */
    public static void invalidateView(PdfActivity editor) {
        editor.mainHandler.post(new app.tasks.DispatchRunnable(editor.page, 6)); // the page drawn again
    }

    /**
     * A null rect and the all-zero rect are invalid, and so is an inverted one. A zero-size rect
     * elsewhere passes: (5, 5, 5, 5) is valid, while (10, 0, 5, 5) fails because right is less
     * than left.
     */
    public static boolean isValidRect(RectF rectF) {
        if (rectF == null) {
            return false;
        }
        boolean nonZero = !(rectF.left == 0 && rectF.top == 0 && rectF.right == 0 && rectF.bottom == 0);
        boolean ordered = rectF.right >= rectF.left && rectF.bottom >= rectF.top;
        return nonZero && ordered;
    }

    /**
     * Leaves every editing state. The mode becomes NONE first, every block's selected mark is
     * cleared, the current block and image are dropped, the caret and selection geometry are
     * cleared, and then the overlay, the image overlay and the text editor are reset and hidden.
     */
    public final void clearAll() {
        setMode(EditMode.NONE);
        ArrayList<BlockEntity> blocks = blockList;
        if (blocks != null) {
            for (BlockEntity blockEntity : blocks) {
                blockEntity.setSelected(false);
            }
        }
        clearBlockSelection();
        clearImageSelection();
        clearRects();
        clearSelectRects();
        redraw();
        view.clearImageOverlay();
        EditorView editorView = view.getEditorView();
        if (editorView != null) {
            editorView.clearAndDisable();
            editorView.hideKeyboard();
        }
        view.invalidate();
    }

    /**
     * The core queues the task. Without a core the task is dropped and never runs.
     */
    public final void postTask(TimedTask task) {
        ZjPDFCore localCore = this.core;
        if (localCore != null) {
            localCore.notifyTask(task);
        }
    }

    /**
     * dx and dy are pixel offsets from where the drag began. Each branch adds them, divided by the
     * scale, to boxes that do not change during the drag (editBox, the block's rect, the start
     * marker). The branches are tried in order: caret drag, block adjust, selection marker, then
     * image transform, and at most one of them runs.
     */
    public final void onDrag(float dx, float dy) {
        if (mode == EditMode.EDIT_TEXT && dragging) {
            float scale = view.getEditorScale();
            dx = dx / scale;
            dy = dy / scale;
            // The caret shifted by the whole drag. Its centre decides which line the caret lands
            // on.
            movedBox.set(editBox.left + dx, editBox.top + dy, editBox.right + dx, editBox.bottom + dy);
            float sourceScale = view.getEditorSourceScale();
            Iterator<RectF> iterator = blockRects.iterator();
            RectF box;
            while (iterator.hasNext()) {
                box = iterator.next();
                // The first line in sorted order that contains the shifted caret's centre wins.
                // The caret snaps to that line's top and bottom in page units, while its handle is
                // rebuilt in view pixels by multiplying by the scale.
                if (box.contains(this.movedBox.centerX(), this.movedBox.centerY())) {
                    this.hoverRect.set(box);
                    this.moveBox.set(
                            this.movedBox.centerX() - handleSize / 2F / sourceScale,
                            box.top,
                            this.movedBox.centerX() + handleSize / 2F / sourceScale,
                            box.bottom
                    );
                    this.bottomHandleMoved.set(
                            this.moveBox.centerX() * scale - this.handleMargin,
                            this.moveBox.bottom * scale + this.lineWidth,
                            this.moveBox.centerX() * scale + this.handleMargin,
                            this.moveBox.bottom * scale + this.lineWidth + this.handleHeight
                    );
                    view.invalidate();
                    return;
                }
            }
            // Cursor left every text line: keep it on the last hovered line while inside its width
            if (!this.hoverRect.isEmpty()) {
                box = this.hoverRect;
                float centerX = this.movedBox.centerX();
                if (box != null && centerX >= box.left && centerX <= box.right) {
                    this.moveBox.set(
                            this.movedBox.centerX() - handleSize / 2F / sourceScale,
                            this.hoverRect.top,
                            this.movedBox.centerX() + handleSize / 2F / sourceScale,
                            this.hoverRect.bottom
                    );
                    this.bottomHandleMoved.set(
                            this.moveBox.centerX() * scale - this.handleMargin,
                            this.moveBox.bottom * scale + this.lineWidth,
                            this.moveBox.centerX() * scale + this.handleMargin,
                            this.moveBox.bottom * scale + this.lineWidth + this.handleHeight
                    );
                    view.invalidate();
                }
            }
        } else if (((mode == EditMode.ADJUST_TEXT_BLOCK || mode == EditMode.EDIT_TEXT) || mode == EditMode.SELECT_TEXT)
                && adjusting && currentBlock != null) {

            float scale = this.view.getEditorScale();
            dx = dx / scale;
            dy = dy / scale;

            ArrayList<BlockEntity> blocks = blockList;
            ArrayList<ImageBlockEntity> images = imageList;

            if (movingLeftEdge) {
                // The first edge drag made from EDIT_TEXT or SELECT_TEXT switches to
                // ADJUST_TEXT_BLOCK, clears the caret and the selection, and hides the keyboard.
                // Later calls in the same drag find ADJUST_TEXT_BLOCK and skip this step.
                boolean modeChanged = mode == EditMode.EDIT_TEXT || mode == EditMode.SELECT_TEXT;
                if (modeChanged) {
                    setMode(EditMode.ADJUST_TEXT_BLOCK);
                    clearRects();
                    clearSelectRects();
                    EditorView editorView = view.getEditorView();
                    if(editorView != null) {
                        editorView.hideKeyboard();
                    }
                }

                // Moves the left and top sides and leaves the right and bottom ones fixed.
                adjustRect.set(currentBlock.getRect().left + dx, currentBlock.getRect().top + dy, currentBlock.getRect().right, currentBlock.getRect().bottom);
                // Clamps left into 0..width/scale and top into 0..(height/scale - 30). The upper
                // limits apply only once the view has been measured, that is when the measured
                // size is above 0.
                if (adjustRect.left < 0) {
                    adjustRect.left = 0;
                }
                if(view.getMeasuredWidth() > 0) {
                    if(adjustRect.left > view.getMeasuredWidth() / scale) {
                        adjustRect.left = view.getMeasuredWidth() / scale;
                    }
                }
                if (adjustRect.top < 0) {
                    adjustRect.top = 0;
                }
                if(view.getMeasuredHeight() > 0) {
                    if(adjustRect.top > view.getMeasuredHeight() / scale - 30) {
                        adjustRect.top = view.getMeasuredHeight() / scale - 30;
                    }
                }

                // Enforces a minimum side of three times maxSize. With maxSize 12 the box is at
                // least 36 wide, and a narrower box is widened by moving left back while right
                // stays put. This runs after the view clamp.
                if(adjustSelectInfo != null && adjustRect.width() < adjustSelectInfo.maxSize * 3) {
                    adjustRect.left = adjustRect.right - adjustSelectInfo.maxSize * 3;
                }
                if(adjustSelectInfo != null && adjustRect.height() < adjustSelectInfo.maxSize * 3) {
                    adjustRect.top = adjustRect.bottom - adjustSelectInfo.maxSize * 3;
                }

                // The proposed box, the block, both lists and the anchors naming the moving sides
                // go to ProductDetailsCallback. onDragEnd calls its finish method after every
                // drag.
                ProductDetailsCallback.getInstance().apply(adjustRect, currentBlock, blocks, null, images, ProductDetailsCallback.Anchor.LEFT, ProductDetailsCallback.Anchor.TOP);
            } else if (movingRightEdge) {
                boolean modeChanged = mode == EditMode.EDIT_TEXT || mode == EditMode.SELECT_TEXT;
                if (modeChanged) {
                    setMode(EditMode.ADJUST_TEXT_BLOCK);
                    clearRects();
                    clearSelectRects();
                    EditorView editorView = view.getEditorView();
                    if(editorView != null) {
                        editorView.hideKeyboard();
                    }
                }
                // Moves the right and top sides. right is clamped into 0..width/scale and top as
                // for the left flag.
                adjustRect.set(currentBlock.getRect().left, currentBlock.getRect().top + dy, currentBlock.getRect().right + dx, currentBlock.getRect().bottom);
                if (adjustRect.right < 0) {
                    adjustRect.right = 0;
                }
                if(view.getMeasuredWidth() > 0) {
                    if(adjustRect.right > view.getMeasuredWidth() / scale) {
                        adjustRect.right = view.getMeasuredWidth() / scale;
                    }
                }
                if (adjustRect.top < 0) {
                    adjustRect.top = 0;
                }
                if(view.getMeasuredHeight() > 0) {
                    if(adjustRect.top > view.getMeasuredHeight() / scale - 30) {
                        adjustRect.top = view.getMeasuredHeight() / scale - 30;
                    }
                }

                // Here the minimum width is enforced by pushing right outward from a fixed left.
                if(adjustSelectInfo != null && adjustRect.width() < adjustSelectInfo.maxSize * 3) {
                    adjustRect.right = adjustRect.left + adjustSelectInfo.maxSize * 3;
                }
                if(adjustSelectInfo != null && adjustRect.height() < adjustSelectInfo.maxSize * 3) {
                    adjustRect.top = adjustRect.bottom - adjustSelectInfo.maxSize * 3;
                }

                ProductDetailsCallback.getInstance().apply(adjustRect, currentBlock, blocks, null, images, ProductDetailsCallback.Anchor.RIGHT, ProductDetailsCallback.Anchor.TOP);
            } else if (movingTopEdge) {
                boolean modeChanged = mode == EditMode.EDIT_TEXT || mode == EditMode.SELECT_TEXT;
                if (modeChanged) {
                    setMode(EditMode.ADJUST_TEXT_BLOCK);
                    clearRects();
                    clearSelectRects();
                    EditorView editorView = view.getEditorView();
                    if(editorView != null) {
                        editorView.hideKeyboard();
                    }
                }

                // Moves the left and bottom sides. bottom may reach the full view height, with no
                // 30-unit margin.
                adjustRect.set(currentBlock.getRect().left + dx, currentBlock.getRect().top, currentBlock.getRect().right, currentBlock.getRect().bottom + dy);
                if (adjustRect.left < 0) {
                    adjustRect.left = 0;
                }
                if(view.getMeasuredWidth() > 0) {
                    if(adjustRect.left > view.getMeasuredWidth() / scale) {
                        adjustRect.left = view.getMeasuredWidth() / scale;
                    }
                }
                if (adjustRect.bottom < 0) {
                    adjustRect.bottom = 0;
                }
                if(view.getMeasuredHeight() > 0) {
                    if(adjustRect.bottom > view.getMeasuredHeight() / scale) {
                        adjustRect.bottom = view.getMeasuredHeight() / scale;
                    }
                }

                if(adjustSelectInfo != null && adjustRect.width() < adjustSelectInfo.maxSize * 3) {
                    adjustRect.left = adjustRect.right - adjustSelectInfo.maxSize * 3;
                }
                // The minimum height grows downward from a fixed top.
                if(adjustSelectInfo != null && adjustRect.height() < adjustSelectInfo.maxSize * 3) {
                    adjustRect.bottom = adjustRect.top + adjustSelectInfo.maxSize * 3;
                }

                ProductDetailsCallback.getInstance().apply(adjustRect, currentBlock, blocks, null, images, ProductDetailsCallback.Anchor.LEFT, ProductDetailsCallback.Anchor.BOTTOM);
            } else if (movingBottomEdge) {
                boolean modeChanged = mode == EditMode.EDIT_TEXT || mode == EditMode.SELECT_TEXT;
                if (modeChanged) {
                    setMode(EditMode.ADJUST_TEXT_BLOCK);
                    clearRects();
                    clearSelectRects();
                    EditorView editorView = view.getEditorView();
                    if(editorView != null) {
                        editorView.hideKeyboard();
                    }
                }

                // Moves the right and bottom sides, so the top-left corner stays fixed.
                adjustRect.set(currentBlock.getRect().left, currentBlock.getRect().top, currentBlock.getRect().right + dx, currentBlock.getRect().bottom + dy);
                if (adjustRect.right < 0) {
                    adjustRect.right = 0;
                }
                if(view.getMeasuredWidth() > 0) {
                    if(adjustRect.right > view.getMeasuredWidth() / scale) {
                        adjustRect.right = view.getMeasuredWidth() / scale;
                    }
                }
                if (adjustRect.bottom < 0) {
                    adjustRect.bottom = 0;
                }
                if(view.getMeasuredHeight() > 0) {
                    if(adjustRect.bottom > view.getMeasuredHeight() / scale) {
                        adjustRect.bottom = view.getMeasuredHeight() / scale;
                    }
                }

                if(adjustSelectInfo != null && adjustRect.width() < adjustSelectInfo.maxSize * 3) {
                    adjustRect.right = adjustRect.left + adjustSelectInfo.maxSize * 3;
                }
                if(adjustSelectInfo != null && adjustRect.height() < adjustSelectInfo.maxSize * 3) {
                    adjustRect.bottom = adjustRect.top + adjustSelectInfo.maxSize * 3;
                }

                ProductDetailsCallback.getInstance().apply(adjustRect, currentBlock, blocks, null, images, ProductDetailsCallback.Anchor.RIGHT, ProductDetailsCallback.Anchor.BOTTOM);
            } else {
                // Moves the whole block while keeping its size. Each clamp resets the opposite
                // side from the original width or height: a box spanning 10 to 60 dragged by -20
                // becomes -10 to 40 and is then set to 0 to 50.
                adjustRect.set(currentBlock.getRect().left + dx, currentBlock.getRect().top + dy, currentBlock.getRect().right + dx, currentBlock.getRect().bottom + dy);
                if (adjustRect.left < 0) {
                    adjustRect.left = 0;
                    adjustRect.right = currentBlock.getRect().width();
                }
                if (adjustRect.top < 0) {
                    adjustRect.top = 0;
                    adjustRect.bottom = currentBlock.getRect().height();
                }
                // A box pushed past the right edge is shifted so its right side sits on the edge,
                // with its width unchanged.
                if(view.getMeasuredWidth() > 0) {
                    if(adjustRect.right > view.getMeasuredWidth() / scale) {
                        adjustRect.right = view.getMeasuredWidth() / scale;
                        adjustRect.left = view.getMeasuredWidth() / scale - currentBlock.getRect().width();
                    }
                }
                if(view.getMeasuredHeight() > 0) {
                    if(adjustRect.bottom > view.getMeasuredHeight() / scale) {
                        adjustRect.bottom = view.getMeasuredHeight() / scale;
                        adjustRect.top = view.getMeasuredHeight() / scale- currentBlock.getRect().height();
                    }
                }

                // All four anchors are given because every side moves.
                ProductDetailsCallback.getInstance().apply(adjustRect, currentBlock, blocks, null, images, ProductDetailsCallback.Anchor.LEFT, ProductDetailsCallback.Anchor.TOP, ProductDetailsCallback.Anchor.RIGHT, ProductDetailsCallback.Anchor.BOTTOM);
            }
            view.invalidate();
        } else if (mode == EditMode.SELECT_TEXT && (selectedBlockFlag || draggingRightFlag)) {
            float scale = view.getEditorScale();
            dx = dx / scale;
            dy = dy / scale;
            if (selectedBlockFlag) {
                // The start marker follows the finger. If it drops below the end's line, it is put
                // on the end's line; if it is on the same line but right of the end, it is put
                // onto the end.
                selectLeftRect.set(selectStartRect.left + dx, selectStartRect.top + dy, selectStartRect.right + dx, selectStartRect.bottom + dy);
                if (selectLeftRect.top > selectRightRect.top || selectLeftRect.centerY() > selectRightRect.centerY()) {
                    selectLeftRect.top = selectRightRect.top;
                    selectLeftRect.bottom = selectRightRect.bottom;
                }
                if (selectLeftRect.top == selectRightRect.top && selectLeftRect.left > selectRightRect.left) {
                    selectLeftRect.left = selectRightRect.left;
                    selectLeftRect.right = selectRightRect.right;
                }
            } else if (draggingRightFlag) {
                // This mirrors the start case: the end marker cannot go above the start's line or
                // left of the start on the same line.
                selectRightRect.set(selectEndRect.left + dx, selectEndRect.top + dy, selectEndRect.right + dx, selectEndRect.bottom + dy);
                if (selectRightRect.top < selectLeftRect.top || selectRightRect.centerY() < selectLeftRect.centerY()) {
                    selectRightRect.top = selectLeftRect.top;
                    selectRightRect.bottom = selectLeftRect.bottom;
                }
                if (selectRightRect.top == selectLeftRect.top && selectRightRect.right < selectLeftRect.right) {
                    selectRightRect.left = selectLeftRect.left;
                    selectRightRect.right = selectLeftRect.right;
                }
            }

            // Rebuilds the selection from the block's lines. A line is kept when its bottom is not
            // above the start marker's centre and its top is not below the end marker's centre.
            // With centres at y 105 and 205, lines at 100–110, 150–160 and 200–210 are kept and a
            // line at 250–260 is skipped.
            selectedRects.clear();
            for(int i = 0; i < blockRects.size(); i++) {
                RectF rect = blockRects.get(i);
                if(rect.bottom < selectLeftRect.centerY() || rect.top > selectRightRect.centerY()) {
                    continue;
                }
                // The copy at the same index is reset from the line before it is trimmed, so
                // repeated drags always start from the full line.
                RectF copyRect = blockRectsCopy.get(i);
                copyRect.set(rect);
                selectedRects.add(copyRect);
            }
            if(!selectedRects.isEmpty()) {
                RectF startRect = selectedRects.get(0);
                RectF endRect = selectedRects.get(selectedRects.size() - 1);
                // Trims the first line to start at the start marker, held within that line. For a
                // line from 10 to 200 with the marker at 250, left = min(200, max(10, 250)) = 200.
                // The last line's right is trimmed the same way.
                startRect.left = Math.min(startRect.right, Math.max(startRect.left, selectLeftRect.left));
                endRect.right = Math.max(endRect.left, Math.min(endRect.right, selectRightRect.right));
                // When the selection is one line and the dragged end has crossed the other
                // marker's original position, that end is reset onto the other marker.
                if(startRect == endRect) {
                    if(selectedBlockFlag && startRect.left > selectEndRect.left) {
                        startRect.left = selectEndRect.left;
                        startRect.right = selectEndRect.right;
                    } else if(draggingRightFlag && startRect.right < selectStartRect.right) {
                        startRect.left = selectStartRect.left;
                        startRect.right = selectStartRect.right;
                    }
                }
                // Both markers collapse to zero-width bars at the selection's outer ends, and the
                // drawn handles are then rebuilt from them in view pixels.
                selectLeftRect.set(startRect.left, startRect.top, startRect.left, startRect.bottom);
                selectRightRect.set(endRect.right, endRect.top, endRect.right, endRect.bottom);
                updateLeftHandles(scale, selectLeftRect);
                updateRightHandles(scale, selectRightRect);
            }
            view.invalidate();
        } else if (mode == EditMode.ADJUST_IMAGE && BlockTransformer.getInstance().isMoving() && currentImage != null) {
            float scale = view.getEditorScale();
            float sourceScale = view.getEditorSourceScale();
            // The minimum size is selectPadding·5/sourceScale, for example 10·5/2 = 25 page units,
            // and the bounds are the view's size in page units.
            BlockTransformer.getInstance().resizeRect(dx / scale, dy / scale, currentImage.getRect(), selectPadding * 5.0F / sourceScale,
                    view.getMeasuredWidth() / scale, view.getMeasuredHeight() / scale);
            ArrayList<BlockEntity> blocks = blockList;
            ArrayList<ImageBlockEntity> images = imageList;
            // BlockTransformer's flags don't name their handles (updateHandles): resizeTopRight is the left edge's,
            // resizeLeft the top-right corner's, resizeBottomLeft the bottom-right's, resizeBottomRight the bottom-left's.
            if (BlockTransformer.getInstance().isResizeTopRight()) {
                ProductDetailsCallback.getInstance().apply(BlockTransformer.getInstance().getRect(), null, blocks, currentImage, images, ProductDetailsCallback.Anchor.LEFT);
            } else if (BlockTransformer.getInstance().isResizeTop()) {
                ProductDetailsCallback.getInstance().apply(BlockTransformer.getInstance().getRect(), null, blocks, currentImage, images, ProductDetailsCallback.Anchor.TOP);
            } else if (BlockTransformer.getInstance().isResizeRight()) {
                ProductDetailsCallback.getInstance().apply(BlockTransformer.getInstance().getRect(), null, blocks, currentImage, images, ProductDetailsCallback.Anchor.RIGHT);
            } else if (BlockTransformer.getInstance().isResizeBottom()) {
                ProductDetailsCallback.getInstance().apply(BlockTransformer.getInstance().getRect(), null, blocks, currentImage, images, ProductDetailsCallback.Anchor.BOTTOM);
            } else if (BlockTransformer.getInstance().isResizeTopLeft()) {
                ProductDetailsCallback.getInstance().apply(BlockTransformer.getInstance().getRect(), null, blocks, currentImage, images, ProductDetailsCallback.Anchor.LEFT, ProductDetailsCallback.Anchor.TOP);
            } else if (BlockTransformer.getInstance().isResizeLeft()) {
                ProductDetailsCallback.getInstance().apply(BlockTransformer.getInstance().getRect(), null, blocks, currentImage, images, ProductDetailsCallback.Anchor.RIGHT, ProductDetailsCallback.Anchor.TOP);
            } else if (BlockTransformer.getInstance().isResizeBottomLeft()) {
                ProductDetailsCallback.getInstance().apply(BlockTransformer.getInstance().getRect(), null, blocks, currentImage, images, ProductDetailsCallback.Anchor.RIGHT, ProductDetailsCallback.Anchor.BOTTOM);
            } else if (BlockTransformer.getInstance().isResizeBottomRight()) {
                ProductDetailsCallback.getInstance().apply(BlockTransformer.getInstance().getRect(), null, blocks, currentImage, images, ProductDetailsCallback.Anchor.LEFT, ProductDetailsCallback.Anchor.BOTTOM);
            } else {
                ProductDetailsCallback.getInstance().apply(BlockTransformer.getInstance().getRect(), null, blocks, currentImage, images, ProductDetailsCallback.Anchor.LEFT, ProductDetailsCallback.Anchor.TOP, ProductDetailsCallback.Anchor.RIGHT, ProductDetailsCallback.Anchor.BOTTOM);
            }
            view.invalidate();
        }
    }

    /**
     * Commits a drag. direction matters only when a moved block is taller than the view: a
     * positive value aligns its bottom with the view, a negative one aligns its top, and 0 posts
     * no move. Every branch posts core work rather than changing the block here.
     */
    public final void onDragEnd(float direction) {
        if (mode == EditMode.EDIT_TEXT && dragging) {
            dragging = false;
            float centerX = moveBox.centerX();
            float centerY = moveBox.centerY();
            int localPage = pageIndex;
            BlockEntity blockEntity = currentBlock;
            // editBox is copied, so caret updates made before the task runs do not change the
            // rectangle it was given.
            RectF cursorRect = new RectF(editBox);
            postTask(new CharLocateTask(this, localPage, blockEntity, centerX, centerY, cursorRect));
            clearRects();
            view.invalidate();
        } else if (mode == EditMode.ADJUST_TEXT_BLOCK && adjusting && currentBlock != null) {
            // A resize. The copied adjustRect carries the new size to the core.
            if (movingLeftEdge || movingRightEdge || movingTopEdge || movingBottomEdge) {
                int blockIndex = currentBlock.getIndex();
                // adjustRect is copied, so a later drag that rewrites it before the task runs does
                // not change the size the task sees.
                final RectF resizedRect = new RectF(adjustRect);
                blockTouched = false;
                postTask(new ResizeBlockTask(this, pageIndex, blockIndex, resizedRect));
            } else {
                float scale = view.getEditorScale();
                // A block taller than the visible page. With view height/scale 800 and a block
                // from 100 to 1000, a positive direction moves it by 800 - 1000 = -200, to
                // -100..800. A negative direction moves it by -100, to 0..900.
                if (view.getMeasuredHeight() > 0 && currentBlock.getRect().height() > view.getMeasuredHeight() / scale) {
                    // Block taller than the page view: snap its bottom or top edge to the view
                    if (direction > 0) {
                        int blockIndex = currentBlock.getIndex();
                        float offsetX = adjustRect.left - currentBlock.getRect().left;
                        float offsetY = view.getMeasuredHeight() / scale - currentBlock.getRect().bottom;
                        blockTouched = false;
                        postTask(new HandleAnimatorUpdater(this, pageIndex, blockIndex, offsetX, offsetY));
                    } else if (direction < 0){
                        int blockIndex = currentBlock.getIndex();
                        float offsetX = adjustRect.left - currentBlock.getRect().left;
                        float offsetY = -currentBlock.getRect().top;
                        blockTouched = false;
                        postTask(new HandleAnimatorUpdater(this, pageIndex, blockIndex, offsetX, offsetY));
                    }
                } else {
                    // A normal move. The offsets are adjustRect's shift from the block's current
                    // box.
                    int blockIndex = currentBlock.getIndex();
                    float offsetX = adjustRect.left - currentBlock.getRect().left;
                    float offsetY = adjustRect.top - currentBlock.getRect().top;
                    blockTouched = false;
                    postTask(new HandleAnimatorUpdater(this, pageIndex, blockIndex, offsetX, offsetY));
                }
            }

            // The adjust flags are reset after posting, so the next drag starts as a plain move
            // unless a flag is set again.
            adjusting = false;
            movingBottomEdge = false;
            movingTopEdge = false;
            movingRightEdge = false;
            movingLeftEdge = false;
        } else if (mode == EditMode.SELECT_TEXT && (selectedBlockFlag || draggingRightFlag)) {
            // The same ordering rules as onDrag, applied without the centre tests, so neither
            // marker ends past the other.
            if(selectLeftRect.top > selectRightRect.top) {
                selectLeftRect.top = selectRightRect.top;
                selectLeftRect.bottom = selectRightRect.bottom;
            }
            if(selectLeftRect.top == selectRightRect.top && selectLeftRect.left > selectRightRect.left) {
                selectLeftRect.left = selectRightRect.left;
                selectLeftRect.right = selectRightRect.right;
            }
            if(selectRightRect.top < selectLeftRect.top) {
                selectRightRect.top = selectLeftRect.top;
                selectRightRect.bottom = selectLeftRect.bottom;
            }
            if(selectRightRect.top == selectLeftRect.top && selectRightRect.right < selectLeftRect.right) {
                selectRightRect.left = selectLeftRect.left;
                selectRightRect.right = selectLeftRect.right;
            }

            selectedRects.clear();
            for(int i = 0; i < blockRects.size(); i++) {
                RectF rect = blockRects.get(i);
                if(rect.bottom < selectLeftRect.centerY() || rect.top > selectRightRect.centerY()) {
                    continue;
                }
                RectF copyRect = blockRectsCopy.get(i);
                copyRect.set(rect);
                selectedRects.add(copyRect);
            }
            if(!selectedRects.isEmpty()) {
                RectF startRect = selectedRects.get(0);
                RectF endRect = selectedRects.get(selectedRects.size() - 1);
                startRect.left = Math.min(startRect.right, Math.max(startRect.left, selectLeftRect.left));
                endRect.right = Math.max(endRect.left, Math.min(endRect.right, selectRightRect.right));
                if(startRect == endRect) {
                    if(selectedBlockFlag && startRect.left > selectEndRect.left) {
                        startRect.left = selectEndRect.left;
                        startRect.right = selectEndRect.right;
                    } else if(draggingRightFlag && startRect.right < selectStartRect.right) {
                        startRect.left = selectStartRect.left;
                        startRect.right = selectStartRect.right;
                    }
                }
                selectLeftRect.set(startRect.left, startRect.top, startRect.left, startRect.bottom);
                selectRightRect.set(endRect.right, endRect.top, endRect.right, endRect.bottom);
                float scale = view.getEditorScale();
                updateLeftHandles(scale, selectLeftRect);
                updateRightHandles(scale, selectRightRect);
            }

            // Asks the core for the character at the released end. If that end collapsed back onto
            // the other marker's original position, the other marker's centre is used instead.
            // Only one of the two points is passed, which tells selectBlock which marker to move.
            if (selectedBlockFlag) {
                if (selectLeftRect.left == selectEndRect.left) {
                    selectBlock(pageIndex, new PointF(selectEndRect.centerX(), selectEndRect.centerY()), null);
                } else {
                    selectBlock(pageIndex, new PointF(selectLeftRect.centerX(), selectLeftRect.centerY()), null);
                }
            } else if (draggingRightFlag) {
                if (selectRightRect.right == selectStartRect.right) {
                    selectBlock(pageIndex, null, new PointF(selectStartRect.centerX(), selectStartRect.centerY()));
                } else {
                    selectBlock(pageIndex, null, new PointF(selectRightRect.centerX(), selectRightRect.centerY()));
                }
            }
            draggingRightFlag = false;
            selectedBlockFlag = false;
        } else if (mode == EditMode.ADJUST_IMAGE && BlockTransformer.getInstance().isMoving() && currentImage != null) {
            BlockTransformer.getInstance().applyTransform(currentImage.getRect(), currentImage.getAnnotation(), new FilterSelectListener(this));
            view.invalidate();
        }
        // Runs after every branch, including when no branch matched.
        ProductDetailsCallback.getInstance().finish();
        busy = false;
    }

    /**
     * Starts a selection with firstRect as its only line. updateSelectRects then aligns both end
     * markers to that line, keeping their widths, and notifySelection asks the core for the actual
     * selected area.
     */
    public final void startSelection(final RectF startRect, final RectF endRect, final RectF firstRect) {
        clearRects();
        setMode(EditMode.SELECT_TEXT);
        selectedRects.clear();
        selectedRects.add(firstRect);
        selectStartRect.set(startRect.left, startRect.top, startRect.right, startRect.bottom);
        selectEndRect.set(endRect.left, endRect.top, endRect.right, endRect.bottom);
        selectLeftRect.setEmpty();
        selectRightRect.setEmpty();
        updateSelectRects();
        notifySelection();
    }

    /**
     * Decides what a tap selects. In order: throttling, a caret-area tap toggling the menu, taps
     * on the current block's handles or border, cycling through overlapped blocks and images, and
     * finally clearing everything when nothing was hit. Touch points are converted to page units
     * by subtracting the view's left and top and dividing by the editor scale.
     */
    public final void onTap(MotionEvent motionEvent) {
        long realTime = SystemClock.elapsedRealtime();
        if(realTime - lastTapTime < TAP_MIN_INTERVAL_MS) return;
        if (mode == EditMode.EDIT_TEXT) {
            float scale = view.getEditorScale();
            float touchX = (motionEvent.getX() - (float)view.getLeft()) / scale;
            float touchY = (motionEvent.getY() - (float)view.getTop()) / scale;
            // The caret area is widened by the caret's own width on each side. A bar from 99 to
            // 101 accepts taps from 97 to 103. The handle area matches bottomTouchArea.
            RectF cursorArea = new RectF(editBox.left - editBox.width(), editBox.top, editBox.right + editBox.width(), editBox.bottom);
            RectF handleArea = new RectF(editBox.centerX() - handleMargin * 1.5F / scale, editBox.bottom + lineWidth/scale, editBox.centerX() + handleMargin/2 * 3/scale, editBox.bottom + lineWidth/scale + handleHeight * 1.5F/scale);
            if (cursorArea.contains(touchX, touchY) || handleArea.contains(touchX, touchY)) {
                PDFPageView pageView = view;
                pageView.menuVisible = !pageView.menuVisible;
                pageView.notifyEditStateChanged();
                return;
            }
        }
        // Past this point the tap counts as a selection tap, so any image transform in progress is
        // reset.
        busy = false;
        BlockTransformer.getInstance().reset();
        ArrayList<BlockEntity> blocks = blockList;
        float scale = view.getEditorScale();
        float touchX = (motionEvent.getX() - (float)view.getLeft()) / scale;
        float touchY = (motionEvent.getY() - (float)view.getTop()) / scale;
        RectF expandedRect;
        if(currentBlock != null) {
            boolean isOnHandle = isOnHandle(touchX, touchY);
            RectF blockRect = currentBlock.getRect();
            // The border margin is at least 15/scale. With selectPadding 10 and scale 2 it is
            // max(10, 7.5) = 10 page units around the block.
            float margin = Math.max(selectPadding * 2F / scale, 15 / scale);
            expandedRect = new RectF(blockRect.left - margin, blockRect.top - margin,
                    blockRect.right + margin, blockRect.bottom + margin);
            boolean nearBlock = expandedRect.contains(touchX, touchY);
            if(nearBlock && !isOnHandle) {
                // A tap within 0.3·margin of a text line counts as a tap on the text, not on the
                // border, so it falls through to the character handling below.
                nearBlock = !isNearBlockRect(touchX, touchY, margin * 0.3f);
            }
            if(isOnHandle || nearBlock) {
                // In adjust mode, a tap inside the block but off its lines puts the caret at the
                // tap point, or after the last character if no character is found there.
                if(mode == EditMode.ADJUST_TEXT_BLOCK && nearBlock && !isOnHandle
                        && blockRect.contains(touchX, touchY)) {
                    this.focusLastChar(this.pageIndex, touchX, touchY, true);
                    view.refreshHandles();
                    return;
                }
                // From typing or selecting, a border tap hides the keyboard and leaves the text
                // state. The mode then ends as ADJUST_TEXT_BLOCK in every case.
                if(mode == EditMode.EDIT_TEXT || mode == EditMode.SELECT_TEXT) {
                    enterAdjustMode();
                    if (mode == EditMode.SELECT_TEXT) {
                        clearSelectRects();
                        setMode(EditMode.ADJUST_TEXT_BLOCK);
                    }
                }
                if (mode != EditMode.ADJUST_TEXT_BLOCK){
                    setMode(EditMode.ADJUST_TEXT_BLOCK);
                }
                blockTouched = true;
                view.refreshHandles();
                return;
            }
        } else {
            expandedRect = null;
        }

        // isClick: tapping again over the current selection cycles to an overlapped block or image
        boolean isClick;
        // handled means another block was switched to under multi-select. blockHit means a block
        // ends up targeted. The labelled blocks resolved and selected let each branch leave early
        // with all three flags set.
        boolean handled;
        boolean blockHit;
        resolved:
        {
            if (blocks != null) {
                // The expanded border counts as part of the current block here.
                boolean onCurrentBlock = currentBlock != null && (currentBlock.getRect().contains(touchX, touchY)
                        || expandedRect != null && expandedRect.contains(touchX, touchY));
                boolean onCurrentImage = currentImage != null && currentImage.getRect().contains(touchX, touchY);
                if (onCurrentBlock) {
                    if (mode != EditMode.ADJUST_TEXT_BLOCK) {
                        isClick = false;
                    } else {
                        // In adjust mode, collects the other blocks under the tap and looks for an
                        // image other than the current one, starting from the topmost. If nothing
                        // else is there, the tap only places the caret.
                        selectedBlocks.clear();
                        for (BlockEntity blockEntity : blocks) {
                            if (blockEntity.getRect().contains(touchX, touchY)
                                    && blockEntity != currentBlock) {
                                selectedBlocks.add(blockEntity);
                            }
                        }
                        ArrayList<ImageBlockEntity> images = imageList;
                        boolean isOnImage = false;
                        if (images != null) {
                            for (int imageIndex = images.size() - 1; imageIndex >= 0; imageIndex--) {
                                ImageBlockEntity imageBlockEntity = images.get(imageIndex);
                                if (imageBlockEntity.getRect().contains(touchX, touchY)
                                        && imageBlockEntity != currentImage) {
                                    isOnImage = true;
                                    break;
                                }
                            }
                        }
                        if (selectedBlocks.isEmpty() && !isOnImage) {
                            this.focusLastChar(this.pageIndex, touchX, touchY, true);
                            view.refreshHandles();
                            return;
                        }
                        // A repeat tap over overlapped items starts a cycle to the next block or
                        // image.
                        this.tapCount = 1;
                        isClick = true;
                    }
                } else if (!onCurrentImage) {
                    this.tapCount = 0;
                    isClick = false;
                } else if (this.tapCount >= 1 || !doubleTapArmed) {
                    isClick = false;
                } else {
                    this.tapCount++;
                    isClick = true;
                }

                selected:
                {
                    // Entered for any tap off the current block, or for a cycling tap in adjust
                    // mode.
                    if (!onCurrentBlock || mode == EditMode.ADJUST_TEXT_BLOCK && isClick) {
                        BlockEntity previousBlock = currentBlock;
                        // A fresh tap clears every block's selected mark before the blocks under
                        // the tap are collected.
                        if (!isClick) {
                            selectedBlocks.clear();
                            for (BlockEntity blockEntity : blocks) {
                                blockEntity.setSelected(false);
                            }
                        }
                        for (BlockEntity blockEntity : blocks) {
                            if (blockEntity.getRect().contains(touchX, touchY)
                                    && (!isClick || blockEntity != currentBlock)
                                    && !selectedBlocks.contains(blockEntity)) {
                                selectedBlocks.add(blockEntity);
                            }
                        }
                        // The cycling pick skips blocks whose box equals the previous block's box
                        // and takes the smallest of the rest by area. Because the loop runs from
                        // the end and replaces the candidate only when the area is strictly
                        // smaller, a tie keeps the block that comes later in the list.
                        if (isClick && currentBlock != null && !selectedBlocks.isEmpty()) {
                            BlockEntity candidate = null;
                            for (int i = selectedBlocks.size() - 1; i >= 0; i--) {
                                BlockEntity blockEntity = selectedBlocks.get(i);
                                if (previousBlock == null || blockEntity.getRect().left != previousBlock.getRect().left
                                        || blockEntity.getRect().top != previousBlock.getRect().top
                                        || blockEntity.getRect().right != previousBlock.getRect().right
                                        || blockEntity.getRect().bottom != previousBlock.getRect().bottom) {
                                    if (candidate != null) {
                                        float area1 = blockEntity.getRect().width() * blockEntity.getRect().height();
                                        float area2 = candidate.getRect().width() * candidate.getRect().height();
                                        if (!(area1 < area2)) {
                                            continue;
                                        }
                                    }
                                    candidate = blockEntity;
                                }
                            }
                            if (candidate != null) {
                                // The switch happens only under multi-select and only to a block
                                // that is not already selected; otherwise the page is told the tap
                                // was ignored.
                                if (multiSelectEnabled && !candidate.isSelected()) {
                                    candidate.setSelected(true);
                                    selectBlockRect(candidate, true);
                                    if (previousBlock != null) {
                                        previousBlock.setSelected(false);
                                    }
                                    blockHit = true;
                                    handled = true;
                                    isClick = false;
                                } else {
                                    if (this.page != null) {
                                        this.page.onBlockTapIgnored();
                                    }
                                    blockHit = false;
                                    handled = false;
                                }
                            } else {
                                blockHit = false;
                                handled = false;
                            }
                            break resolved;
                        }
                        // The fresh-tap pick takes the smallest block under the tap by area. A
                        // cycling tap reaches this point only when there is no current block, and
                        // then the lowest-index block under the tap wins.
                        if (!isClick || currentBlock == null || selectedBlocks.size() > this.tapCount) {
                            BlockEntity candidate = null;
                            for (int i = selectedBlocks.size() - 1; i >= 0; i--) {
                                BlockEntity blockEntity = selectedBlocks.get(i);
                                if (isClick) {
                                    if (previousBlock != null && blockEntity.getRect().left == previousBlock.getRect().left
                                            && blockEntity.getRect().top == previousBlock.getRect().top
                                            && blockEntity.getRect().right == previousBlock.getRect().right
                                            && blockEntity.getRect().bottom == previousBlock.getRect().bottom) {
                                        continue;
                                    }
                                } else if (candidate != null) {
                                    float area1 = blockEntity.getRect().width() * blockEntity.getRect().height();
                                    float area2 = candidate.getRect().width() * candidate.getRect().height();
                                    if (!(area1 < area2)) {
                                        continue;
                                    }
                                }
                                candidate = blockEntity;
                            }
                            if (candidate != null) {
                                // With a previous block this counts as a handled switch. Without
                                // one the candidate is selected and the tap ends as a plain block
                                // hit through the selected label.
                                if (multiSelectEnabled && !candidate.isSelected()) {
                                    if (previousBlock != null) {
                                        if (this.page != null) {
                                            this.page.onMultiSelectSwitch();
                                        }
                                        candidate.setSelected(true);
                                        selectBlockRect(candidate, true);
                                        previousBlock.setSelected(false);
                                        handled = true;
                                        blockHit = true;
                                        isClick = false;
                                        break resolved;
                                    }
                                    candidate.setSelected(true);
                                    selectBlockRect(candidate, true);
                                    break selected;
                                }
                                if (this.page != null) {
                                    this.page.onBlockTapIgnored();
                                }
                            }
                        }
                        // Reached when no candidate was found or the switch was refused.
                        handled = false;
                        blockHit = false;
                        break resolved;
                    }
                    // A tap on the current block in a mode other than typing or selecting counts
                    // as a hit, so the code after this can move NONE or ADJUST_IMAGE to block
                    // adjust.
                    if (mode != EditMode.EDIT_TEXT && mode != EditMode.SELECT_TEXT) {
                        blockHit = true;
                        handled = false;
                        break resolved;
                    }
                    boolean inText = false;
                    for (RectF rect : blockRects) {
                        if (rect.contains(touchX, touchY)) {
                            inText = true;
                            break;
                        }
                    }
                    if (!inText) {
                        this.focusLastChar(this.pageIndex, touchX, touchY, true);
                        break selected;
                    }
                    // A tap on a line of the block makes the core locate the character there,
                    // asynchronously.
                    RectF cursorRect = new RectF(editBox);
                    postTask(new CharLocateTask(this, pageIndex, currentBlock, touchX, touchY, cursorRect));
                }
                blockHit = true;
                isClick = false;
                handled = false;
            } else {
                isClick = false;
                handled = false;
                blockHit = false;
            }
        }

        ArrayList<ImageBlockEntity> images = imageList;
        boolean imageHit;
        // Images are tested when no block was hit or while cycling, starting from the last,
        // topmost image. Images above the first hit are deselected on the way down.
        if ((!blockHit || isClick) && images != null) {
            imageHit = false;
            for (int i = images.size() - 1; i >= 0; i--) {
                ImageBlockEntity imageBlockEntity = images.get(i);
                if (imageBlockEntity.getRect().contains(touchX, touchY)) {
                    // While cycling, the current image is skipped so that the image beneath it is
                    // taken.
                    if (!isClick || currentImage != imageBlockEntity) {
                        if (currentImage != imageBlockEntity) {
                            imageBlockEntity.setSelected(true);
                            ImageBlockEntity previousImage = currentImage;
                            if (previousImage != null) {
                                previousImage.setSelected(false);
                            }
                            selectImage(imageBlockEntity);
                        }
                        blockHit = false;
                        imageHit = true;
                        break;
                    }
                } else {
                    imageBlockEntity.setSelected(false);
                }
            }
            if(imageHit){
                setMode(EditMode.ADJUST_IMAGE);
            }
        } else {
            imageHit = false;
        }
        blockTouched = blockHit || imageHit;

        // A block hit switches to block adjust when the switch was handled or when coming from
        // NONE or ADJUST_IMAGE. In EDIT_TEXT or SELECT_TEXT an ordinary block hit keeps the mode.
        if(blockHit && (handled || (mode == EditMode.NONE || mode == EditMode.ADJUST_IMAGE))) {
            if(handled) {
                EditorView editorView = view.getEditorView();
                if(editorView != null) {
                    editorView.clearAndDisable();
                    editorView.hideKeyboard();
                }
            }
            setMode(EditMode.ADJUST_TEXT_BLOCK);
        }

        if(tapCount >= 1) {
            tapCount = 0;
        }
        // Nothing was hit: all selections are dropped and the refresh is sent with -1 for page,
        // block and image.
        if(!blockHit && !imageHit) {
            setMode(EditMode.NONE);
            view.applyRefresh(new RefreshRequest(view, -1, -1, -1));
            clearBlockSelection();
            clearImageSelection();
        }
        view.refreshHandles();
    }

    /**
     * Posts the font change for the caret. The task applies it only if the page is unchanged, the
     * mode is still EDIT_TEXT and fontInfo is still the same object as the field, so a font picked
     * and then replaced before the task runs is skipped.
     */
    public final void applyFontInfo(final EditAction processType, final ZjPDFCore.FontInfo fontInfo) {
        final int localIndex = pageIndex;
        postTask(new TimedTask() {
            @Override
            public int getPriority() {
                return 80;
            }

            @Override
            public void run() {
                if (core != null) {
                    if (!(isInvalidPage(localIndex) || localIndex != pageIndex)) {
                        if (mode == EditMode.EDIT_TEXT) {
                            if (!(fontInfo == null || fontInfo != PdfActivity.this.fontInfo)) {
                                core.editorSetFont(fontInfo);
                                mainHandler.post(new app.callbacks3.DispatchRunnable2(6, new TaskHost.ItemCallback(PdfActivity.this), processType));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Also hides the cursor and its handle. The selection markers are left for clearSelectRects.
     */
    public final void clearRects() {
        editBox.setEmpty();
        moveBox.setEmpty();
        movedBox.setEmpty();
        bottomHandle.setEmpty();
        bottomTouchArea.setEmpty();
        bottomHandleMoved.setEmpty();
        hoverRect.setEmpty();
        view.cursorVisible = false;
        view.cursorHandleVisible = false;
    }

    /**
     * pageIndex is set to -1 before the queues are dropped, so core tasks that are already queued
     * fail their page check when they run. removeCallbacksAndMessages(null) removes every pending
     * main-looper post.
     */
    public final void destroy() {
        pageIndex = -1;
        mode = EditMode.NONE;
        clearEditState();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Drops both lists and all selection geometry. Readers of blockList and imageList must
     * therefore expect null until the init tasks posted by setPageIndex fill them again.
     */
    public final void clearEditState() {
        blockList = null;
        clearBlockSelection();
        this.imageList = null;
        clearImageSelection();
        clearRects();
        clearSelectRects();
    }

    /**
     * Clears the current block's selected mark, the adjust box and the corner handles, then
     * redraws the overlay.
     */
    public final void clearBlockSelection() {
        if (currentBlock != null) {
            currentBlock.setSelected(false);
        }
        currentBlock = null;
        adjustRect.setEmpty();
        topLeftHandle.setEmpty();
        topRightHandle.setEmpty();
        bottomLeftHandle.setEmpty();
        bottomRightHandle.setEmpty();
        clearRects();
        clearSelectRects();
        redraw();
    }

    public final void clearImageSelection() {
        if (currentImage != null) {
            currentImage.setSelected(false);
        }
        currentImage = null;
        view.clearImageOverlay();
    }

    public final void clearSelectRects() {
        this.selectedRects.clear();
        leftHandle.setEmpty();
        leftTouchArea.setEmpty();
        rightHandle.setEmpty();
        rightTouchArea.setEmpty();
        selectStartRect.setEmpty();
        selectEndRect.setEmpty();
        selectLeftRect.setEmpty();
        selectRightRect.setEmpty();
    }

    /**
     * blockIndex is used both as the position in blockList and as the core's block index. The core
     * call runs in the caller's thread, and only the refresh is posted. When the core reports no
     * box, the block's rectangle is cleared.
     */
    public final void updateBlockAt(final int blockIndex, final EditAction action) {
        final ArrayList<BlockEntity> blocks = this.blockList;
        if (blocks != null && !blocks.isEmpty() && blockIndex < blocks.size()) {
            final BlockEntity blockEntity = blocks.get(blockIndex);
            if (blockEntity != null) {
                final RectF blockRect = this.core.editorGetBlockBox(this.pageIndex, blockIndex);
                if (blockRect != null) {
                    blockEntity.setRect(blockRect);
                }
                else {
                    blockEntity.clearRect();
                }
                // The block's new box shown.
                this.mainHandler.post(() -> {
                    view.refreshHandles();
                    view.invalidate();
                });
            }
        }
    }

    public final void rotateImage(final float degrees) {
        final ImageBlockEntity currentImage = this.currentImage;
        if (currentImage == null) {
            return;
        }
        if (currentImage.getRect() != null) {
            currentImage.getRect().toString();
        }
        // The annotation's setMatrixValue receives the matrix first, and the rotation about the
        // image's centre is then appended with postRotate. The rotated matrix is applied by
        // RotateImageTask.
        final Matrix matrix = new Matrix();
        currentImage.getAnnotation().setMatrixValue(matrix);
        matrix.postRotate(degrees, currentImage.getRect().centerX(), currentImage.getRect().centerY());
        final int pageIndex = this.pageIndex;
        final Annotation annotation = currentImage.getAnnotation();
        this.postTask(new RotateImageTask(this, pageIndex, matrix, annotation));
    }

    /**
     * Makes blockEntity the current block. It clears any image, caret and selection, builds the
     * corner handles and posts a LoadBlockTask to load the block's content. With notifyPage set,
     * the page also receives the block's box in view pixels together with the block's id.
     */
    public final void selectBlockRect(final BlockEntity blockEntity, final boolean notifyPage) {
        CrashGuard.check();
        clearImageSelection();
        clearRects();
        clearSelectRects();
        currentBlock = blockEntity;
        adjustRect.setEmpty();
        final float sourceScale = this.view.getEditorSourceScale();
        final float paddingScale = 3.0f/sourceScale;
        // Each corner handle is a square with a half-side of selectPadding·3/sourceScale. With
        // selectPadding 10 and sourceScale 2 that is 15, so a handle spans 30 page units centred
        // on its corner.
        this.topLeftHandle.set(blockEntity.getRect().left - selectPadding * paddingScale, blockEntity.getRect().top - selectPadding * paddingScale, blockEntity.getRect().left + selectPadding * paddingScale, blockEntity.getRect().top + selectPadding * paddingScale);
        this.topRightHandle.set(blockEntity.getRect().right - selectPadding * paddingScale, blockEntity.getRect().top - selectPadding * paddingScale, blockEntity.getRect().right + selectPadding * paddingScale, blockEntity.getRect().top + selectPadding * paddingScale);
        this.bottomLeftHandle.set(blockEntity.getRect().left - selectPadding * paddingScale, blockEntity.getRect().bottom - selectPadding * paddingScale, blockEntity.getRect().left + selectPadding * paddingScale, blockEntity.getRect().bottom + selectPadding * paddingScale);
        this.bottomRightHandle.set(blockEntity.getRect().right - selectPadding * paddingScale, blockEntity.getRect().bottom - selectPadding * paddingScale, blockEntity.getRect().right + selectPadding * paddingScale, blockEntity.getRect().bottom + selectPadding * paddingScale);
        final int pageIndex = this.pageIndex;
        this.postTask(new LoadBlockTask(this, pageIndex, blockEntity, false, null));
        this.view.refreshHandles();
        this.view.notifyEditStateChanged();
        if (notifyPage) {
            final RectF rect = blockEntity.getRect();
            final int id = blockEntity.getId();
            if (this.page != null) {
                final float editorScale = this.view.getEditorScale();
                // Page units are multiplied by the editor scale to give view pixels.
                this.page.onBlockSelected(new RectF(rect.left * editorScale, rect.top * editorScale, rect.right * editorScale, rect.bottom * editorScale), id);
            }
        }
    }

    /**
     * clearBlockSelection runs first, so the block's handles and caret are gone before the image
     * becomes current.
     */
    public final void selectImage(final ImageBlockEntity currentImage) {
        CrashGuard.check();
        clearBlockSelection();
        this.currentImage = currentImage;
        this.view.refreshHandles();
        final RectF rect = currentImage.getRect();
        if (this.page != null) {
            final float editorScale = this.view.getEditorScale();
            this.page.onImageSelected(new RectF(rect.left * editorScale, rect.top * editorScale, rect.right * editorScale, rect.bottom * editorScale));
        }
    }

    /**
     * Does nothing without a current block, selected lines and both end markers. Otherwise it
     * pushes the markers to the focus info and posts a task that asks the core to select between
     * the markers' centres.
     */
    public final void notifySelection() {
        if (currentBlock == null) {
            return;
        }
        if (selectedRects.isEmpty()) {
            return;
        }
        if (selectStartRect.isEmpty() || selectEndRect.isEmpty()) {
            return;
        }
        scaleSelectedRect();
        final int localIndex = pageIndex;
        final BlockEntity blockEntity = currentBlock;
        postTask(new SelectionCallback() {
            @Override
            public int getPriority() {
                return 80;
            }

            @Override
            public void run() {
                if (core != null) {
                    if (!(isInvalidPage(localIndex) || localIndex != pageIndex)) {
                        if (mode == EditMode.SELECT_TEXT) {
                            if (blockEntity != null) {
                                // The markers' centres are read when the task runs, not when it
                                // was posted, so a drag that finished in between is honoured.
                                final RectF[] selectArea = core.editorSelect(localIndex, blockEntity.index, selectStartRect.centerX(), selectStartRect.centerY(), selectEndRect.centerX(), selectEndRect.centerY());
                                ZjPDFCore.SelectInfo selectInfo = core.editorGetSelectInfo();
                                if (selectInfo != null) {
                                    mainHandler.post(new app.callbacks3.DispatchRunnable2(7, new TaskHost.ProcessCallback(PdfActivity.this), selectInfo));
                                }
                                if (selectArea != null) {
                                    if (selectArea.length > 0) {
                                        // The selection shown.
                                        mainHandler.post(() -> showSelection(selectArea));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies selectInfo's style to the selected text. The task runs only while the page, the
     * current block and the selectInfo object are all unchanged and the mode is still SELECT_TEXT.
     */
    public final void applySelectStyle(final int pageIndex, final BlockEntity blockEntity, final EditAction action, final ZjPDFCore.SelectInfo selectInfo) {
        this.postTask(new TimedTask() {
            @Override
            public int getPriority() {
                return 90;
            }

            @Override
            public void run() {
                if (core == null) {
                    return;
                }
                if (isInvalidPage(pageIndex)) {
                    return;
                }
                if (pageIndex != PdfActivity.this.pageIndex) {
                    return;
                }
                if (blockEntity != PdfActivity.this.currentBlock) {
                    return;
                }
                if (selectInfo != PdfActivity.this.selectInfo) {
                    return;
                }
                if (PdfActivity.this.mode != EditMode.SELECT_TEXT) {
                    return;
                }
                // Only CHANGE_TEXT_SIZE can report that nothing changed, by a result of 0 or less,
                // and then nothing is recorded, refreshed or reselected.
                boolean changed = true;
                if (action == EditAction.CHANGE_TEXT_SIZE) {
                    changed = (core.editorSelectSetFontStyleExactAndSave(pageIndex, selectInfo) > 0);
                }
                else if (action == EditAction.AUTO_APPLY_FONT) {
                    core.editorSelectSetFontStyleAndDirectSave(pageIndex, selectInfo);
                }
                else {
                    core.editorSelectSetFontStyleAndSave(pageIndex, selectInfo);
                }
                if (changed) {
                    // AUTO_APPLY_FONT changes are saved without being recorded as a text or image
                    // action.
                    if (action != EditAction.AUTO_APPLY_FONT) {
                        core.recordEditorTextOrImageAction(pageIndex);
                    }
                    invalidateView(PdfActivity.this);
                    updateBlockAt(blockEntity.index, action);
                    selectAndRelocate(PdfActivity.this, pageIndex, blockEntity.index, action);
                }
            }
        });
    }


    /**
     * Moving to the same page keeps all state. A new page clears the edit state and posts two
     * tasks, one to read the text blocks and then one to read the images, in that order.
     */
    public final void setPageIndex(final int pageIndex) {
        if (this.pageIndex == pageIndex) {
            return;

        }
        this.pageIndex = pageIndex;
        clearEditState();
        this.postTask(new InitTextEditorTask(this, pageIndex));
        this.postTask(new InitImageListTask(this, pageIndex));
        view.invalidate();
    }

    /**
     * Like applySelectStyle, but for a whole adjusted block. It checks adjustSelectInfo and
     * ADJUST_TEXT_BLOCK, and after a change it posts a view callback and does not reselect text.
     */
    public final void applyAdjustStyle(final int pageIndex, final BlockEntity blockEntity, final EditAction action, final ZjPDFCore.SelectInfo selectInfo) {
        this.postTask(new TimedTask() {
            @Override
            public int getPriority() {
                return 90;
            }

            @Override
            public void run() {
                if (core == null) {
                    return;
                }
                if (isInvalidPage(pageIndex)) {
                    return;
                }
                if (pageIndex != PdfActivity.this.pageIndex) {
                    return;
                }
                if (blockEntity != PdfActivity.this.currentBlock) {
                    return;
                }
                if (selectInfo != PdfActivity.this.adjustSelectInfo) {
                    return;
                }
                if (PdfActivity.this.mode != EditMode.ADJUST_TEXT_BLOCK) {
                    return;
                }
                boolean changed = true;
                if (action == EditAction.CHANGE_TEXT_SIZE) {
                    changed = (core.editorSelectSetFontStyleExactAndSave(pageIndex, selectInfo) > 0);
                }
                else if (action == EditAction.AUTO_APPLY_FONT) {
                    core.editorSelectSetFontStyleAndDirectSave(pageIndex, selectInfo);
                }
                else {
                    core.editorSelectSetFontStyleAndSave(pageIndex, selectInfo);
                }
                if (changed) {
                    if (action != EditAction.AUTO_APPLY_FONT) {
                        core.recordEditorTextOrImageAction(pageIndex);
                    }
                    mainHandler.post(new app.callback.Callback(view, 12));
                    invalidateView(PdfActivity.this);
                    updateBlockAt(blockEntity.index, action);
                }
            }
        });
    }

    /**
     * Puts the end handle just below and right of rect's bottom-right corner, in view pixels, as a
     * square 2·touchRadius wide. The touch area reaches one radius further up and left and three
     * radii down and right. With right 100, bottom 50, scale 2 and touchRadius 24, the handle
     * spans 200..248 × 100..148 and the touch area 176..272 × 76..172.
     */
    public final void updateRightHandles(float scale, RectF rect) {
        rightHandle.set(
                rect.right * scale,
                rect.bottom * scale,
                rect.right * scale + touchRadius * 2,
                rect.bottom * scale + touchRadius * 2
        );
        rightTouchArea.set(
                rect.right * scale - touchRadius,
                rect.bottom * scale - touchRadius,
                rect.right * scale + touchRadius * 3,
                rect.bottom * scale + touchRadius * 3
        );
    }

    /**
     * Mirrors updateRightHandles: the start handle sits above and left of rect's top-left corner,
     * and its touch area extends by the same amounts in the mirrored directions.
     */
    public final void updateLeftHandles(float scale, RectF rect) {
        leftHandle.set(
                rect.left * scale - touchRadius * 2,
                rect.top * scale - touchRadius * 2,
                rect.left * scale,
                rect.top * scale
        );
        leftTouchArea.set(
                rect.left * scale - touchRadius * 3,
                rect.top * scale - touchRadius * 3,
                rect.left * scale + touchRadius,
                rect.top * scale + touchRadius
        );
    }

    /**
     * Applies a mode change. A refresh request naming the current block or image is sent where
     * needed, the reader view's focus info is updated when entering EDIT_TEXT, and the page is
     * notified.
     */
    public final void setMode(EditMode mode) {
        this.previousMode = this.mode;
        this.mode = mode;
        // The block is refreshed on every switch to ADJUST_TEXT_BLOCK, and on a switch into
        // EDIT_TEXT only when coming straight from NONE.
        if ((mode == EditMode.ADJUST_TEXT_BLOCK || (previousMode == EditMode.NONE && mode == EditMode.EDIT_TEXT))
                && currentBlock != null && pageIndex >= 0) {
            view.applyRefresh(new RefreshRequest(view, pageIndex, currentBlock.getIndex(), -1));
        }
        if(mode == EditMode.ADJUST_IMAGE && currentImage != null && pageIndex >= 0){
            view.applyRefresh(new RefreshRequest(view, pageIndex, -1, currentImage.getAnnotation().getImgIndex()));
        }
        // Entering EDIT_TEXT clears the reader's selection rectangles and gives it the caret's
        // box. This happens only when the parent is a PDFReaderView with focus info.
        if(mode == EditMode.EDIT_TEXT) {
            final PDFPageView pageView = view;
            final RectF cursorRect = editBox;
            final ViewParent parent = pageView.getParent();
            if (parent instanceof PDFReaderView) {
                final PDFReaderView pdfReaderView = (PDFReaderView)parent;
                final int localState = PDFPageView.stateFlag;
                final TextEditorFocusInfo focusInfo = pdfReaderView.textEditorFocusInfo;
                if (focusInfo != null) {
                    final RectF startSelectTextRectF = focusInfo.startSelectTextRectF;
                    if (startSelectTextRectF != null) {
                        startSelectTextRectF.setEmpty();
                    }
                    final RectF endSelectTextRectF = focusInfo.endSelectTextRectF;
                    if (endSelectTextRectF != null) {
                        endSelectTextRectF.setEmpty();
                    }
                    if (focusInfo.cursorBox == null) {
                        focusInfo.cursorBox = new RectF();
                    }
                    focusInfo.cursorBox.set(cursorRect);
                }
            }
        }
        // The page is told of every change except NONE to NONE.
        if(previousMode != EditMode.NONE || mode != EditMode.NONE) {
            if(this.page != null) {
                this.page.onEditModeChanged(mode);
            }
        }
    }

    /**
     * Keeps visibleRect inside the view. Pass true when the rect is in page units and false when
     * it is already in view pixels. If clamping right moves it left of left, left becomes right -
     * 1: with a width of 400 and scale 2, a rect from 250 to 260 becomes 199 to 200.
     */
    public final void hoverClamp(boolean applyScale) {
        if (visibleRect.left < 0) {
            visibleRect.left = 0;
        }
        if (visibleRect.top < 0) {
            visibleRect.top = 0;
        }
        final float scale = applyScale ? view.getEditorScale() : 1f;
        if(visibleRect.right * scale > view.getMeasuredWidth() && view.getMeasuredWidth() > 0) {
            visibleRect.right = view.getMeasuredWidth() / scale;
            if(visibleRect.left > visibleRect.right) {
                visibleRect.left = visibleRect.right - 1;
            }
        }
        if(visibleRect.bottom * scale > view.getMeasuredHeight() && view.getMeasuredHeight() > 0) {
            visibleRect.bottom = view.getMeasuredHeight() / scale;
            if(visibleRect.top > visibleRect.bottom) {
                visibleRect.top = visibleRect.bottom - 1;
            }
        }
    }

    /**
     * Picks what to bring into view: the caret while typing, the end marker while selecting, or,
     * if includeBlock is set, the block while adjusting. The reader view gets the chosen rect as
     * its relocate target for this page.
     */
    public final void notifyViewport(final boolean includeBlock) {
        visibleRect.setEmpty();
        if(mode == EditMode.EDIT_TEXT && !editBox.isEmpty()) {
            visibleRect.set(editBox);
        }else if(mode == EditMode.SELECT_TEXT && !selectEndRect.isEmpty()) {
            visibleRect.set(selectEndRect);
        } else if (includeBlock && mode == EditMode.ADJUST_TEXT_BLOCK && currentBlock != null) {
            visibleRect.set(currentBlock.getRect());
        }
        if (!visibleRect.isEmpty()) {
            hoverClamp(true);
            PDFPageView pageView = this.view;
            RectF rect = this.visibleRect;
            ViewParent parent = pageView.getParent();
            if ((parent instanceof PDFReaderView)) {
                PDFReaderView readerView = (PDFReaderView)parent;
                int pageNumber = pageView.pageNumber;
                RectF relocateRect = readerView.relocateRect;
                relocateRect.set(rect);
                readerView.relocatePage = pageNumber;
                // The relocate target is dropped after a second.
                readerView.postDelayed(relocateRect::setEmpty, 1000L);
            }
        }
    }

    /**
     * Moves the markers onto the first and last selected lines while keeping the markers' widths.
     * A start marker 4 wide with a first line starting at 30 spans 30 to 34. The drawn handles are
     * rebuilt in every case, even when the alignment was skipped.
     */
    public final void updateSelectRects() {
        if(currentBlock != null && !selectedRects.isEmpty() && !selectStartRect.isEmpty() && !selectEndRect.isEmpty() && mode == EditMode.SELECT_TEXT) {
            RectF firstRect = selectedRects.get(0);
            RectF lastRect = selectedRects.get(selectedRects.size() - 1);
            selectStartRect.set(firstRect.left, firstRect.top, firstRect.left + selectStartRect.width(), firstRect.bottom);
            selectEndRect.set(lastRect.right - selectEndRect.width(), lastRect.top, lastRect.right, lastRect.bottom);
        }
        float scale = view.getEditorScale();
        updateLeftHandles(scale, selectStartRect);
        updateRightHandles(scale, selectEndRect);
    }

    /**
     * A refresh with -1 for page, block and image is sent only if a block or image was selected.
     */
    public final void exitEditing() {
        setMode(EditMode.NONE);
        if (currentBlock != null || currentImage != null) {
            view.applyRefresh(new RefreshRequest(view, -1, -1, -1));
        }
        BlockTransformer.getInstance().reset();
        clearBlockSelection();
        clearImageSelection();
        view.invalidate();
    }

    public final void redraw() {
        view.refreshEditorOverlay();
    }

    public final void notifySelectInfo(final EditAction action) {
        if (currentBlock == null) {
            return;
        }
        if (selectInfo == null) {
            return;
        }
        if (page != null) {
            page.onSelectInfoChanged(action, selectInfo);
        }
    }

    public final void notifyFontInfo(final EditAction action) {
        if (currentBlock == null) {
            return;
        }
        if (fontInfo == null) {
            return;
        }
        if (page != null) {
            page.onFontInfoChanged(action, fontInfo);
        }
    }

    public final void notifyAdjustSelectInfo(final EditAction action) {
        if (currentBlock == null) {
            return;
        }
        if (adjustSelectInfo == null) {
            return;
        }
        if (page != null) {
            page.onSelectInfoChanged(action, adjustSelectInfo);
        }
    }

    public final void computeScaledBlockRect() {
        if (currentBlock == null || currentBlock.getRect().isEmpty() || selectedRects.isEmpty()) {
            return;
        }
        final RectF scaledRect = new RectF(currentBlock.getRect());
        if (page != null) {
            final float editorScale = view.getEditorScale();
            scaledRect.left *= editorScale;
            scaledRect.top *= editorScale;
            scaledRect.right *= editorScale;
            scaledRect.bottom *= editorScale;
        }
    }

    /**
     * Leaves typing for block adjust. It does nothing without an editor view. blockTouched becomes
     * true only when entering from a mode other than ADJUST_TEXT_BLOCK or EDIT_TEXT. From
     * EDIT_TEXT the block is reloaded with REFRESH_STATE.
     */
    public final void enterAdjustMode() {
        final EditorView editorView = view.getEditorView();
        if (editorView == null) {
            return;
        }
        editorView.clearAndDisable();
        editorView.hideKeyboard();
        clearRects();
        blockTouched = (mode != EditMode.ADJUST_TEXT_BLOCK && mode != EditMode.EDIT_TEXT);
        if (mode == EditMode.EDIT_TEXT) {
            this.setMode(EditMode.ADJUST_TEXT_BLOCK);
            final BlockEntity block = currentBlock;
            if (block != null) {
                final int pageIndex = this.pageIndex;
                postTask(new LoadBlockTask(this, pageIndex, block, false, EditAction.REFRESH_STATE));
            }
        }
        if (mode == EditMode.ADJUST_TEXT_BLOCK) {
            this.redraw();
        }
    }

    public final RectF getEditBox() {
        return editBox;
    }

    /**
     * Moves one selection marker to the character at the given point. Pass only start to move the
     * start marker or only end to move the end marker. If both are given, the end's lookup result
     * is used for the start marker. If no character is found, the selection is redrawn between the
     * markers it already has.
     */
    public final void selectBlock(final int pageNumber, final PointF start, final PointF end) {
        final BlockEntity block = currentBlock;
        final ZjPDFCore.SelectInfo info = selectInfo;
        postTask(new TimedTask() {
            @Override
            public int getPriority() {
                return 80;
            }

            @Override
            public void run() {
                if (core != null) {
                    if (!(isInvalidPage(pageNumber) || pageNumber != pageIndex)) {
                        if (mode == EditMode.SELECT_TEXT) {
                            if (block != null && block == currentBlock) {
                                if (info == null) {
                                    return;
                                }
                                if (start == null && end == null) {
                                    return;
                                }
                                RectF rect = new RectF();
                                if (start != null) {
                                    // The probe is shifted 10% of minSize outward from the point,
                                    // and the point itself is tried if that finds nothing.
                                    rect = core.locateCharFromPoint(pageNumber, new PointF(start.x - info.minSize * 0.1F, start.y), block.index, true);
                                    if (rect == null) {
                                        rect = core.locateCharFromPoint(pageNumber, start, block.index, true);
                                    }
                                }
                                if (end != null) {
                                    rect = core.locateCharFromPoint(pageNumber, new PointF(end.x + info.minSize * 0.1F, end.y), block.index, true);
                                    if (rect == null) {
                                        rect = core.locateCharFromPoint(pageNumber, end, block.index, true);
                                    }
                                }
                                if (rect != null) {
                                    if (!rect.isEmpty()) {
                                        // The dragged end moves onto the character found.
                                        final RectF found = rect;
                                        // A non-null start moves the start marker and otherwise
                                        // the end marker. notifySelection then asks the core for
                                        // the new area.
                                        mainHandler.post(() -> {
                                            (start != null ? selectStartRect : selectEndRect).set(found);
                                            updateSelectRects();
                                            notifySelection();
                                            view.invalidate();
                                        });
                                        return;
                                    }
                                }
                                // The selection is drawn again between its ends.
                                mainHandler.post(() -> showSelection(null));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true when the caret, the end marker or the block (when includeBlock is set) is
     * already visible enough on screen. Otherwise it requests a relocation through notifyViewport
     * and returns false. It also returns false when the view is detached or its parent is not a
     * PDFReaderView.
     */
    public final boolean ensureVisible(final boolean includeBlock) {
        if (view.isAttachedToWindow() && view.getParent() instanceof PDFReaderView) {
            final PDFReaderView pdfReaderView = (PDFReaderView) view.getParent();
            final RelocationOffsetConfig onRelocationOffsetConfig = pdfReaderView.getOnRelocationOffsetConfig();
            final int offset = onRelocationOffsetConfig != null ? ((OffsetConfig) onRelocationOffsetConfig).getOffset() : 0;
            // The reader's bottom is reduced by the configured offset, and visibleHeight never
            // drops below 0.
            int visibleHeight = Math.max(pdfReaderView.getMeasuredHeight() - offset, 0);

            this.parentBounds.set(0.0F, 0.0F, pdfReaderView.getMeasuredWidth(), (float) visibleHeight);
            this.viewBounds.set(
                    (float) view.getLeft(),
                    (float) view.getTop(),
                    (float) view.getRight(),
                    (float) view.getBottom()
            );
            if (RectF.intersects(this.parentBounds, this.viewBounds)) {
                // Part of this page that is actually on screen, in page coordinates
                this.viewBounds.set(
                        0.0F,
                        0.0F,
                        (float) view.getMeasuredWidth(),
                        (float) view.getMeasuredHeight()
                );
                // Turns the view's full size into the part that is on screen, in the view's own
                // pixels. A view at top -300 and 2000 tall, in a reader 1000 high, keeps 300 to
                // 1300 vertically.
                if (view.getLeft() < 0) {
                    viewBounds.left -= (float) view.getLeft();
                }
                if (view.getTop() < 0) {
                    viewBounds.top -= (float) view.getTop();
                }
                if (view.getRight() > pdfReaderView.getMeasuredWidth()) {
                    viewBounds.right -= (float) (view.getRight() - pdfReaderView.getMeasuredWidth());
                }
                if (view.getBottom() > visibleHeight) {
                    viewBounds.bottom -= (float) (view.getBottom() - visibleHeight);
                }

                float scale = view.getEditorScale();
                visibleRect.setEmpty();
                if(mode == EditMode.EDIT_TEXT && !editBox.isEmpty()) {
                    visibleRect.set(editBox.left * scale, editBox.top* scale, editBox.right* scale, editBox.bottom* scale);
                }else if(mode == EditMode.SELECT_TEXT && !selectEndRect.isEmpty()) {
                    visibleRect.set(selectEndRect.left* scale, selectEndRect.top * scale, selectEndRect.right* scale, selectEndRect.bottom* scale);
                } else if (includeBlock && mode == EditMode.ADJUST_TEXT_BLOCK && currentBlock != null) {
                    visibleRect.set(
                            currentBlock.getRect().left * scale,
                            currentBlock.getRect().top * scale,
                            currentBlock.getRect().right * scale,
                            currentBlock.getRect().bottom * scale
                    );
                }

                if (!visibleRect.isEmpty()) {
                    hoverClamp(false);
                    // Relocation is needed when a target that fits inside the visible part is not
                    // fully inside it. It is also needed when a target wider or taller than that
                    // part has its centre outside it, or, for a block being adjusted, does not
                    // overlap it at all.
                    if (
                            ((this.viewBounds.width() > this.visibleRect.width() && this.viewBounds.height() > this.visibleRect.height())
                                    && !this.viewBounds.contains(this.visibleRect))
                                    || (this.viewBounds.width() < this.visibleRect.width()
                                    && (!this.viewBounds.contains(this.visibleRect.centerX(), this.visibleRect.centerY())
                                    && mode != EditMode.ADJUST_TEXT_BLOCK || !RectF.intersects(this.viewBounds, this.visibleRect)
                                    && mode == EditMode.ADJUST_TEXT_BLOCK))
                                    || (this.viewBounds.height() < this.visibleRect.height()
                                    && (!this.viewBounds.contains(this.visibleRect.centerX(), this.visibleRect.centerY())
                                    && mode != EditMode.ADJUST_TEXT_BLOCK || !RectF.intersects(this.viewBounds, this.visibleRect)
                                    && mode == EditMode.ADJUST_TEXT_BLOCK))
                    ) {
                        this.notifyViewport(includeBlock);
                        return false;
                    }
                }

                return true;
            }
        }
        this.notifyViewport(includeBlock);
        return false;
    }

    /**
     * Starts typing. In EDIT_TEXT or SELECT_TEXT it brings the caret or end marker into view and
     * shows the keyboard. In any other mode it puts the caret after the block's last character. In
     * ADJUST_TEXT_BLOCK it redraws the overlay first.
     */
    public final void startEditing() {
        EditorView editorView = this.view.getEditorView();
        if (editorView == null) {
            return;
        }
        if (mode == EditMode.ADJUST_TEXT_BLOCK) {
            redraw();
        }
        if (mode == EditMode.EDIT_TEXT || mode == EditMode.SELECT_TEXT) {
            this.visibleRect.setEmpty();
            if(mode == EditMode.EDIT_TEXT && !editBox.isEmpty()) {
                this.visibleRect.set(editBox);
            }else if(mode == EditMode.SELECT_TEXT && !selectEndRect.isEmpty()) {
                this.visibleRect.set(selectEndRect);
            }
            if (!this.visibleRect.isEmpty()) {
                this.hoverClamp(true);
                final PDFPageView hostPageView = this.view;
                final RectF targetRect = this.visibleRect;
                final ViewParent parent = hostPageView.getParent();
                if (parent instanceof PDFReaderView) {
                    final PDFReaderView host = (PDFReaderView)parent;
                    final int pageNumber = hostPageView.pageNumber;
                    final RectF pendingRect = host.relocateRect;
                    pendingRect.set(targetRect);
                    host.relocatePage = pageNumber;
                    host.postDelayed(pendingRect::setEmpty, 1000L);
                }
            }
            editorView.clearAndDisable();
            editorView.showKeyboard();
            editorView.enable();
            return;
        }
        // -1 for both coordinates fails the x >= 0 test, so the caret goes after the last
        // character, and true suppresses onFocusRequested.
        focusLastChar(this.pageIndex, -1, -1, true);
    }

    /**
     * Clears the editor, then posts a task that places the caret at (x, y), or after the last
     * character when the point is negative or no character is found there. The task then rebuilds
     * the caret's geometry. It runs only while the block and page are unchanged. With flag false
     * the page also gets onFocusRequested.
     */
    public final void focusLastChar(final int pageIndex, final float x, final float y, final boolean flag) {
        final EditorView editorView = view.getEditorView();
        if (editorView == null) {
            return;
        }
        editorView.clearAndDisable();
        final BlockEntity block = currentBlock;
        postTask(new TimedTask() {
            @Override
            public int getPriority() {
                // Priority 94, higher than the 80 and 90 the other tasks here use.
                return 94;
            }

            @Override
            public void run() {
                if (core != null) {
                    if (block != null) {
                        if (block == currentBlock) {
                            if (pageIndex == PdfActivity.this.pageIndex) {
                                // Without a usable tap point on a character, put the cursor after the last one
                                if (!(x >= 0) || !(y >= 0)
                                        || core.locateCharFromPoint(pageIndex, new PointF(x, y), block.index) == null) {
                                    core.editorFocusLastChar(pageIndex, block.index);
                                }
                                if (!flag) {
                                    if (page != null) {
                                        page.onFocusRequested();
                                    }
                                }
                                updateHandles(PdfActivity.this);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Tests only the four corner squares that selectBlockRect builds, in page units.
     */
    public final boolean isOnHandle(final float x, final float y) {
        return topLeftHandle.contains(x, y) || topRightHandle.contains(x, y) ||
                bottomLeftHandle.contains(x, y) || bottomRightHandle.contains(x, y);
    }

    /**
     * True while any drag is in progress: the caret, a block adjust or edge, or either selection
     * marker.
     */
    public final boolean isBusy() {
        return dragging || adjusting || selectedBlockFlag || draggingRightFlag ||
                movingLeftEdge || movingRightEdge || movingTopEdge || movingBottomEdge;
    }

    /** The lines of the current block, sorted top to bottom, left to right, with copies to select from. */
    public final void setBlockRects(RectF[] rects) {
        // Null or empty input keeps the previous lines.
        if (rects == null || rects.length == 0) {
            return;
        }
        blockRects.clear();
        java.util.Collections.addAll(blockRects, rects);
        // Sorting by top and then left gives line order, which the selection code depends on when
        // it takes the first and last kept lines as the ends.
        java.util.Collections.sort(blockRects, (a, b) -> a.top != b.top ? Float.compare(a.top, b.top) : Float.compare(a.left, b.left));
        blockRectsCopy.clear();
        for (RectF rect : blockRects) {
            blockRectsCopy.add(new RectF(rect));
        }
        view.invalidate();
    }

    /** Shows a selection's line areas (null: the block's lines between its two ends; UiUpdateTask kind 1 shows one with new ends). */
    public final void showSelection(RectF[] areas) {
        // Given areas, they become the selection in sorted order. Given null, the lines between
        // the markers' centres are copied and the first and last are trimmed to the markers.
        // Either way the markers are then realigned to the ends.
        selectedRects.clear();
        if (areas != null) {
            java.util.Collections.addAll(selectedRects, areas);
            java.util.Collections.sort(selectedRects, (a, b) -> a.top != b.top ? Float.compare(a.top, b.top) : Float.compare(a.left, b.left));
        } else {
            for (int i = 0; i < blockRects.size() && i < blockRectsCopy.size(); i++) {
                RectF rect = blockRects.get(i);
                if (rect.bottom < selectStartRect.centerY() || rect.top > selectEndRect.centerY()) {
                    continue;
                }
                RectF copy = blockRectsCopy.get(i);
                copy.set(rect);
                selectedRects.add(copy);
            }
            if (!selectedRects.isEmpty()) {
                selectedRects.get(0).left = selectStartRect.left;
                selectedRects.get(selectedRects.size() - 1).right = selectEndRect.right;
            }
        }
        updateSelectRects();
        view.invalidate();
    }

    /**
     * True if the point is within margin of any of the block's lines.
     */
    public final boolean isNearBlockRect(float x, float y, float margin) {
        boolean near = false;
        for (RectF rectF : blockRects) {
            if(containsWithMargin(x, y, margin, rectF)) {
                near = true;
                break;
            }
        }
        return near;
    }

    /** The selection's ends as the reader view's focus info shows them (notifySelection, PreviewTask kind 4). */
    public final void scaleSelectedRect() {
        // Hands both markers to the reader view's focus info when the parent is a PDFReaderView
        // that has one.
        final ViewParent parent = view.getParent();
        if (parent instanceof PDFReaderView) {
            final TextEditorFocusInfo focusInfo = ((PDFReaderView) parent).textEditorFocusInfo;
            if (focusInfo != null) {
                focusInfo.setSelectRects(selectStartRect, selectEndRect);
            }
        }
    }

    /** notifySelection's task: PreviewTask kind 4 shows the selection it finds on its outer editor. */
    public abstract class SelectionCallback extends TimedTask {
        /**
         * Gives code outside this class access to the editor instance that created the task.
         */
        public final PdfActivity getOuter() {
            return PdfActivity.this;
        }
    }

    /** A text selection to draw again once the page's blocks are read (UiTaskRunner kind 5): its page view and its two ends. */
    public PendingSelection pendingSelection;

    /**
     * An immutable holder: all three fields are final and set only by the constructor.
     */
    public static final class PendingSelection {
        public final PDFPageView pageView;
        public final android.graphics.PointF first;
        public final android.graphics.PointF second;

        public PendingSelection(PDFPageView pageView, android.graphics.PointF first, android.graphics.PointF second) {
            this.pageView = pageView;
            this.first = first;
            this.second = second;
        }
    }

    /** The adjusted block's style is applied on its page (app.task.ActionTask kind 5), with the adjust selection info. */
    public final void applyAdjustPageStyle(final EditAction action) {
        // The page, block and info are read now, so the task's identity checks compare against the
        // state at the time of this call.
        applyAdjustStyle(pageIndex, currentBlock, action, adjustSelectInfo);
    }

    /** Draws the page again once edit mode is left (lambdas.ActionTask kind 5). */
    public final void refresh() {
        // Only invalidates the page view, which redraws on its next frame.
        view.invalidate();
    }
}
