package app.convert

import billing.BillingErrors
import kotlinx.coroutines.CancellableContinuation
import app.reporting.ErrorReporter
import app.ui3.BaseActivity
import java.util.concurrent.atomic.AtomicReference

/**
 * Reports at most once per continuation: the first call of either method wins and any later one is
 * ignored.
 */
class GuardedErrorReporter : ErrorReporter {
    // Holds the application context or, for the continuation form, the "already reported" flag
    @JvmField
    val flag: Any

    @JvmField
    val payload: Any

    /** The activity form's font: a LazyValue of the Typeface. */
    @JvmField
    var sink: Any? = null

    constructor(activity: BaseActivity) {
        val context = activity.applicationContext
        flag = context
        payload = lazy(RunBrowserDispatchChallengeUseCase(this))
        // The font, loaded on first read (the office viewer's theme, ViewerThemeConfigurator, reads it).
        sink = app.util.LazyValue(LazyProvider(this, 0))
    }

    constructor(continuation: CancellableContinuation<*>) {
        payload = continuation
        // The activity form stores a Context here, so calling either report method on that form
        // fails the cast.
        flag = AtomicReference(false)
    }

    override fun reportError(error: String?) {
        // getAndSet makes check-and-mark a single atomic step, so concurrent callers cannot both
        // resume the continuation.
        if (!(flag as AtomicReference<Boolean>).getAndSet(true)) {
            BillingErrors.resumeWithError(
                payload as CancellableContinuation<*>,
                error,
                1005
            )
        }
    }

    fun reportSecondaryError(error: String?) {
        if (!(flag as AtomicReference<Boolean>).getAndSet(true)) {
            BillingErrors.resumeWithError(
                payload as CancellableContinuation<*>,
                error,
                1006
            )
        }
    }
}
