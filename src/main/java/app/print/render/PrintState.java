package app.print.render;

/** The presenter's render state: set dirty when the caret moved and must be scrolled into view. */
public class PrintState {
    public boolean dirty;
}
