package app.timeline;

/** A layout box that holds and lays out other boxes (the document's root, a paragraph). */
public interface LayoutContainer {
}
