// Stand-in for Firebase Sessions' ApplicationInfo (the SDK is not served): the app's details that
// the remote settings are fetched for; nothing reads them here.
package J8;

public final class b_2 {
}
