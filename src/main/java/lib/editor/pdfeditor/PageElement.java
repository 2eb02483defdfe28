package lib.editor.pdfeditor;

/** An element on a page that the user moved, as app.listener2.PageViewListener.onAnnotationMoved reports it. */
public class PageElement {
}
