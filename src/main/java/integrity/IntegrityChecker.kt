package integrity

import android.content.Context
import android.content.pm.PackageManager
import java.security.SecureRandom

/**
 * The app's integrity check: reads the app's signing certificate and stops the app when a
 * caller finds it is not the expected one.
 */
object IntegrityChecker {

    @JvmField
    val random: SecureRandom = SecureRandom()

    /** The app's first signing certificate as hex characters; throws when the app has none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun readSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures!![0].toCharsString()
    }

    /** The check failed: the app does not go on. */
    @JvmStatic
    fun abort() {
        throw SecurityException("integrity check failed")
    }
}
