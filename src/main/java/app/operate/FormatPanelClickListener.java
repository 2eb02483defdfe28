/*
 * Handles a click by setting the format panel's font size to 16 unconditionally, then refreshes
 * the size buttons and reports 16 to the size listener when one is set. Repeated clicks report 16
 * each time.
 */
package app.operate;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;

public final class FormatPanelClickListener implements View.OnClickListener {
    private final FormatPanelView panelView;

    public FormatPanelClickListener(FormatPanelView panel) {
        panelView = panel;
    }

    @Override
    public final void onClick(View v) {
        FormatPanelView panel = panelView;
        panel.fontSize = 16;
        panel.updateSizeButtons();
        FormatPanelView.OnSizeChangeListener listener = panel.sizeListener;
        if (listener != null) {
            listener.onSizeChanged(16);
        }
    }
}
