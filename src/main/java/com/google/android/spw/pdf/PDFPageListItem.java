package com.google.android.spw.pdf;

import android.graphics.Rect;
import android.view.View;

import app.view.page.SafeImageView;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;

/**
 * A page of the office engine's PDF page list: its rendered page image, laid out at the
 * page's bounds with the draw offset, the list it belongs to and the overlay drawn
 * above the image. app.view.page.PageLoadTask sets the rendered page on it.
 */
public class PDFPageListItem extends APageListItem {
    public int offsetX;
    public int offsetY;
    public Rect bounds;
    public final SafeImageView pageImage;
    public final APageListView pageListView;
    public View overlay;

    public PDFPageListItem(APageListView listView, int pageWidth, int pageHeight) {
        super(listView, pageWidth, pageHeight);
        this.pageListView = listView;
        this.pageImage = new SafeImageView(listView.getContext());
    }
}
