package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.text.TextUtils;
import android.view.View;

import ads.request.StringDecoder;

import app.analytics2.TrackingHelper;
import app.support.DebouncedClickListener;

import app.folder.listener.FolderResultListener;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class FolderPathClickListener extends DebouncedClickListener {
    public final FolderPathView folderPathView;
    public final String path;

    public FolderPathClickListener(FolderPathView folderPathView, String path) {
        this.folderPathView = folderPathView;
        this.path = path;
    }

    @Override
    public void onSafeClick(View v) {
        FolderPathView.OnPathClickListener listener = folderPathView.resultListener;
        if (listener != null) {
            FolderInternalActivity activity = ((FolderResultListener) listener).activity;
            int entryType = activity.openMode;
            if (entryType == 2) {
                if (!TextUtils.isEmpty(activity.source)) {
                    TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""), activity.source);
                }
            } else if (entryType == 3) {
                TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""));
            }
            activity.handleFolderPathClick(path, true);
        }
    }
}
