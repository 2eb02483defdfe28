package app.pdf.tasks;

/** Told when the delete key is pressed on the editor's empty text box. */
public interface EmptyDeleteCallback {
    void onDeleteOnEmpty();
}
