package t7;

import u7.SwfTagBase;

/** The EMF EOF (14) record type. */
public class ScriptTag extends SwfTagBase {
    public ScriptTag() {
        super(14);
    }
}
