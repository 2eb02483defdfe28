package t7;

import u7.SwfTagBase;

/** The EMF FlattenPath (65) record type. */
public class DefineSceneTag extends SwfTagBase {
    public DefineSceneTag(int id) {
        super(id);
    }
}
