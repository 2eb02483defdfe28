/*
 * Internal contract of nullable sampling rate, enabled flag and Duration getters, plus a
 * suspending fetchConfig.
 */
package app.factory

internal interface SettingsSource {
    fun getSamplingRate(): Double?
    fun getEnabled(): Boolean?
    suspend fun fetchConfig()
    fun getSettingsFlow(): kotlin.time.Duration?
}
