/*
 * Reads the core's current selection as text and, when it is non-empty, posts an ActionRunnable
 * carrying it to the main thread. Nothing happens when there is no core or no current block.
 */
package app.pdf.tasks;


/**
 * 复制选中文本
 */
public final class CopySelectionTask extends TimedTask {
    public final PdfActivity editor;

    public CopySelectionTask(PdfActivity editor) {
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
        if (text != null && !text.isEmpty()) {
            // app.ui.tasks.ActionRunnable kind 8: the text goes on the clipboard.
            editor.mainHandler.post(new app.ui.tasks.ActionRunnable(8, this, text));
        }
    }
}
