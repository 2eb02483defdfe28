/*
 * Deletes one text block through the core, records the change for undo and tells the page view. It
 * then rebuilds the editor's block list from the core and swaps it in on the main thread. Because
 * the list is read after the deletion, entries are numbered 0 to len-1 from the core's new state
 * rather than kept from the old list.
 */
package app.pdf.tasks;


import android.graphics.RectF;

import java.util.ArrayList;

/**
 * 删除文字块
 */
public final class DeleteBlockTask extends TimedTask {
    public final PdfActivity editor;

    public final BlockEntity blockInfo;
    public final int blockIndex;

    public DeleteBlockTask(PdfActivity editor, int blockIndex, BlockEntity blockInfo) {
        this.editor = editor;
        this.blockIndex = blockIndex;
        this.blockInfo = blockInfo;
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
        if (blockInfo == null) return;

        // The delete must come before the undo record and the re-read below, since both need to
        // see the block set after removal.
        editor.core.editorDeleteBlockAndSave(blockIndex, blockInfo.index);
        editor.core.recordEditorTextOrImageAction(blockIndex);//文字或图片编辑撤销

        if (editor.page != null)
            editor.page.onBlockDeleted(blockIndex);
        PdfActivity.invalidateView(editor);

        ArrayList<BlockEntity> blockList = new ArrayList<>();
        int len = editor.core.editorGetBlockLen(blockIndex);
        if (len > 0) {
            // A block whose box is null still gets an entry with an empty RectF, so entry i always
            // matches core block i. For example, with len 3 and box 1 null, the list holds three
            // entries and the middle one is empty.
            for (int i = 0; i < len; i++) {
                RectF bounds = editor.core.editorGetBlockBox(blockIndex, i);
                if (bounds != null) {
                    boolean vertical = editor.core.editorIsBlockVertical(blockIndex, i);
                    int line = editor.core.editorGetBlockAlignment(blockIndex, i);
                    blockList.add(new BlockEntity(i, bounds, vertical, line));
                } else {
                    boolean vertical = editor.core.editorIsBlockVertical(blockIndex, i);
                    int line = editor.core.editorGetBlockAlignment(blockIndex, i);
                    blockList.add(new BlockEntity(i, new RectF(), vertical, line));
                }
            }
            if (!blockList.isEmpty())
                // The page's blocks read again.
                editor.mainHandler.post(() -> {
                    editor.clearBlockSelection();
                    editor.blockList = blockList;
                    editor.view.invalidate();
                });
        } else {
            // No blocks are left.
            editor.mainHandler.post(() -> {
                editor.blockList = null;
                editor.view.invalidate();
            });
        }
    }
}
