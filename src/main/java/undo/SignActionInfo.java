package undo;

import db.entity.SignPath;
import signmodel.SignBounds;

/** One state of a placed signature, kept for undo: its strokes and style, its placement and what changed. */
public final class SignActionInfo {
    public SignActionType type;
    public SignPath path;
    public SignBounds bounds;

    public SignActionInfo() {
    }

    /** A copy of another state (an empty one for null). */
    public SignActionInfo(SignActionInfo other) {
        if (other != null) {
            copyFrom(other);
        }
    }

    public void copyFrom(SignActionInfo other) {
        this.type = other.type;
        this.path = other.path == null ? null : other.path.clone();
        this.bounds = other.bounds;
        this.page = other.page;
    }
    /** The page the signature is on. */
    public int page;

    public void setBounds(SignBounds bounds) { this.bounds = bounds; }
    public SignBounds getBounds() { return this.bounds; }
    public void setPage(int page) { this.page = page; }
    public void setPath(SignPath path) { this.path = path; }
    public SignPath getPath() { return this.path; }
    public void setType(SignActionType type) { this.type = type; }
}
