package app.dialog2;

import androidx.lifecycle.Observer;

import app.runtime.CoreRuntime;
import pdf.reader.pdfviewer.pdfeditor.adapter.ToolsPageAdapter;

public final class ToolsPageObserver implements Observer<Integer> {
    public final MoreToolsDialog owner;

    public ToolsPageObserver(MoreToolsDialog moreToolsDialog) {
        this.owner = moreToolsDialog;
    }

    @Override
    public final void onChanged(Integer selectedTab) {
        ToolsPageAdapter toolsAdapter = this.owner.toolsAdapter;
        if (toolsAdapter != null) {
            int pageIndex = (selectedTab != null && selectedTab.intValue() == CoreRuntime.STATE_LOADING) ? 1 : (selectedTab == null || selectedTab.intValue() != CoreRuntime.STATE_FAILED) ? 0 : 2;
            toolsAdapter.setState(pageIndex);
        }
    }
}
