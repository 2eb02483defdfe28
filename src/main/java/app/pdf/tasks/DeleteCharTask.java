/*
 * Deletes at the caret of the current block. In SELECT_TEXT mode it removes the selected
 * characters; in EDIT_TEXT mode it removes one character, and the core saves either change. It
 * then records undo, redraws, posts a switch from selecting back to typing and reselects the
 * block.
 */
package app.pdf.tasks;


/**
 * 删除字符
 */
public final class DeleteCharTask extends TimedTask {
    public final PdfActivity editor;
    public final int blockIndex;

    public DeleteCharTask(PdfActivity editor, int blockIndex) {
        this.editor = editor;
        this.blockIndex = blockIndex;
    }

    @Override
    public int getPriority() {
        return 97;
    }

    @Override
    public void run() {
        if (editor.core == null || editor.pageIndex < 0) return;
        if (PdfActivity.isInvalidPage(blockIndex) || blockIndex != editor.pageIndex) return;
        if (editor.mode != EditMode.EDIT_TEXT && editor.mode != EditMode.SELECT_TEXT) return;
        boolean deleteSelect = false, deleteChar = false;
        // Given the mode guard above, one of the two flags is set for either allowed mode.
        if (editor.mode == EditMode.SELECT_TEXT) {
            editor.core.editorDeleteSelectCharsAndSave(blockIndex);
            deleteSelect = true;
        }

        if (editor.mode == EditMode.EDIT_TEXT) {
            editor.core.editorDeleteCharAndSave(blockIndex);
            deleteChar = true;
        }

        if (deleteSelect || deleteChar) {
            // The page is drawn again.
            editor.mainHandler.post(() -> editor.view.invalidate());
        }

        editor.core.recordEditorTextOrImageAction(blockIndex);//文字或图片编辑撤销

        PdfActivity.invalidateView(editor);

        // Mode is read again after the delete, so the switch back to typing is posted only if the
        // editor is still selecting at this point.
        if (editor.mode == EditMode.SELECT_TEXT) {
            // Back to typing.
            editor.mainHandler.post(() -> PdfActivity.enterEditMode(editor));
        }
        PdfActivity.selectBlockAt(editor, blockIndex);
    }
}
