package app.pdf.tasks;

/** What a text edit in the editor changes, handed to its listeners and refocus steps. */
public enum EditAction {
    REFRESH_STATE, CHANGE_FONT, AUTO_APPLY_FONT, CHANGE_TEXT_SIZE, INCREASE_SIZE, REDUCE_SIZE, BOLD, ITALIC, UNDERLINE
}
