package app.dialog2;

import android.view.KeyEvent;
import android.view.View;

import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

public final class FormatPanelClickListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public FormatPanelClickListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppPrefs.putBoolean(view.getContext(), AdHelpers.decodeString("", ""), false);
                ((ConvertGuideDialog) this.target).cancel();
                return;
            default:
                FormatPanelView formatPanelView = (FormatPanelView) this.target;
                boolean expanded = !formatPanelView.expanded;
                formatPanelView.expanded = expanded;
                formatPanelView.refreshViews();
                FormatPanelView.Listener listener = formatPanelView.listener;
                if (listener != null) {
                    listener.onExpandedChanged(formatPanelView.expanded);
                    return;
                }
                return;
        }
    }
}
