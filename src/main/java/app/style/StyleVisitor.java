package app.style;

/** Visits the elements of a container. */
public interface StyleVisitor {
    void visit(ViewContext element);
}
