// Stand-in for Firebase Crashlytics' DisabledBreadcrumbSource (not served) under its shrunk name: the
// source in place until analytics is there; it registers nothing.
package d8;

public class c_2 implements b_2 {
    @Override
    public void b(a_2 handler) {
    }
}
