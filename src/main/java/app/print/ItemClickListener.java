package app.print;

import android.view.View;

import app.pdffiles.FileItem;
import app.support.DebouncedClickListener;

public final class ItemClickListener extends DebouncedClickListener {

    public final SearchResultAdapter adapter;
    public final FileItem       item;

    public ItemClickListener(SearchResultAdapter adapter, FileItem fileItem) {
        this.adapter = adapter;
        this.item = fileItem;
    }

    @Override
    public final void onSafeClick(View v) {
        this.adapter.toggleItem(this.item);
    }
}
