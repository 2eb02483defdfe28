package undo;

import annot.StampAnnotation;
import db.entity.SignPath;

/** One stamp step kept for undo: the stamp, where it stands on its page, and what was done. */
public final class StampAction {
    public StampAnnotation stamp;
    public SignPath position;
    public int pageIndex;
    public StampActionType type;

    /** A copy of another step. */
    public StampAction(StampAction other) {
        this.stamp = other.stamp;
        this.position = other.position;
        this.pageIndex = other.pageIndex;
        this.type = other.type;
    }
}
