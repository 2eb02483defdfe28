package app.pdf.tasks;

import ixmeren.ActionRunnable;
import app.ui.tasks.ActionTask;

/**
 * 删除字符
 */
public final class DeleteCharTask extends TimedTask {
    public final PageTextEditor editor;
    public final int blockIndex;

    public DeleteCharTask(PageTextEditor editor, int blockIndex) {
        this.editor = editor;
        this.blockIndex = blockIndex;
    }

    @Override
    public int getPriority() {
        return 97;
    }

    @Override
    public void run() {
        // Runs only in edit or select mode on the current, valid page.
        if (editor.core == null || editor.pageIndex < 0) return;
        if (PageTextEditor.isInvalidPage(blockIndex) || blockIndex != editor.pageIndex) return;
        if (editor.mode != EditMode.EDIT_TEXT && editor.mode != EditMode.SELECT_TEXT) return;
        boolean deleteSelect = false, deleteChar = false;
        // Select mode deletes the whole selection; edit mode deletes one character at the cursor.
        // Both save.
        if (editor.mode == EditMode.SELECT_TEXT) {
            editor.core.editorDeleteSelectCharsAndSave(blockIndex);
            deleteSelect = true;
        }

        if (editor.mode == EditMode.EDIT_TEXT) {
            editor.core.editorDeleteCharAndSave(blockIndex);
            deleteChar = true;
        }

        if (deleteSelect || deleteChar) {
            editor.mainHandler.post(new ActionRunnable(this, 9));
        }

        // An undo step is recorded even though the mode guard above ensures a deletion has
        // happened.
        editor.core.recordEditorTextOrImageAction(blockIndex);//文字或图片编辑撤销

        PageTextEditor.invalidateView(editor);

        if (editor.mode == EditMode.SELECT_TEXT) {
            editor.mainHandler.post(new ActionTask(this, 7));
        }
        PageTextEditor.selectBlockAt(editor, blockIndex);
    }
}
