package support.utils;

import app.shader.ExtraInfo;
import app.shape.BoundsHolder;

import java.util.ArrayList;
import java.util.List;

/** A slide (or a master or layout it is drawn over): its number, kind, background, the ids of the masters under it and its shapes in drawing order. */
public class BillingSupportChecker {
    public int id;
    /** 2: a slide whose shapes are all drawn; masters and layouts draw only their pictures and kinds 19 to 24. */
    public int type;
    public int[] childIds = new int[0];
    public ExtraInfo background;
    public final List<BoundsHolder> elements = new ArrayList<>();

    public BoundsHolder getElement(int index) {
        return elements.get(index);
    }

    /** One line on the slide: its id, kind and shape count. */
    public String summary() {
        return "slide " + id + " type " + type + " shapes " + elements.size();
    }
}
