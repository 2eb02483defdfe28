package app.print;

import android.view.View;

import app.pdffiles.FileItem;
import app.support.DebouncedClickListener;
import app.billing.coroutines.FileAccessChecker;

public final class ItemClickListener3 extends DebouncedClickListener {
    public final FileItemAdapter owner;
    public final FileItem item;

    public ItemClickListener3(FileItemAdapter owner, FileItem item) {
        super(0);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onSafeClick(View v) {
        if (owner.listener == null) {
            return;
        }
        FileItem file = item;
        if (file.isDirectory()) {
            owner.listener.onFileClick(file);
        } else if (FileAccessChecker.canOpen(owner.context, file)) {
            owner.listener.onFileClick(file);
        }
    }
}
