package layout;

import app.layout.TextRun;
import nodes.EditAttributes;

/** A text run of a page view that is being edited, with its editing state. */
public class TextRunView {
    public EditAttributes editAttributes;
}
