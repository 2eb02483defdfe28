package app.print;

import android.content.Context;

import java.util.ArrayList;

import app.filelist.FileListAdapter;
import app.pdffiles.FileItem;

/**
 * File list adapter of the recent page (SplitResultListFragment): the page sets its layout as
 * {@link #count} and stamps {@link #lastUpdated} each time it draws the list again.
 */
public final class SubView extends FileListAdapter {
    public long lastUpdated;

    public SubView(Context context, FileActionListener listener) {
        super(context, listener);
    }

    public final int getCount() {
        return getLayoutMode();
    }

    public final void setCount(int count) {
        setLayoutMode(count);
    }

    @Override
    public final ArrayList<FileItem> getFileList() {
        return selectedFiles;
    }

    @Override
    public final void loadFiles() {
        mode = 0;
        if (selectedFiles.size() == files.size()) {
            selectedFiles.clear();
        } else {
            selectedFiles.clear();
            selectedFiles.addAll(files);
        }
        if (listener != null) listener.onSelectionCleared();
        refreshItems();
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
