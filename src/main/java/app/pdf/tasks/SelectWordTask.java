/*
 * Selects the word under a long-press point. After checking that the core, page, mode, selectInfo
 * and current block still match, it finds the character at the point and asks the core for the
 * enclosing word. It then finds the characters just inside the word's left and right edges. On
 * success it posts an ApplySelectionRunnable with the three rectangles. If no word or edge
 * character is found, it posts a TaskRunnable carrying the character rectangle instead.
 */
package app.pdf.tasks;

import app.callbacks2.ListenerAdapter2;
import app.dispatch3.TaskRunnable;

import android.graphics.PointF;
import android.graphics.RectF;

import lib.editor.pdfeditor.ZjPDFCore;

/**
 * 选择词语位置
 */
public final class SelectWordTask extends TimedTask {
    public final ZjPDFCore.SelectInfo selectInfo;
    public final PdfActivity editor;
    public final BlockEntity blockInfo;

    public final PointF point;
    public final int blockIndex;

    public final RectF bounds;
    public final ListenerAdapter2 callback;

    public SelectWordTask(PdfActivity editor, int blockIndex, ZjPDFCore.SelectInfo selectInfo, BlockEntity blockInfo, PointF point, ListenerAdapter2 callback, RectF bounds) {
        this.editor = editor;
        this.blockIndex = blockIndex;
        this.selectInfo = selectInfo;
        this.blockInfo = blockInfo;
        this.point = point;
        this.callback = callback;
        this.bounds = bounds;
    }

    @Override
    public int getPriority() {
        return 80;
    }

    @Override
    public void run() {
        if (editor.core == null || PdfActivity.isInvalidPage(blockIndex)) return;
        if (blockIndex != editor.pageIndex) {
            return;
        }
        if (editor.mode == EditMode.NONE) return;
        if (selectInfo == null) return;
        if (blockInfo == null || blockInfo != editor.currentBlock) return;

        RectF charRect = editor.core.locateCharFromPoint(blockIndex, point, blockInfo.index, true);
        if (charRect == null) {
            // When no character is at the point, EDIT_TEXT mode locates again at the centre of a
            // non-empty bounds, but the task still ends here without posting anything.
            if (editor.mode == EditMode.EDIT_TEXT && !bounds.isEmpty()) {
                editor.core.locateCharFromPoint(blockIndex, new PointF(bounds.centerX(), bounds.centerY()), blockInfo.index, true);
            }
            return;
        }
        RectF wordRect = editor.core.editorSelectWord();
        if (wordRect == null) {
            editor.mainHandler.post(new TaskRunnable(3, this, charRect, callback));
            return;
        }
        // The edge probes sit 10% of minSize inside the word box, on its vertical centre. For
        // example, a word from x=100 to x=160 with minSize 20 probes x=102 and x=158.
        RectF startRect = editor.core.locateCharFromPoint(blockIndex, new PointF(wordRect.left + selectInfo.minSize * 0.1f, wordRect.centerY()), blockInfo.index, true);
        RectF endRect = editor.core.locateCharFromPoint(blockIndex, new PointF(wordRect.right - selectInfo.minSize * 0.1f, wordRect.centerY()), blockInfo.index, true);
        if (startRect == null || endRect == null) {
            editor.mainHandler.post(new TaskRunnable(3, this, charRect, callback));
            return;
        }
        editor.mainHandler.post(new ApplySelectionRunnable(this, startRect, endRect, wordRect, callback));
    }
}
