// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, served on JitPack only): an
// adapter over a list, whose span sizes in a grid come from a SpanSizeLookup.
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public List<T> items;
    private SpanSizeLookup spanSizeLookup;

    public BaseQuickAdapter(List<T> data) {
        this.items = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return items;
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.spanSizeLookup = lookup;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager && spanSizeLookup != null) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // This stub passes the raw position to the lookup and turns a size of zero or
                    // less into a full row. The library's adapter first subtracts its header count
                    // and keeps header and footer rows full width.
                    int size = spanSizeLookup.getSpanSize(grid, position);
                    return size <= 0 ? grid.getSpanCount() : size;
                }
            });
        }
    }
}
