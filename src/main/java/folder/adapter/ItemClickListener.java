package folder.adapter;

import android.view.View;

import app.pdffiles.FileItem;

import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

public final class ItemClickListener implements View.OnClickListener {
    public final FileListAdapter.FileViewHolder holder;

    public ItemClickListener(FileListAdapter.FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int pos = holder.getAdapterPosition();
        if (pos < 0 || pos >= holder.adapter.items.size()) {
            return;
        }
        FileItem item = holder.adapter.items.get(pos);
        int currentMode = holder.adapter.mode;
        if (currentMode == 1) {
            // Mode 1: click to open the item
            if (holder.adapter.listener != null) {
                String openPath = item.isFolder() && item.info != null
                        ? item.info.path : item.path;
                holder.adapter.listener.onFileOpened(openPath, item);
            }
        } else if (currentMode == 0) {
            // Mode 0: click to toggle selection
            // 检查该 item 是否已选中
            if (app.filelist.FileListAdapter.Companion.removeEntity(holder.adapter.selectedFiles, item)) {
                // 已选中，取消选中
            } else {
                // 未选中，添加到已选中列表
                holder.adapter.selectedFiles.add(item);
            }
            holder.adapter.notifyItemChanged(pos, app.filelist.FileListAdapter.Companion.getPAYLOAD_TOGGLE());
            if (holder.adapter.listener != null) {
                holder.adapter.listener.onSelectionChanged(holder.adapter.selectedFiles, item);
            }
        } else if (currentMode == 3) {
            // Mode 3: only items with info can be opened
            if (item.isFolder() && holder.adapter.listener != null) {
                String openPath = item.info != null ? item.info.path : null;
                if (openPath != null) {
                    holder.adapter.listener.onFileOpened(openPath, item);
                }
            }
        } else if (currentMode == 4) {
            // Mode 4: items with info are opened, other files are selected
            if (item.isFolder()) {
                // Items whose count is 0 are not opened
                if (!item.isFolder() || item.info == null
                        || FileUtils2.getPageCount(item.info.path) != 0) {
                    if (holder.adapter.listener != null) {
                        String openPath = item.info != null ? item.info.path : null;
                        if (openPath != null) {
                            holder.adapter.listener.onFileOpened(openPath, item);
                        }
                    }
                }
            } else {
                // 非PDF文件：如果已经存在当前文件夹，则直接打开文档；否则添加到选择列表
                if (holder.adapter.isInCurrentFolder(item)) {
                    // View the doc of the non-pdf file
                    holder.adapter.listener.onFileOpened(item.path, item);
                } else {
                    // Add the non-pdf file to the selection list.
                    if (app.filelist.FileListAdapter.Companion.removeEntity(holder.adapter.selectedFiles, item)) {
                        // 已选中，取消选中
                    } else {
                        // 未选中，添加到已选中列表
                        holder.adapter.selectedFiles.add(item);
                    }
                    holder.adapter.notifyItemChanged(pos, app.filelist.FileListAdapter.Companion.getPAYLOAD_TOGGLE());
                    if (holder.adapter.listener != null) {
                        holder.adapter.listener.onSelectionChanged(holder.adapter.selectedFiles, item);
                    }
                }
            }
        }
    }
}
