package t7;

import u7.SwfTagBase;

/** The EMF AbortPath (68) record type. */
public class ScriptLimitsTag extends SwfTagBase {
    public ScriptLimitsTag(int id) {
        super(id);
    }
}
