package registry;

/** A registry of values by key; lambdas.DelegatingInvoker asks a Lookup for the value under its argument. */
public final class Registry {
    private Registry() {
    }

    public interface Lookup {
        Object get(String key);
    }
}
