package app.print;

import androidx.recyclerview.widget.RecyclerView;

public final class HighlightClearRunnable implements Runnable {

    public final SearchResultAdapter.SearchResultViewHolder holder;

    public HighlightClearRunnable(SearchResultAdapter.SearchResultViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RecyclerView.ViewHolder vh = holder;
        if (vh != null && vh.itemView.isAttachedToWindow()) {
            vh.itemView.setBackground(null);
        }
    }
}
