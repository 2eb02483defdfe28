package lib.editor.pdfeditor;

/** Walks the characters of a text selection, line by line. */
public interface SelectionListener {
    /** A new line of the selection starts. */
    void clearSelection();

    void extendSelection(TextChar textChar);

    /** The line ends. */
    void endSelection();
}
