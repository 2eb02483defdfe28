package app.style;

/** Base of the document models: the lookups every model answers. */
public abstract class TextSettings implements Document2 {
    /** The kind of file the model was read from. */
    public int type;

    @Override
    public abstract void addElement(ViewContext element, long key);

    @Override
    public abstract void addSegment(Segment segment);

    public abstract ViewContext findByKind(byte kind, long key);

    public abstract ViewContext findSegment(long key);

    @Override
    public abstract ViewContext findElement(long key);

    @Override
    public abstract ViewContext getElementAt(int index, long key);

    @Override
    public abstract int getElementCount(long key);

    public abstract int indexOfElement(long key);

    @Override
    public abstract long getLength();

    @Override
    public void dispose() {
    }
}
