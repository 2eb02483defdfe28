package t7;

import u7.SwfTagBase;

/** The EMF SelectClipPath (67), with its region mode record type. */
public class DefineScalingTag extends SwfTagBase {
    public DefineScalingTag(int id, int kind) {
        super(id);
    }
}
