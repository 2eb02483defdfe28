package folder.adapter;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.pdffiles.FileItem;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter.FileViewHolder holder;

    public ItemLongClickListener(FileListAdapter.FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        if (pos < 0 || pos >= holder.adapter.items.size()) {
            return false;
        }
        
        // No long press in mode 3 and mode 4
        if (holder.adapter.mode == 3 || holder.adapter.mode == 4) {
            return false;
        }
        
        FileItem item = holder.adapter.items.get(pos);
        // 长按选中文件（如果未选中）
        if (holder.adapter.selectedFiles.isEmpty() || !app.filelist.FileListAdapter.Companion.containsEntity(holder.adapter.selectedFiles, item)) {
            holder.adapter.selectedFiles.add(item);
        }
        
        if (holder.getAdapterPosition() >= 0 && holder.adapter.listener != null) {
            if (holder.adapter.mode == 1 && v != null) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
            holder.adapter.listener.onLongPress();
            return true;
        }
        return false;
    }
}
