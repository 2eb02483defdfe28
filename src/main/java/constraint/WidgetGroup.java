package constraint;

/** A group of widgets measured together, made for a container (ContainerMeasure passes its container). */
public class WidgetGroup {
    public final ConstraintContainer container;

    public WidgetGroup(ConstraintContainer container) {
        this.container = container;
    }
}
