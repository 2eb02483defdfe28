package t7;

import u7.SwfTagBase;

/** The EMF SelectPalette (48) record type. */
public class TextProfileTag extends SwfTagBase {
    public TextProfileTag() {
        super(48);
    }
}
