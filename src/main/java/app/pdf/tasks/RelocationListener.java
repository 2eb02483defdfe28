package app.pdf.tasks;

/** Told where the editor wants the reader to scroll (held by the editor; nothing in the tree calls it). */
public interface RelocationListener {
}
