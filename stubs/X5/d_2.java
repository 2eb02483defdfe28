// Stand-in for an obfuscated SDK internal that is not served: a value handed with the consent
// manager to preview.callbacks.DataHolder's consent-form kind. Nothing in the tree reads its members.
package X5;

public class d_2 {
}
