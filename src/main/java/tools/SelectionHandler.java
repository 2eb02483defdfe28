package tools;

/** The text selection on a page, as app.listener2.PageViewListener.onSelectionChanged reports it. */
public class SelectionHandler {
}
