package app.pdf.tasks;

/** What the page editor is doing: nothing, typing, selecting text, moving a text block, moving an image. */
public enum EditMode {
    NONE, EDIT_TEXT, SELECT_TEXT, ADJUST_TEXT_BLOCK, ADJUST_IMAGE
}
