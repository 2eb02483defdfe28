package app.style;

/** A set of style attributes held by a document element. */
public interface ElementData {
}
