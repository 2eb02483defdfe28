/*
 * Applies a dragged text block's offset to the page. The constructor keeps the page, block index
 * and offset; run checks the editor still has a core and still shows that page. It then moves the
 * block, saves the page's content and records the edit, and only then redraws the view and
 * refreshes the block's entry.
 */
package app.pdf.tasks;

/** Moves a text block by the offset it was dragged, and writes it into the page. */
public final class HandleAnimatorUpdater extends TimedTask {
    public final PdfActivity editor;
    public final int pageIndex;
    public final int blockIndex;
    public final float offsetX;
    public final float offsetY;

    public HandleAnimatorUpdater(PdfActivity editor, int pageIndex, int blockIndex, float offsetX, float offsetY) {
        this.editor = editor;
        this.pageIndex = pageIndex;
        this.blockIndex = blockIndex;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public int getPriority() {
        return 90;
    }

    @Override
    public void run() {
        // A drag posted before the editor turned to another page is dropped rather than moving a
        // block there.
        if (editor.core == null || PdfActivity.isInvalidPage(pageIndex) || pageIndex != editor.pageIndex) {
            return;
        }
        editor.core.editorMoveBlock(pageIndex, blockIndex, offsetX, offsetY);
        editor.core.editorSaveContent(pageIndex);
        editor.core.recordEditorTextOrImageAction(pageIndex);
        PdfActivity.invalidateView(editor);
        editor.updateBlockAt(blockIndex, null);
    }
}
