package app.pdf.tasks;

import app.tasks.ActivityActionRunnable;
import app.ui.tasks.DeferredActionRunner;

/**
 * 删除选中字符
 */
public final class DeleteSelectionTask extends TimedTask {
    public final PageTextEditor editor;
    public final int blockIndex;

    public DeleteSelectionTask(PageTextEditor editor, int blockIndex) {
        this.editor = editor;
        this.blockIndex = blockIndex;
    }

    @Override
    public int getPriority() {
        return 80;
    }

    @Override
    public void run() {
        if (editor.core == null || PageTextEditor.isInvalidPage(blockIndex)) return;
        if (blockIndex != editor.pageIndex) {
            return;
        }
        // Runs only with a non-empty selection in select mode.
        if (editor.mode != EditMode.SELECT_TEXT || editor.selectedRects.isEmpty()) return;

        // Save, UI notification and undo recording follow in this order; the block is reselected
        // last so the editor shows the updated text.
        editor.core.editorDeleteSelectCharsAndSave(blockIndex);
        editor.mainHandler.post(new ActivityActionRunnable(this, 15));

        editor.core.recordEditorTextOrImageAction(blockIndex);//文字或图片编辑撤销

        PageTextEditor.invalidateView(editor);

        editor.mainHandler.post(new DeferredActionRunner(this, 11));
        PageTextEditor.selectBlockAt(editor, blockIndex);
    }
}
