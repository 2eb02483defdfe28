// Stand-in for a Firebase component interface (the SDK is not served), handed to the registrar's
// service as a deferred dependency (app.ui3.ComponentRegistrar2).
package fonts;

public interface FontRegistry {
}
