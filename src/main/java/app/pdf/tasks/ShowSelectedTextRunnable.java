/*
 * Main-thread step posted by ShowSelectedTextTask. It shows the text on the editor's page view
 * with showAll passed through, and does nothing when there is no page.
 */
package app.pdf.tasks;

import lib.editor.pdfeditor.PDFPageView;

public final class ShowSelectedTextRunnable implements Runnable {
    public final ShowSelectedTextTask owner;
    public final boolean showAll;
    public final String text;

    public ShowSelectedTextRunnable(ShowSelectedTextTask owner, boolean showAll, String text) {
        this.owner = owner;
        this.showAll = showAll;
        this.text = text;
    }

    @Override
    public void run() {
        PDFPageView view = owner.editor.page;
        if (view != null) {
            view.showSelectedText(text, false, showAll);
        }
    }
}
