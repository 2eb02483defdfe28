package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.text.TextUtils;
import android.view.View;

import ads.request.StringDecoder;

import app.analytics2.TrackingHelper;
import app.support.DebouncedClickListener;

import folderpath.FolderPathCallback;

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
        FolderPathView.FolderResultListener listener = folderPathView.resultListener;
        if (listener != null) {
            FolderInternalActivity activity = ((FolderPathCallback) listener).activity;
            int entryType = activity.entryType;
            if (entryType == 2) {
                if (!TextUtils.isEmpty(activity.eventLabel)) {
                    TrackingHelper.logEvent(activity, StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""), activity.eventLabel);
                }
            } else if (entryType == 3) {
                TrackingHelper.logEvent(activity, StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""));
            }
            activity.handleFolderPathClick(path, true);
        }
    }
}
