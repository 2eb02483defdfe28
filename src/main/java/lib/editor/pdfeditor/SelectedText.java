package lib.editor.pdfeditor;

import android.graphics.RectF;

import java.util.ArrayList;

/** A run of selected characters on one line segment, with the box around them. */
public class SelectedText extends RectF {
    public final ArrayList<TextChar> chars = new ArrayList<>();

    public void addChar(TextChar c) {
        if (this.chars.isEmpty()) {
            set(c);
        } else {
            union(c);
        }
        this.chars.add(c);
    }
}
