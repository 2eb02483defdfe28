/*
 * Writes a text block's dragged-to box into the page. It uses the same page check as
 * HandleAnimatorUpdater. After resizing it saves the page's content, records the edit, redraws,
 * and refreshes the block's entry at blockIndex.
 */
package app.pdf.tasks;

import android.graphics.RectF;

/** Gives a text block the box its edge was dragged to, and writes it into the page. */
public final class ResizeBlockTask extends TimedTask {
    public final PdfActivity editor;
    public final int pageIndex;
    public final int blockIndex;
    public final RectF rect;

    public ResizeBlockTask(PdfActivity editor, int pageIndex, int blockIndex, RectF rect) {
        this.editor = editor;
        this.pageIndex = pageIndex;
        this.blockIndex = blockIndex;
        this.rect = rect;
    }

    @Override
    public int getPriority() {
        return 90;
    }

    @Override
    public void run() {
        if (editor.core == null || PdfActivity.isInvalidPage(pageIndex) || pageIndex != editor.pageIndex) {
            return;
        }
        // The core is given a copy of the rect, so this task's own rect is not the object passed
        // on.
        editor.core.editorResizeBlock(pageIndex, blockIndex, new RectF(rect));
        editor.core.editorSaveContent(pageIndex);
        editor.core.recordEditorTextOrImageAction(pageIndex);
        PdfActivity.invalidateView(editor);
        editor.updateBlockAt(blockIndex, null);
    }
}
