package app.factory

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Stores [value] under [key], or removes the key when the value is null, then refreshes the cache. */
class UpdateConfigValueLambda(private val value: Any?, private val key: Preferences.Key<Any?>, private val cache: SettingsCache) {
    suspend fun invoke(preferences: MutablePreferences) {
        if (this.value != null) {
            // Throws if value does not match the key's stored type.
            preferences[this.key] = this.value
        } else {
            preferences.remove(this.key)
        }
        // Runs after the write so the cache sees the updated value.
        SettingsCache.applyPreferences(this.cache, preferences)
    }
}
