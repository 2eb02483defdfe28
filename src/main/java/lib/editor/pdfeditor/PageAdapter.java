package lib.editor.pdfeditor;

/** An adapter that feeds a reader its pages from a core (PreviewRefreshTask hands it the new core). */
public abstract class PageAdapter extends android.widget.BaseAdapter {
    public ZjPDFCore core;
}
