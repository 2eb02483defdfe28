package app.pdf.tasks;

import lib.editor.pdfeditor.ZjPDFCore;

/**
 * Reads the style of a block just picked (its size and colour), kept as adjustSelectInfo and
 * reported to the page; with select set the caret goes after its last character.
 */
public final class LoadBlockTask extends TimedTask {
    public final PdfActivity editor;
    public final int pageIndex;
    public final BlockEntity block;
    public final boolean select;
    public final EditAction action;

    public LoadBlockTask(PdfActivity editor, int pageIndex, BlockEntity block, boolean select, EditAction action) {
        this.editor = editor;
        this.pageIndex = pageIndex;
        this.block = block;
        this.select = select;
        this.action = action;
    }

    @Override
    public int getPriority() {
        return 90;
    }

    @Override
    public void run() {
        if (editor.core == null || PdfActivity.isInvalidPage(pageIndex) || pageIndex != editor.pageIndex
                || block != editor.currentBlock) {
            return;
        }
        editor.core.editorSelectBlock(pageIndex, block.index, false);
        if (select) {
            editor.core.editorFocusLastChar(pageIndex, block.index);
        }
        final ZjPDFCore.SelectInfo info = editor.core.editorGetSelectInfo();
        editor.mainHandler.post(() -> {
            if (block == editor.currentBlock) {
                editor.adjustSelectInfo = info;
                // Until text is selected, the block's style stands for the selection's (a long
                // press selects a word from it).
                if (editor.selectInfo == null) {
                    editor.selectInfo = info;
                }
                editor.notifyAdjustSelectInfo(action);
            }
        });
    }
}
