package constraint;

/** The container a ContainerMeasure is made for; its callers use no member of it. */
public final class ConstraintContainer {
}
