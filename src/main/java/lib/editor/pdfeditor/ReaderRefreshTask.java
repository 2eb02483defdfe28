/*
 * A runnable from a ReaderView layout callback that refreshes the pages, updates the scroll and
 * then requests a new layout, in that order.
 */
package lib.editor.pdfeditor;

public final class ReaderRefreshTask implements Runnable {
    public final ReaderView.LayoutCallback owner;
    public ReaderRefreshTask(ReaderView.LayoutCallback owner){
        this.owner = owner;
    }
    @Override
    public final void run() {
        ReaderView reader = owner.reader;
        reader.refreshPages();
        reader.updateScroll();
        reader.requestLayout();
    }
}
