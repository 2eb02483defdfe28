// Stand-in for Firebase Crashlytics' BreadcrumbSource (not served) under its shrunk name: a source that
// registers breadcrumb handlers (app.callbacks3.ReaderCallbacks implements it). Called members only.
package d8;

public interface b_2 {
    void b(a_2 handler);
}
