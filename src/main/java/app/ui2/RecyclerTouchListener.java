/*
 * Detects a horizontal swipe on a row of one of two adapters and reports the row's position, with
 * type 0 using PageThumbAdapter and any other type PreviewAdapter. Both branches follow the same
 * steps: ACTION_DOWN records the start point on the holder and clears a flag kept on the adapter,
 * any other non-move action clears it too, and the first move past five pixels from the start sets
 * the flag so the direction is judged only once per gesture. If that move is more horizontal than
 * vertical and the row position is valid, the adapter's callback gets the position and the event
 * is consumed. Example: down at (100,100), move to (112,104): dx 12 beats dy 4, so row 3 is
 * reported and true is returned.
 */
package app.ui2;

import app.ixmeren.DispatchCallback;
import app.print.PreviewAdapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements View.OnTouchListener {
    /**
     * 0 selects the page-thumbnail branch; every other value selects the preview branch, so
     * adapter and holder must match that type or the casts throw.
     */
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    public RecyclerTouchListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                // getAction keeps pointer-index bits, so a second finger's down does not equal
                // ACTION_DOWN and falls to the branch that clears the flag.
                int action = motionEvent.getAction();
                PageThumbAdapter pageAdapter = (PageThumbAdapter) this.adapter;
                PageThumbAdapter.PageViewHolder itemViewHolder = (PageThumbAdapter.PageViewHolder) this.holder;
                if (action == MotionEvent.ACTION_DOWN) {
                    itemViewHolder.setDownX(motionEvent.getX());
                    itemViewHolder.setDownY(motionEvent.getY());
                    pageAdapter.setSwiping(false);
                    // Returning false leaves the event to the view, so taps and scrolls keep
                    // working.
                    return false;
                } else if (action != MotionEvent.ACTION_MOVE) {
                    pageAdapter.setSwiping(false);
                    return false;
                } else if (pageAdapter.isSwiping()) {
                    return false;
                } else {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    // Under five pixels on both axes counts as a tap, so the flag stays clear and
                    // a later move is judged again.
                    if (Math.abs(y - itemViewHolder.getDownY()) < 5.0f && Math.abs(x - itemViewHolder.getDownX()) < 5.0f) {
                        return false;
                    }
                    pageAdapter.setSwiping(true);
                    // Ties count as vertical; example: dx 6, dy 6 returns false and leaves
                    // scrolling to the list.
                    if (Math.abs(x - itemViewHolder.getDownX()) <= Math.abs(y - itemViewHolder.getDownY())) {
                        return false;
                    }
                    int adapterPosition = itemViewHolder.getAdapterPosition();
                    Integer swipedPosition = Integer.valueOf(adapterPosition);
                    // getAdapterPosition returns -1 for a row pending layout; that and any index
                    // past the list are dropped.
                    if (adapterPosition < 0 || adapterPosition >= pageAdapter.getItems().size()) {
                        swipedPosition = null;
                    }
                    if (swipedPosition == null) {
                        return false;
                    }
                    int intValue = swipedPosition.intValue();
                    DispatchCallback dispatchCallback = pageAdapter.getPreviewLoader();
                    // With no loader set the swipe is still consumed, so the view gets no further
                    // handling of this move.
                    if (dispatchCallback != null) {
                        dispatchCallback.invoke(Integer.valueOf(intValue));
                    }
                    return true;
                }
            default:
                int action2 = motionEvent.getAction();
                PreviewAdapter previewAdapter = (PreviewAdapter) this.adapter;
                PreviewAdapter.PreviewViewHolder previewViewHolder = (PreviewAdapter.PreviewViewHolder) this.holder;
                if (action2 == MotionEvent.ACTION_DOWN) {
                    previewViewHolder.setDownX(motionEvent.getX());
                    previewViewHolder.setDownY(motionEvent.getY());
                    previewAdapter.setMultiSelect(false);
                    return false;
                } else if (action2 != MotionEvent.ACTION_MOVE) {
                    previewAdapter.setMultiSelect(false);
                    return false;
                } else if (previewAdapter.getMultiSelect()) {
                    return false;
                } else {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    if (Math.abs(y - previewViewHolder.getDownY()) < 5.0f && Math.abs(x - previewViewHolder.getDownX()) < 5.0f) {
                        return false;
                    }
                    previewAdapter.setMultiSelect(true);
                    if (Math.abs(x - previewViewHolder.getDownX()) <= Math.abs(y - previewViewHolder.getDownY())) {
                        return false;
                    }
                    int adapterPosition = previewViewHolder.getAdapterPosition();
                    Integer swipedPosition = Integer.valueOf(adapterPosition);
                    // The preview branch bounds the position by the size of the checked-states
                    // list rather than an items list.
                    if (adapterPosition < 0 || adapterPosition >= previewAdapter.getCheckedStates().size()) {
                        swipedPosition = null;
                    }
                    if (swipedPosition == null) {
                        return false;
                    }
                    previewAdapter.getSelectionListener().onItemSwiped(swipedPosition.intValue());
                    return true;
                }
        }
    }
}
