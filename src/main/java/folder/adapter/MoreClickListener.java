package folder.adapter;

import android.view.View;

import app.pdf.actions.BaseDocumentActivity;
import app.pdffiles.FileItem;
import app.support.DebouncedClickListener;

public final class MoreClickListener extends DebouncedClickListener {
    public final FileListAdapter.FileViewHolder holder;

    public MoreClickListener(FileListAdapter.FileViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final void onSafeClick(View v) {
        int pos = holder.getAdapterPosition();
        if (pos < 0 || pos >= holder.adapter.items.size()) {
            return;
        }
        FileItem item = holder.adapter.items.get(pos);
        if (item != null && holder.adapter.listener != null) {
            // For non-PDF file, check file access permission first
            if (item.isFolder() || ((BaseDocumentActivity) holder.adapter.context).checkFile(item) /* FileAccessChecker.canAccess: the checker is excluded (mixed); the base adapter's check */) {
                holder.adapter.listener.onMoreClicked(item);
            }
        }
    }
}
