/*
 * Tells DiffUtil how the last published FileItemState snapshot maps onto a freshly filtered
 * FileItem list. Two entries are the same item when their path and directory flag match. Their
 * contents count as unchanged only when size, timestamp, flags, sourceType, lockState and
 * displayName all match, so a change in any one of these updates the row in place.
 */
package app.search;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import app.filelist.FileListAdapter;
import app.pdffiles.FileItem;

import java.util.ArrayList;

public final class ItemDiffCallback extends DiffUtil.Callback {
    public final ArrayList oldItems;
    public final ArrayList newItems;

    public ItemDiffCallback(ArrayList<FileListAdapter.FileItemState> oldItems, ArrayList<FileItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(int oldIndex, int newIndex) {
        boolean same;
        FileListAdapter.FileItemState fileItemState = (FileListAdapter.FileItemState) this.oldItems.get(oldIndex);
        FileItem fileItem = (FileItem) this.newItems.get(newIndex);
        // A null on either side counts as changed content.
        if (fileItemState == null || fileItem == null) {
            same = false;
        } else {
            if (fileItemState.size == fileItem.getSize() && fileItemState.timestamp == fileItem.timestamp && fileItemState.flags == fileItem.flags && fileItemState.sourceType == fileItem.sourceType && fileItemState.lockState == fileItem.lockState) {
                // TextUtils.equals treats two null names as equal and compares non-null names by
                // their characters.
                return TextUtils.equals(fileItemState.displayName, fileItem.displayName);
            }
            same = false;
        }
        return same;
    }

    @Override
    public final boolean areItemsTheSame(int oldIndex, int newIndex) {
        boolean same;
        FileListAdapter.FileItemState fileItemState = (FileListAdapter.FileItemState) this.oldItems.get(oldIndex);
        FileItem fileItem = (FileItem) this.newItems.get(newIndex);
        // A null on either side is never the same item, so DiffUtil reports it as a removal plus
        // an insertion.
        if (fileItemState == null || fileItem == null) {
            same = false;
        } else {
            // For example, the same path with a directory on only one side counts as a different
            // item.
            if (TextUtils.equals(fileItemState.path, fileItem.path) && fileItemState.isDirectory() == fileItem.isDirectory()) {
                return true;
            }
            same = false;
        }
        return same;
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
