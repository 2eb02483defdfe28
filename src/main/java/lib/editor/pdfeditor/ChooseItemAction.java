/*
 * Menu action that lists the given strings in an AlertDialog when the page view allows a dialog.
 * Clicks go to a NativeAdSlot built with the page view and the same array.
 */
package lib.editor.pdfeditor;

import pdf.reader.pdfviewer.pdfeditor.R;

import android.app.AlertDialog;

import app.ui3.BaseActivity;

public final class ChooseItemAction extends MenuAction{
    public final String[] items;
    public ChooseItemAction(boolean enabled, String[] items){
        super(enabled);
        this.items = items;
    }
    @Override
    public final void perform(PDFPageView.ClickRunnable.ClickTask.ResultHandler handler) {
        PDFPageView pageView = handler.parent.owner.pageView;
        // When canShowDialog() is false, the action does nothing.
        if(pageView.canShowDialog()) {
            BaseActivity activity = pageView.activity;
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle(pageView.getContext()
                    .getString(R.string.tts_language_title));
            alert.setItems(items, new NativeAdSlot(pageView, items));
            AlertDialog dialog = alert.create();
            dialog.show();
        }
    }
}
