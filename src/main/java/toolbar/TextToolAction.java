package toolbar;

/** The actions of the added text's tool bar. */
public enum TextToolAction {
    Delete,
    Copy,
    Scale,
    Typeset
}
