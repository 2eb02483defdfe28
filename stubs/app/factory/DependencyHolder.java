// Stand-in for Firebase Sessions' remote settings fetcher (the SDK is not served): there is no
// settings backend, so nothing is fetched.
package app.factory;

public final class DependencyHolder {
}
