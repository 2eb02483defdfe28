/*
 * Click handler for a tools row that, only when FeatureGate.canClick() passes and the adapter has
 * a tool listener, reports the row's current adapter position with the data of the item bound when
 * this listener was built. Clicks that fail either check are dropped without feedback.
 */
package app.ui2;

import android.view.View;

import app.gate.FeatureGate;

import app.cache.MultiTypeItem;

import com.chad.library.adapter.base.BaseViewHolder;

import listeners.ToolClickListener;

import pdf.reader.pdfviewer.pdfeditor.adapter.ToolsPageAdapter;

public final class ToolsItemClickListener implements View.OnClickListener {
    public final ToolsPageAdapter adapter;
    public final MultiTypeItem item;
    public final BaseViewHolder viewHolder;

    public ToolsItemClickListener(ToolsPageAdapter toolsPageAdapter, BaseViewHolder baseViewHolder, MultiTypeItem multiTypeItem) {
        this.adapter = toolsPageAdapter;
        this.viewHolder = baseViewHolder;
        // The item is fixed here while the position is read at each click, so the two can disagree
        // if rows move without the listener being rebuilt.
        this.item = multiTypeItem;
    }

    @Override
    public final void onClick(View view) {
        ToolsPageAdapter toolsPageAdapter = this.adapter;
        if (FeatureGate.canClick()) {
            ToolClickListener toolClickListener = toolsPageAdapter.toolClickListener;
            if (toolClickListener != null) {
                // A position of -1 for a row pending layout is passed on unchanged.
                toolClickListener.onToolClicked(this.viewHolder.getAdapterPosition(), this.item.data);
            }
        }
    }
}
