/*
 * Handles a click by toggling the format panel's font size: 22 becomes 16, and any other size,
 * including 18, becomes 22. It then refreshes the size buttons and reports the new size to the
 * size listener when one is set.
 */
package app.operate;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;

public final class FontSizeToggleListener implements View.OnClickListener {
    private final FormatPanelView panelView;

    public FontSizeToggleListener(FormatPanelView panel) {
        panelView = panel;
    }

    @Override
    public final void onClick(View v) {
        FormatPanelView panel = panelView;
        int newSize = panel.fontSize == 22 ? 16 : 22;
        panel.fontSize = newSize;
        panel.updateSizeButtons();
        FormatPanelView.OnSizeChangeListener listener = panel.sizeListener;
        if (listener != null) {
            listener.onSizeChanged(newSize);
        }
    }
}
