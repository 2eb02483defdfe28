package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int startSpacing;
    public final int endSpacing;

    public SpacingItemDecoration(int hSpacing, int vSpacing, int startSp, int endSp) {
        horizontalSpacing = hSpacing;
        verticalSpacing = vSpacing;
        startSpacing = startSp;
        endSpacing = endSp;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.top = verticalSpacing;
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1 && endSpacing != 0) {
                outRect.bottom = endSpacing + verticalSpacing;
            } else {
                outRect.bottom = verticalSpacing;
            }
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
            return;
        }
        if (endSpacing != 0 && parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
            outRect.right = endSpacing + horizontalSpacing;
        } else if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
            outRect.right = horizontalSpacing;
        }
        if (startSpacing != 0 && parent.getChildAdapterPosition(view) == 0) {
            outRect.left = startSpacing + horizontalSpacing;
        } else {
            outRect.left = horizontalSpacing;
        }
        outRect.top = verticalSpacing;
        outRect.bottom = verticalSpacing;
    }
}
