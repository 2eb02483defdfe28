/*
 * Applies an alignment to the current block. It sets the alignment in the core, saves and records
 * undo, then reads back the alignment the core reports into blockInfo.line and the page view.
 * Finally it refreshes the editor according to the mode captured when the task was made.
 */
package app.pdf.tasks;

import lib.editor.pdfeditor.ZjPDFCore;

/**
 * 设置对齐方式
 */
public final class SetAlignmentTask extends TimedTask {
    public final PdfActivity editor;
    public final BlockEntity blockInfo;
    public final ZjPDFCore.Alignment alignment;
    public final int blockIndex;
    public final EditMode mode;

    public SetAlignmentTask(PdfActivity editor, int blockIndex, BlockEntity blockInfo, ZjPDFCore.Alignment alignment, EditMode mode) {
        this.editor = editor;
        this.blockIndex = blockIndex;
        this.blockInfo = blockInfo;
        this.alignment = alignment;
        this.mode = mode;
    }

    @Override
    public int getPriority() {
        return 90;
    }

    @Override
    public void run() {
        if (editor.core == null || PdfActivity.isInvalidPage(blockIndex)) return;
        if (blockIndex != editor.pageIndex) {
            return;
        }
        // This is an identity check, so a block object replaced since the task was queued drops
        // the task.
        if (blockInfo != editor.currentBlock) return;
        editor.core.editorBlockSetAlignment(blockIndex, blockInfo.index, alignment.getAlign());
        editor.core.editorSaveContent(blockIndex);
        editor.core.recordEditorTextOrImageAction(blockIndex);  // 文字或图片编辑撤销
        // The value read back is stored rather than the requested one, so line and the page view
        // match what the core holds.
        final int align = editor.core.editorGetBlockAlignment(blockIndex, blockInfo.index);
        blockInfo.line = align;
        editor.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(editor.page != null)
                    editor.page.updateAlignment(align);
            }
        });
        PdfActivity.invalidateView(editor);

        // 按编辑模式刷新
        switch (mode) {
            case ADJUST_TEXT_BLOCK:
                editor.updateBlockAt(blockInfo.index, null);
                break;
            case EDIT_TEXT:
                PdfActivity.selectBlockAt(editor, blockIndex);
                break;
            case SELECT_TEXT:
                editor.updateBlockAt(blockInfo.index, null);
                PdfActivity.selectAndRelocate(editor, blockIndex, blockInfo.index, null);
                break;
        }
    }
}
