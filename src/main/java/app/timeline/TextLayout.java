package app.timeline;

import app.layout.CellBorderLayer;
import app.style.Segment;
import app.style.StyleDecoder;
import app.style.TextSettings;
import app.style.ViewContext;
import app.textlayout.TextLayoutUtils;

import com.google.android.spw.system.ControlContext;

import view.ViewLayout;

/**
 * The text of a slide's text box laid out: the document's section (TextSettings.segment), paragraph
 * under paragraph, each broken into lines by the office engine's line breaker within the box's width less
 * its insets (params, as StyleDecoder.fillMetrics keeps them: left/right in marginTop/marginBottom,
 * top/bottom in marginLeft/marginRight).
 */
public class TextLayout extends LayoutBox {
    public final ViewLayout editor;
    public final TextSettings document;
    public FrameMetrics params = new FrameMetrics();

    public TextLayout(ViewLayout editor, TextSettings document) {
        this.editor = editor;
        this.document = document;
    }

    public void setParams(FrameMetrics params) {
        if (params != null) {
            this.params = params;
        }
    }

    public void layout() {
        Segment section = document.segment;
        if (section == null) {
            return;
        }
        ControlContext control = editor != null ? editor.getControl() : null;
        MeasureSpec spec = new MeasureSpec();
        spec.mode = 1;
        ViewBounds para = new ViewBounds();
        int width = Math.max(5, params.width - params.marginTop - params.marginBottom);
        int y = params.marginLeft;
        for (int i = 0; i < section.bucket.size; i++) {
            ViewContext element = section.bucket.get(i);
            CellBorderLayer box = new CellBorderLayer(element);
            box.setPosition(element.getStart());
            box.offsetX = params.marginTop;
            box.offsetY = y;
            StyleDecoder.INSTANCE.computeLayout(control, para, element.getElementData());
            TextLayoutUtils.breakAndLayoutLine(control, document, spec, params, para, box, element.getStart(), width, Integer.MAX_VALUE, 1);
            addChild(box);
            y += box.height;
        }
        this.width = params.width;
        this.height = y + params.marginRight;
    }

    /** The height the text takes, insets included (compared with the box's height to shrink it). */
    public int getLineWidth() {
        return height;
    }

    /** Whether the text may be shrunk to fit: it has a box of a height to fit into. */
    public boolean isScalable() {
        return params.height > 0;
    }

}
