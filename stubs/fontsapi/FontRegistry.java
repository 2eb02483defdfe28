// Stand-in for a Firebase component interface (the SDK is not served), handed to the registrar's
// service as a deferred dependency (app.ui3.ComponentRegistrar2).
// Its package is `fontsapi`, not `fonts`: a `fonts/` folder in
// target/classes hides the native runtime's system fonts from Robolectric, which looks them up as the resource `fonts/`.
package fontsapi;

public interface FontRegistry {
}
