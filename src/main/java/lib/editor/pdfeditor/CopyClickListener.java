/*
 * Handles the copy button of the selection menu. It copies the selected text to the clipboard,
 * logs the events, ends selection mode and redraws the page without the selection.
 */
package lib.editor.pdfeditor;

import android.content.Context;
import android.view.View;

import logging.LogHelper;

public final class CopyClickListener implements View.OnClickListener {
    public final PageView.SelectionMenuView owner;
    public CopyClickListener(PageView.SelectionMenuView owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PageView pageView = owner.pageView;
        // The text is read before clearSelectionMode() and before the endpoints are nulled, so the
        // copy still sees the selection.
        PageView.copyToClipboard(pageView, pageView.getSelectText());
        LogHelper.getInstance();
        Context context = owner.getContext();
        LogHelper.logEvent(context, "edit", "copy_click");
        pageView.clearSelectionMode();
        pageView.logAnnotationEvents("annotate_show", "annotate_select", "annotate_copy_sele", "annotate_add", "annotate_copy_use");
        // Both endpoints are reset, so the following invalidate and overlay refresh draw no
        // selection endpoints.
        pageView.selectStart = null;
        pageView.selectEnd = null;
        pageView.invalidateView();
        pageView.refreshOverlays();
    }
}
