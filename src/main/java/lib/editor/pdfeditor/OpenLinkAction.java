/*
 * Menu action holding one URI. When performed, it opens the URI through PDFPageView.openUri on the
 * page view reached from the click handler.
 */
package lib.editor.pdfeditor;

public final class OpenLinkAction extends MenuAction{
    public final String uri;
    public OpenLinkAction(boolean enabled, String uri){
        super(enabled);
        this.uri = uri;
    }
    @Override
    public final void perform(PDFPageView.ClickRunnable.ClickTask.ResultHandler handler) {
        PDFPageView.openUri(handler.parent.owner.pageView, uri);
    }
}
