package view;

import com.google.android.spw.pg.control.Presentation;
import com.google.android.spw.system.ControlContext;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import selection.Selection;

/** A slide show's editor as the slide drawer reads it: its control and show, the text boxes picked and their highlight, and the layers of the box drawn in layered mode. */
public class ViewLayout {
    public ControlContext control;
    public Presentation presentation;
    public Selection selection;
    public final Set<Object> selectedNodes = new HashSet<>();
    public Object selectedNode;
    public Map layers;

    public ControlContext getControl() {
        return control;
    }
}
