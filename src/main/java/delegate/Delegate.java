package delegate;

/** The object ProxyFactory.DelegatingHandler forwards calls to; its class loader is the one the calls are looked up in. */
public interface Delegate {
}
