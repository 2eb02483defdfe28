// Stand-in for Firebase Crashlytics' BreadcrumbHandler (Crashlytics is not served) under its shrunk name:
// a handler that a breadcrumb source is handed (app.callbacks3.ReaderCallbacks). Called members only.
package d8;

public interface a_2 {
}
