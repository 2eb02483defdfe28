package app.shape;

/** A group shape anchored in a document's text; text wraps round it as its wrap type says. */
public class ViewGroup2 extends ContainerShape {
    public short getWrapType() {
        return wrapType;
    }
}
