// Stand-in for Firebase Sessions' SettingsCache (the SDK is not served): the cached session
// settings that the remote settings (ServiceBundle) read; an update (UpdateConfigValueLambda)
// hands it the preferences just written, which it keeps as its current values.
package app.factory;

import androidx.datastore.preferences.core.Preferences;

public final class SettingsCache {
    public Preferences preferences;

    public static void applyPreferences(SettingsCache cache, Preferences preferences) {
        cache.preferences = preferences;
    }
}
