package lib.editor.pdfeditor;

/** An annotation added on a page, as app.listener2.PageViewListener.onAnnotationAdded reports it. */
public class AppState {
}
