package app.tasks;

/** The character styles the office editor applies to a selection (PrintWord.applyStyleProperty). */
public enum StyleKey {
    BOLD,
    ITALIC,
    UNDERLINE,
    STRIKE_THROUGH,
    FONT_NAME,
    FONT_COLOR,
    HIGHLIGHT
}
