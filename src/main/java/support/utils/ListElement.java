package support.utils;

import app.style.TextSettings;

import com.google.android.spw.java.awt.Dimension;

import java.util.HashMap;
import java.util.Map;

/** A slide show's model as the slide drawer reads it: the slide size, its slides and masters by id, the number the first slide shows and the document its text boxes are laid out in. */
public class ListElement {
    public Dimension pageSize;
    public int slideNumberOffset;
    public TextSettings textSettings;
    public final Map<Integer, BillingSupportChecker> groups = new HashMap<>();

    public BillingSupportChecker getGroup(int id) {
        return groups.get(id);
    }
}
