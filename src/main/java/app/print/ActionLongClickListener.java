package app.print;

import android.view.View;

import ui.convert.adapter.ConfirmAdapter;

public final class ActionLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Object holderOrOwner;
    public final Object target;

    public ActionLongClickListener(int kind, Object holderOrOwner, Object target) {
        this.kind = kind;
        this.holderOrOwner = holderOrOwner;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                PreviewAdapter.PreviewViewHolder holder = (PreviewAdapter.PreviewViewHolder) holderOrOwner;
                PreviewAdapter adapter = (PreviewAdapter) target;
                Number position = Integer.valueOf(holder.getAdapterPosition());
                boolean handled = false;
                if (position.intValue() < 0 || position.intValue() >= adapter.getCheckedStates().size()) {
                    position = null;
                }
                if (position != null) {
                    int index = position.intValue();
                    adapter.getSelectionListener().onItemLongClick(index);
                    handled = true;
                }
                return handled;
            default:
                androidx.recyclerview.widget.ItemTouchHelper touchHelper = ((ConfirmAdapter) holderOrOwner).itemTouchHelper;
                if (touchHelper != null) {
                    touchHelper.startDrag((ConfirmAdapter.ImageViewHolder) target);
                }
                return true;
        }
    }
}
