package signature

import android.content.Context
import integrity.IntegrityChecker

/** Checks that the app is signed at all before its signature is compared. */
object SignatureCheck {

    @JvmStatic
    fun check(context: Context) {
        try {
            IntegrityChecker.readSignature(context)
        } catch (e: Exception) {
            IntegrityChecker.abort()
        }
    }
}
