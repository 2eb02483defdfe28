/*
 * Attaches a suppressed exception to its cause. It uses Throwable.addSuppressed when the SDK level
 * is 19 or higher or cannot be read, and defers to the parent class's fallback below 19.
 */
package app.error2

import throwables.ThrowableSuppressor

open class SuppressingThrowableHandler : ThrowableSuppressor() {
    final override fun addSuppressedCompat(cause: Throwable, exception: Throwable) {
        if ((SdkVersion.SDK_INT == null) || (SdkVersion.SDK_INT >= 19))
            cause.addSuppressed(exception)
        else
            super.addSuppressedCompat(cause, exception)
    }

    object SdkVersion {
        @JvmField
        val SDK_INT: Int?

        init {
            // SDK_INT is read once by reflection. It becomes null if the class or field is absent
            // (for example, off Android), if the value is not an Int, or if it is not positive.
            var version: Int?
            try {
                version = (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)
            } catch (exception: Throwable) {
                version = null
            }
            SDK_INT = if (version != null && version > 0) version else null
        }
    }
}
