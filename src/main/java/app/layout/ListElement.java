package app.layout;

import app.style.ViewContext;
import com.google.android.spw.system.ControlContext;

/** The label of a list paragraph (its number or bullet), drawn as a run. */
public class ListElement extends BaseView {
    public ListElement(ControlContext control, ViewContext parentElement, ViewContext element) {
        super(control, parentElement, element);
    }
}
