package t7;

import u7.SwfTagBase;

/** The EMF ExtSelectClipRgn (75), with its region mode record type. */
public class DefineTransformTag extends SwfTagBase {
    public DefineTransformTag(int id, int kind) {
        super(id);
    }
}
