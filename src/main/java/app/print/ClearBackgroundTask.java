package app.print;

public final class ClearBackgroundTask implements Runnable {
    public final FileItemAdapter.FileViewHolder holder;

    public ClearBackgroundTask(FileItemAdapter.FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder != null && holder.itemView.isAttachedToWindow()) {
            holder.itemView.setBackground(null);
        }
    }
}
