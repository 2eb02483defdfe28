/*
 * A WidgetGroup built for a ConstraintContainer that adds no behaviour.
 */
package constraint;

public final class ContainerMeasure extends WidgetGroup {
    public ContainerMeasure(ConstraintContainer container) {
        super(container);
    }
}
