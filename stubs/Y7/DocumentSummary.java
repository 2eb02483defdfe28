package Y7;

/**
 * Stand-in for Firebase's component factory (com.google.firebase.components.ComponentFactory,
 * here under its obfuscated name; Firebase is not served): makes a component's instance from the
 * container.
 */
public interface DocumentSummary {
    Object invoke(PdfActivity container);
}
