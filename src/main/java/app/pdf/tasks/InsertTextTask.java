/*
 * Inserts typed code points into the current block. In SELECT_TEXT mode the selection is removed
 * first, without a save. The input is then walked in order: newlines and characters go to the
 * core, while runs of -1 in EDIT_TEXT mode are counted as pending deletions. Those deletions are
 * flushed before the next character, at a newline and at the end. Content is saved and recorded
 * for undo once for the whole batch.
 */
package app.pdf.tasks;


/**
 * 插入文字
 */
public final class InsertTextTask extends TimedTask {
    public final PdfActivity editor;
    public final int blockIndex;

    public final int[] codePoints;

    public InsertTextTask(PdfActivity editor, int blockIndex, int[] codePoints) {
        this.editor = editor;
        this.blockIndex = blockIndex;
        this.codePoints = codePoints;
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
        if (codePoints.length == 0) return;
        if (editor.mode == EditMode.SELECT_TEXT) {
            editor.core.editorDeleteSelectChars(blockIndex);
            // The selection is gone.
            editor.mainHandler.post(() -> editor.clearSelectRects());
        }
        // The page hears of the typing.
        editor.mainHandler.post(() -> {
            if (editor.page != null) {
                editor.page.onTextInput();
            }
        });

        // Example in EDIT_TEXT mode: input {'a', -1, -1, 'b'} inserts a and counts tail up to 2.
        // Before b it calls deleteChars with 2, resets tail if that reports true, then inserts b.
        int n = codePoints.length;
        int i = 0;
        int tail = 0;
        while (i < n) {
            int c = codePoints[i];
            if (c == '\n') {
                // When deleteChars reports true, the font from fontInfo is set again before more
                // input. If it reports false, tail keeps its count and is retried at the next
                // flush.
                if (PdfActivity.deleteChars(editor, blockIndex, tail)) {
                    tail = 0;
                    if (editor.fontInfo != null) // 恢复字体
                        editor.core.editorSetFont(editor.fontInfo);
                }
                editor.core.editorNewline(blockIndex);//换行键
                i++;
            } else if (c == -1 && editor.mode == EditMode.EDIT_TEXT) { // 累计待删除的字符数
                tail++;
                i++;
            } else {
                if (PdfActivity.deleteChars(editor, blockIndex, tail)) {
                    tail = 0;
                    if (editor.fontInfo != null) // 恢复字体
                        editor.core.editorSetFont(editor.fontInfo);
                }
                editor.core.editorInsertChar(blockIndex, c);
                i++;
            }
        }

        if (tail > 0) { // 连续删除
            PdfActivity.deleteChars(editor, blockIndex, tail);
        }

        editor.core.editorSaveContent(blockIndex);
        editor.core.recordEditorTextOrImageAction(blockIndex);//文字或图片编辑撤销

        PdfActivity.invalidateView(editor);
        if (editor.mode == EditMode.SELECT_TEXT)
            // Back to typing.
            editor.mainHandler.post(() -> PdfActivity.enterEditMode(editor));
        PdfActivity.selectBlockAt(editor, blockIndex);
    }
}
