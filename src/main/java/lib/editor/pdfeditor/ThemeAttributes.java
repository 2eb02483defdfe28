/*
 * Attribute ids for the search result indicator and box colors. Any caller reading them by index
 * depends on this order.
 */
package lib.editor.pdfeditor;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class ThemeAttributes {
    public static final int[] ATTRS = new int[]{R.attr.searchResultIndicatorColor, R.attr.searchResultBoxColor};
}
