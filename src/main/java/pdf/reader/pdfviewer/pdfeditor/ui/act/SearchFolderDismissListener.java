/*
 * When the confirm dialog is dismissed, posts a SearchFolderPollTask with a 200 ms delay and
 * starts recycleSingle for the callback's item on the shared RecycleTask. Because the poll is
 * queued before the recycle call starts, it runs even if the call returns quickly.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import app.pdfviewer.DialogCallbackBase;

import ads.request.StringDecoder.AdHelpers;

import app.recycle.RecycleTask;

import android.content.DialogInterface;

/**
 * 对话框关闭后：延迟检查进度，同时执行任务
 */
public final class SearchFolderDismissListener extends DialogCallbackBase {
    public final SearchFolderDialogCallback callback;

    public SearchFolderDismissListener(SearchFolderDialogCallback callback) {
        super(5);
        this.callback = callback;
    }

    @Override
    public void onDialogDismissed(DialogInterface dialog) {
        callback.activity.handler.postDelayed(new SearchFolderPollTask(this), 200L);
        RecycleTask.Companion.getInstance().recycleSingle(callback.activity,
                AdHelpers.decodeString("DXkYZTZkCGwcdGU=", "DKxLgC6M"),
                callback.item,
                callback.activity);
    }
}
