package throwables

import java.lang.reflect.Method

open class ThrowableSuppressor {
    /**
     * Holds the reflective [Throwable] addSuppressed method, or null when it is not available.
     */
    object AddSuppressedHolder {
        @JvmField
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "addSuppressed" &&
                        method.parameterTypes.size == 1 &&
                        method.parameterTypes[0] == Throwable::class.java
            }.also {
                // getSuppressed is looked up as well; the result is not kept
                Throwable::class.java.methods.any { it.name == "getSuppressed" }
            }
    }

    /**
     * Adds [exception] to the suppressed exceptions of [cause] when addSuppressed is available.
     */
    open fun addSuppressedCompat(cause: Throwable, exception: Throwable) {
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}
