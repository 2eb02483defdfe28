package json.writer;

/**
 * Names the field that a ValueWriter call writes (the writer's field descriptor, as the code names
 * it): its name in the encoded object.
 */
public final class ProductDetailsCallback {
    public final String name;

    public ProductDetailsCallback(String name) {
        this.name = name;
    }
}
