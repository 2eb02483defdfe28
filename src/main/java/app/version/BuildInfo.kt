package app.version

import app.error2.SuppressingThrowableHandler

class BuildInfo : SuppressingThrowableHandler() {

    object SdkIntHolder {
        // SDK_INT read reflectively; null when it cannot be read or is not positive
        @JvmField
        val sdkInt: Int? = try {
            val cls = Class.forName("android.os.Build\$VERSION")
            val field = cls.getField("SDK_INT")
            val value = field.get(null)
            (value as? Int)?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }
}
