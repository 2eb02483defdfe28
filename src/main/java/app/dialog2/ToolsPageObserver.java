package app.dialog2;

import androidx.lifecycle.Observer;

import app.core.CoreRuntime;
import pdf.reader.pdfviewer.pdfeditor.adapter.ToolsPageAdapter;

public final class ToolsPageObserver implements Observer {
    public final MoreToolsDialog owner;

    public ToolsPageObserver(MoreToolsDialog moreToolsDialog) {
        this.owner = moreToolsDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer selectedTab = (Integer) obj;
        ToolsPageAdapter toolsAdapter = this.owner.toolsAdapter;
        if (toolsAdapter != null) {
            int pageIndex = (selectedTab != null && selectedTab.intValue() == CoreRuntime.SECOND_PAGE_ID) ? 1 : (selectedTab == null || selectedTab.intValue() != CoreRuntime.THIRD_PAGE_ID) ? 0 : 2;
            toolsAdapter.setSelectedPage(pageIndex);
        }
    }
}
