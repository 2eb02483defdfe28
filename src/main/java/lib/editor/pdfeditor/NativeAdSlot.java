package lib.editor.pdfeditor;

import android.content.DialogInterface;

/** The click on one item of a choice field's list (ChooseItemAction): the page keeps the picked item. */
public final class NativeAdSlot implements DialogInterface.OnClickListener {
    public final PDFPageView pageView;
    public final String[] items;

    public NativeAdSlot(PDFPageView pageView, String[] items) {
        this.pageView = pageView;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pageView.chosenItem = items[which];
        pageView.invalidate();
    }
}
