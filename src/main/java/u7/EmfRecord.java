package u7;

import s7.SwfRenderable;
import s7.SwfRenderer;

/** One EMF record as read: its type and its bytes after the type and size words; the renderer plays it. */
public class EmfRecord extends SwfTagBase implements SwfRenderable {
    public final byte[] data;

    public EmfRecord(int tagId, byte[] data) {
        super(tagId);
        this.data = data;
    }

    @Override
    public void draw(SwfRenderer renderer) {
        renderer.play(this);
    }
}
