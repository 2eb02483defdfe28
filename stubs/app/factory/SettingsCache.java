// Stand-in for Firebase Sessions' SettingsCache (the SDK is not served): the cached session
// settings that the remote settings (ServiceBundle) read.
package app.factory;

public final class SettingsCache {
}
