/*
 * Handles a click by toggling the format panel's font size: 18 becomes 16, and any other size
 * becomes 18. It then refreshes the size buttons and, if a size listener is set, reports the new
 * size to it.
 */
package app.operate;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;

public final class FontSizeResetListener implements View.OnClickListener {
    private final FormatPanelView panelView;

    public FontSizeResetListener(FormatPanelView panel) {
        panelView = panel;
    }

    @Override
    public final void onClick(View v) {
        FormatPanelView panel = panelView;
        int newSize = panel.fontSize == 18 ? 16 : 18;
        panel.fontSize = newSize;
        panel.updateSizeButtons();
        FormatPanelView.OnSizeChangeListener listener = panel.sizeListener;
        if (listener != null) {
            listener.onSizeChanged(newSize);
        }
    }
}
