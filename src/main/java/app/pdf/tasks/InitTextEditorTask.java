package app.pdf.tasks;

import app.callbacks3.UiTaskRunner;
import dispatch.PostActionRunnable;
import handlers.Callback;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * 初始化文字编辑器
 */
public final class InitTextEditorTask extends TimedTask {
    public final PageTextEditor editor;
    public final int blockIndex;

    public InitTextEditorTask(PageTextEditor editor, int blockIndex) {
        this.editor = editor;
        this.blockIndex = blockIndex;
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public void run() {
        // On a stale or invalid page the listeners are cleared, so nothing is notified for an
        // editor that did not start.
        if (editor.core == null || PageTextEditor.isInvalidPage(blockIndex) || blockIndex != editor.pageIndex) {
            editor.viewListener = null;
            editor.relocationListener = null;
            return;
        }

        ArrayList<BlockEntity> blockList = new ArrayList<>();
        // The page's edit handle must be initialised before editability or blocks are queried.
        editor.core.initTextEditorHandle(blockIndex);
        editor.multiSelectEnabled = editor.core.editorPageEditable(blockIndex);
        int len = editor.core.editorGetBlockLen(blockIndex);
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                RectF bounds = editor.core.editorGetBlockBox(blockIndex, i);
                // A missing box still yields an entry with an empty rect, keeping list index equal
                // to block index.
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
                editor.mainHandler.post(new UiTaskRunner(5, this, blockList));
        } else {
            editor.mainHandler.post(new Callback(this, 11));
        }
        // This final UI action is posted in both cases.
        editor.mainHandler.post(new PostActionRunnable(this, 10));
    }
}
