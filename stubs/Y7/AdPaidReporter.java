package Y7;

/**
 * Stand-in for Firebase's component description (com.google.firebase.components.Component, here
 * under its obfuscated name; Firebase is not served): only the factory that TracedComponent calls.
 */
public class AdPaidReporter<T> {
    public final DocumentSummary factory;

    public AdPaidReporter(DocumentSummary factory) {
        this.factory = factory;
    }
}
