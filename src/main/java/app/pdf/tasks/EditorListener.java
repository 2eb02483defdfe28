package app.pdf.tasks;

/** Takes what is typed into the editor's hidden text box: characters (-1 for one deleted) or a delete. */
public interface EditorListener {
    void inputCharacters(int[] chars);

    void deleteSelectedText();
}
