package t7;

import u7.SwfTagBase;

/** The EMF of each kind {1: SetBrushOrgEx (13), 0: MoveToEx (27), 2: SetWorldTransform (35)} record type. */
public class SoundTag extends SwfTagBase {
    public SoundTag(int kind) {
        super(kind == 1 ? 13 : kind == 0 ? 27 : 35);
    }
}
