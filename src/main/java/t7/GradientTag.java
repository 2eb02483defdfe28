package t7;

import u7.SwfTagBase;

/** The EMF SaveDC (33) / WidenPath (66) record type. */
public class GradientTag extends SwfTagBase {
    public GradientTag(int id, int kind) {
        super(id);
    }
}
