package app.common

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a failure by its message to the crash log (StartupPermissionRunnable's failed referrer check). */
object ErrorReporter {
    @JvmStatic
    fun getInstance(): ErrorReporter = this

    @JvmStatic
    fun report(message: String?) {
        FirebaseCrashlytics.getInstance().log(message ?: "")
    }
}
