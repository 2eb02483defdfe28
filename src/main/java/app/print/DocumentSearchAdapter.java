package app.print;

import android.content.Context;

import java.util.ArrayList;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.callbacks2.StringUtils;
import app.filelist.FileListAdapter;
import app.pdffiles.FileItem;

/**
 * File list adapter for search results; select-all toggles between every file and none.
 */
public final class DocumentSearchAdapter extends FileListAdapter {

    public DocumentSearchAdapter(Context context, FileActionListener listener) {
        super(context, listener);
    }

    @Override
    public final ArrayList<FileItem> getFileList() {
        return selectedFiles;
    }

    @Override
    public final void loadFiles() {
        mode = 0;
        ArrayList<FileItem> allFiles = files;
        int size = allFiles.size();
        if (selectedFiles.size() == size) {
            // everything is already selected, so the toggle deselects all
            selectedFiles.clear();
        } else {
            selectedFiles.clear();
            selectedFiles.addAll(allFiles);
            String category = AdHelpers.decodeString("", "");
            String action = AdHelpers.decodeString("", "");
            String label = StringUtils.appendDecoded(new StringBuilder().append(AdHelpers.decodeString("", ""))
                    .append(AdHelpers.decodeString("", "")), "UmhfbzFlK2xs", "iJ5JCHIk");
            TrackingHelper.logInternal(context, category, action, label);
        }
        if (listener != null) listener.onSelectionCleared();
        refreshItems();
    }

    @Override
    public final void setFiles(ArrayList<FileItem> fileList) {
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        files.clear();
        files.addAll(fileList);
        notifyDataSetChanged();
    }

    @Override
    public final void clearSelection() {
        if (mode != 1) {
            selectedFiles.clear();
            mode = 1;
            refreshItems();
        }
    }

    @Override
    public final void showEmptyState() {
        mode = 0;
        refreshItems();
    }
}
