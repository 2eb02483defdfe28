/*
 * Plain holder for a selection's start and end indices, end characters and page view, with no
 * logic of its own.
 */
package lib.editor.pdfeditor;

public final class SearchSelection {
    public int startIndex, endIndex;
    public TextChar startChar, endChar;
    public PageView pageView;
}
