package app.print;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    public final MergeAdapter adapter;
    public final MergeAdapter.PdfViewHolder holder;

    public DragTouchListener(MergeAdapter adapter, MergeAdapter.PdfViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (adapter.itemTouchHelper != null) {
                adapter.itemTouchHelper.startDrag(holder);
            }
        } else if (adapter.itemTouchHelper == null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return true;
        }
        return false;
    }
}
