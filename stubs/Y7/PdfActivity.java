package Y7;

/**
 * Stand-in for Firebase's component container (com.google.firebase.components.ComponentContainer,
 * here under its obfuscated name; Firebase is not served): what a component's factory is handed.
 * No caller reads a member of it.
 */
public interface PdfActivity {
}
