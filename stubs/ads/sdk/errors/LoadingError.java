// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// its loading error (b9.c_2 under its public name), as the app's copies import it.
package ads.sdk.errors;

public interface LoadingError {
}
