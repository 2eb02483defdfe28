/*
 * Background task that turns a touch point into a character of the current block. It first checks
 * that the core, page, mode and block still match what the task captured. It then asks the core
 * for the character at the point, or at the centre of the given bounds if the point misses.
 * Finally it clears the typed-text box on the main thread and updates the selection handles on
 * this thread.
 */
package app.pdf.tasks;

import android.graphics.PointF;
import android.graphics.RectF;


/**
 * 根据坐标定位字符
 */
public final class CharLocateTask extends TimedTask {
    public final PdfActivity editor;
    public final BlockEntity blockInfo;

    public final int blockIndex;

    public final float pointX;
    public final float pointY;
    public final RectF boundsRect;

    public CharLocateTask(PdfActivity editor, int blockIndex, BlockEntity blockInfo, float x, float y, RectF boundsRect) {
        this.editor = editor;
        this.blockIndex = blockIndex;
        this.blockInfo = blockInfo;
        this.pointX = x;
        this.pointY = y;
        this.boundsRect = boundsRect;
    }

    @Override
    public int getPriority() {
        return 94;
    }

    @Override
    public void run() {
        if (editor.core == null || PdfActivity.isInvalidPage(blockIndex)) return;
        if (blockIndex != editor.pageIndex) {
            return;
        }
        if (editor.mode == EditMode.NONE) return;
        // This compares object identity, so a block object replaced after the task was queued
        // drops the task even if its index still matches.
        if (blockInfo == null || blockInfo != editor.currentBlock) return;

        PointF docPt = new PointF(pointX, pointY);
        RectF charRect = editor.core.locateCharFromPoint(blockIndex, docPt, blockInfo.index);
        // The task ends without clearing the box or updating handles only when both lookups return
        // null.
        if (charRect == null) {
            charRect = editor.core.locateCharFromPoint(blockIndex, new PointF(boundsRect.centerX(), boundsRect.centerY()), blockInfo.index);
            if (charRect == null) return;
        }
        // UI work is posted to the main thread, while the handle update runs on this task's
        // thread.
        // The typed text box is emptied.
        editor.mainHandler.post(() -> {
            if (editor.view.getEditorView() != null) {
                editor.view.getEditorView().clearAndDisable();
            }
        });
        PdfActivity.updateHandles(editor);
    }
}
