package shape;

import app.graphics.ImageSprite;
import app.style.Segment;
import app.timeline.FrameMetrics;
import app.timeline.TextLayout;

/**
 * A text box of a slide: its text (a section of paragraphs), the layout of that text once made, the
 * placeholder kind and the group or key its layers are found by in layered drawing. A highlight is drawn
 * against it as against a picture shape (selection.RectHighlight).
 */
public class Listener extends ImageSprite {
    /** 8: the slide number placeholder, whose "*" shows the number. */
    public int style;
    public int groupId = -1;
    public int key;
    public Segment segment;
    public TextLayout layout;
    public final FrameMetrics layoutParams = new FrameMetrics();

    public int getShapeType() {
        return shapeType;
    }

    public Segment getSegment() {
        return segment;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public TextLayout getLayout() {
        return layout;
    }

    public void setLayout(TextLayout layout) {
        this.layout = layout;
    }

    /** The box the text is laid out in: the shape's size, within the insets kept in layoutParams. */
    public FrameMetrics getLayoutParams() {
        if (bounds != null) {
            layoutParams.width = bounds.width;
            layoutParams.height = bounds.height;
        }
        return layoutParams;
    }
}
