// Stand-in for a Firebase component interface (the SDK is not served) that the registrar's
// service takes a provider of (app.ui3.ComponentRegistrar2).
package billing;

public interface BillingSupportChecker {
}
