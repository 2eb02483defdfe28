package lib.editor.pdfeditor;

/** A page view that draws its content again (SlideHandleListener, once the scroll handle is let go). */
public interface RefreshableView {
    void refreshContent();
}
