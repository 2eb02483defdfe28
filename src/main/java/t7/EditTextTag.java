package t7;

import u7.SwfTagBase;

/** The EMF PolyDraw (56) record type. */
public class EditTextTag extends SwfTagBase {
    public EditTextTag() {
        super(56);
    }
}
