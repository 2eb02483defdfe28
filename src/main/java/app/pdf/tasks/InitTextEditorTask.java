/*
 * Prepares the core's text editor for a page and publishes its blocks. It initialises the editor
 * handle, stores whether the page is editable in multiSelectEnabled, builds one BlockEntity per
 * core block and installs the list on the main thread. If the core is missing or the page is not
 * the current one, it clears both listeners at once and builds nothing.
 */
package app.pdf.tasks;


import android.graphics.RectF;

import java.util.ArrayList;

/**
 * 初始化文字编辑器
 */
public final class InitTextEditorTask extends TimedTask {
    public final PdfActivity editor;
    public final int blockIndex;

    public InitTextEditorTask(PdfActivity editor, int blockIndex) {
        this.editor = editor;
        this.blockIndex = blockIndex;
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public void run() {
        // On this early exit the listeners are cleared directly on this thread. On success,
        // relocationListener is cleared by a posted runnable instead.
        if (editor.core == null || PdfActivity.isInvalidPage(blockIndex) || blockIndex != editor.pageIndex) {
            editor.viewListener = null;
            editor.relocationListener = null;
            return;
        }

        ArrayList<BlockEntity> blockList = new ArrayList<>();
        editor.core.initTextEditorHandle(blockIndex);
        editor.multiSelectEnabled = editor.core.editorPageEditable(blockIndex);
        int len = editor.core.editorGetBlockLen(blockIndex);
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                RectF bounds = editor.core.editorGetBlockBox(blockIndex, i);
                if (bounds != null) {
                    boolean vertical = editor.core.editorIsBlockVertical(blockIndex, i);
                    int line = editor.core.editorGetBlockAlignment(blockIndex, i);
                    blockList.add(new BlockEntity(i, bounds, vertical, line));
                } else {
                    boolean vertical = editor.core.editorIsBlockVertical(blockIndex, i);
                    int line = editor.core.editorGetBlockAlignment(blockIndex, i);
                    // A null box still yields an entry with an empty RectF, so list position i
                    // always equals core block index i.
                    blockList.add(new BlockEntity(i, new RectF(), vertical, line));
                }
            }
            if (!blockList.isEmpty())
                // The page's blocks.
                editor.mainHandler.post(() -> {
                    editor.blockList = blockList;
                    editor.view.invalidate();
                });
        } else {
            // A page without text has no blocks.
            editor.mainHandler.post(() -> editor.blockList = new ArrayList<>());
        }
        // This final UI action is posted in both cases.
        // The page's relocation listener is done with.
        editor.mainHandler.post(() -> editor.relocationListener = null);
    }
}
