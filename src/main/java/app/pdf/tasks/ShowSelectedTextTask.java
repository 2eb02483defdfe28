/*
 * Reads the selection as text on the task's thread and posts a ShowSelectedTextRunnable with it.
 * It stops when there is no core, the mode is not SELECT_TEXT, nothing is selected, or the text is
 * null or empty.
 */
package app.pdf.tasks;

/**
 * 显示选择文本
 */
public final class ShowSelectedTextTask extends TimedTask {
    public final PdfActivity editor;
    public final boolean showAll;

    public ShowSelectedTextTask(PdfActivity editor, boolean showAll) {
        this.editor = editor;
        this.showAll = showAll;
    }

    @Override
    public int getPriority() {
        return 80;
    }

    @Override
    public void run() {
        if (editor.core == null || editor.mode != EditMode.SELECT_TEXT || editor.selectedRects.isEmpty()) return;
        String selectTxt = editor.core.editorSelectToString();
        if (selectTxt == null || selectTxt.isEmpty()) return;

        editor.mainHandler.post(new ShowSelectedTextRunnable(this, showAll, selectTxt));
    }
}
