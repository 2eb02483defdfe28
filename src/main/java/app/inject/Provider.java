package app.inject;

import app.factory.ValueFactory;

/**
 * A node of the asset-pack service graph that PdfReaderSupport kind 2 wires: either a value held as
 * given, or made once, on the first get(), by the node it was made of (a ValueFactory makes it;
 * any other node is its own value).
 */
public final class Provider implements ValueFactory, provider.ValueProvider, javax.inject.Provider<Object> {
    private Object node;
    private Object value;
    private boolean made;

    public Provider(Object value) {
        this.value = value;
        this.made = true;
    }

    public static Provider of(Object node) {
        Provider provider = new Provider(null);
        provider.node = node;
        provider.made = false;
        return provider;
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            value = node instanceof ValueFactory ? ((ValueFactory) node).create() : node;
            made = true;
            node = null;
        }
        return value;
    }

    @Override
    public Object create() {
        return get();
    }

    @Override
    public Object getResult() {
        return get();
    }
}
