package app.pdf.tasks;

import uitasks.TextActionRunnable;

/**
 * 复制选中文本
 */
public final class CopySelectionTask extends TimedTask {
    public final PageTextEditor editor;

    public CopySelectionTask(PageTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public int getPriority() {
        return 90;
    }

    @Override
    public void run() {
        if (editor.core == null || editor.currentBlock == null) return;
        String text = editor.core.editorSelectToString();
        // Only a non-empty selection is handed to the main thread; null or empty results are
        // ignored.
        if (text != null && !text.isEmpty()) {
            editor.mainHandler.post(new TextActionRunnable(8, this, text));
        }
    }
}
