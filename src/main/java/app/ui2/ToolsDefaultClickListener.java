/*
 * Click handler for a tools row: only when FeatureGate.canClick() passes and the adapter has a
 * tool listener, it reports the row's current adapter position together with
 * ConfigKeys.DEFAULT_TOOL as the chosen tool. Clicks that fail either check are dropped without
 * feedback.
 */
package app.ui2;

import android.view.View;

import app.gate.FeatureGate;

import app.cache.ConfigKeys;

import com.chad.library.adapter.base.BaseViewHolder;

import listeners.ToolClickListener;

import pdf.reader.pdfviewer.pdfeditor.adapter.ToolsPageAdapter;

public final class ToolsDefaultClickListener implements View.OnClickListener {
    public final ToolsPageAdapter adapter;
    public final BaseViewHolder viewHolder;

    public ToolsDefaultClickListener(ToolsPageAdapter toolsPageAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = toolsPageAdapter;
        this.viewHolder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ToolsPageAdapter toolsPageAdapter = this.adapter;
        // Throws NullPointerException at once if the adapter is null, before the gate is checked.
        toolsPageAdapter.getClass();
        if (FeatureGate.canClick()) {
            ToolClickListener toolClickListener = toolsPageAdapter.toolClickListener;
            if (toolClickListener != null) {
                // The position is read at click time and may be -1 while the row is pending
                // layout; it is passed on unchanged.
                toolClickListener.onToolClicked(this.viewHolder.getAdapterPosition(), ConfigKeys.DEFAULT_TOOL);
            }
        }
    }
}
