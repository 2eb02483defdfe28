package com.google.android.spw.pdf;

import android.graphics.Rect;
import android.view.View;

import app.view.page.SafeImageView;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;

/**
 * A page of the office engine's PDF page list: its rendered page image (r), laid out at the
 * page's bounds (t) with the draw offset (m, n), the list it belongs to (h) and the overlay drawn
 * above the image (u). app.view.page.PageLoadTask sets the rendered page on it.
 */
public class PDFPageListItem extends APageListItem {
    public int m;
    public int n;
    public Rect t;
    public final SafeImageView r;
    public final APageListView h;
    public View u;

    public PDFPageListItem(APageListView listView, int pageWidth, int pageHeight) {
        super(listView, pageWidth, pageHeight);
        this.h = listView;
        this.r = new SafeImageView(listView.getContext());
    }
}
