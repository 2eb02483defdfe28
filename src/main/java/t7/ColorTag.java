package t7;

import u7.SwfTagBase;

/** The EMF of each kind {1: SetWindowExtEx (9), 0: SetBkColor (25)} record type. */
public class ColorTag extends SwfTagBase {
    public ColorTag(int kind) {
        super(kind == 1 ? 9 : 25);
    }
}
