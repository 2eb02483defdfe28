/*
 * Removes the selected characters from the block on the current page and records the change for
 * undo. It then redraws, posts a switch back to typing and reselects the block.
 */
package app.pdf.tasks;


/**
 * 删除选中字符
 */
public final class DeleteSelectionTask extends TimedTask {
    public final PdfActivity editor;
    public final int blockIndex;

    public DeleteSelectionTask(PdfActivity editor, int blockIndex) {
        this.editor = editor;
        this.blockIndex = blockIndex;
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
        // Nothing is deleted unless the editor is in SELECT_TEXT mode with at least one selected
        // rectangle.
        if (editor.mode != EditMode.SELECT_TEXT || editor.selectedRects.isEmpty()) return;

        editor.core.editorDeleteSelectCharsAndSave(blockIndex);
        // The page is drawn again.
        editor.mainHandler.post(() -> editor.view.invalidate());

        editor.core.recordEditorTextOrImageAction(blockIndex);//文字或图片编辑撤销

        PdfActivity.invalidateView(editor);

        // Back to typing.
        editor.mainHandler.post(() -> PdfActivity.enterEditMode(editor));
        PdfActivity.selectBlockAt(editor, blockIndex);
    }
}
