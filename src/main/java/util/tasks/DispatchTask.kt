/*
 * Runs one of several deferred jobs chosen by kind, casting target and arg to the types that job
 * expects; a mismatched pairing fails with ClassCastException. Kind 0 reloads a saved token from
 * shared preferences into an AppCheckManager, then calls b(null) on the task. Kind 1 drops an
 * operation from a SpecialEffectsController. Kind 2 starts an ActivityWaiter's target activity.
 * Kind 3 finishes a scheduled job. Any other kind, including negatives, submits a list to a
 * FileListObserver.
 */
package util.tasks

import android.app.Activity
import android.app.job.JobParameters
import android.content.Intent
import androidx.fragment.app.SpecialEffectsController
import app.filewatch.FileListObserver
import app.support.ActivityWaiter
import app.support.LogHelper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ads.request.StringDecoder.QuoteHook

// kind selects which captured target/argument pair the runnable works on
class DispatchTask(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val arg: Any) : Runnable {

    override fun run() {
        val f = target
        val t = arg
        when (kind) {
            0 -> {
                // Restores the persisted token, dropping entries with an unknown token type
                val provider = f as AppCheckManager
                val prefs = provider.storage.prefs
                val tokenType = prefs.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val tokenJson = prefs.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                val token: StoredToken?
                if (tokenType != null && tokenJson != null) {
                    token = try {
                        // valueOf throws IllegalArgumentException for a name outside TokenType;
                        // ordinals 0 and 1 pick the parser, and any later ordinal yields null.
                        when (TokenStorage.TokenType.valueOf(tokenType).ordinal) {
                            0 -> StoredToken.parse(tokenJson)
                            1 -> StoredToken.parseFallback(tokenJson)
                            else -> null
                        }
                    } catch (e: IllegalArgumentException) {
                        e.message
                        // Both keys are removed together so the unreadable entry is not loaded
                        // again; apply writes in the background.
                        prefs.get().edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                        null
                    }
                } else {
                    token = null
                }
                // A missing or unparsed token leaves any earlier cachedToken in place.
                if (token != null) {
                    provider.cachedToken = token
                }
                val task = t as TaskCompletionSource<Any?>
                // Reached on every path of this branch, whether or not a token was found.
                task.b(null)
            }
            1 -> {
                val controller = f as SpecialEffectsController
                val operation = t as SpecialEffectsController.Operation
                // Removed from both lists, whichever one holds the operation.
                controller.pendingOperations.remove(operation)
                controller.runningOperations.remove(operation)
            }
            2 -> {
                val activity = t as Activity
                val waiter = f as ActivityWaiter
                try {
                    val uri = ActivityWaiter.uriFromIntent(activity.intent)
                    val intent1 = Intent(activity, waiter.targetClass)
                    // Without a uri, the target starts from a plain explicit intent with no
                    // action, data or flags.
                    if (uri != null) {
                        intent1.setFlags(1)
                        intent1.setAction(QuoteHook.decodeString("UG5Uci1pLi4ubhxlIXRKYSl0CG8XLjhJFFc=", "QaZzY6lk"))
                        intent1.setData(uri)
                    }
                    activity.startActivity(intent1)
                } catch (e: Throwable) {
                    // Any failure is recorded to Crashlytics instead of propagating, so the log
                    // line below still runs.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                LogHelper.logInfo(QuoteHook.decodeString("Y2VRZCdyGmU1bQFzPGkLbgloBGMSZRwgBG5lZQdtJHNCaV9uBXIrbjNlDCxvcxBhOHRBYRp0B3YCdHk=", "k5uMZ7qA"))
            }
            3 -> {
                val service = f as JobInfoSchedulerService
                val params = t as JobParameters
                // false tells the scheduler this job needs no reschedule.
                service.jobFinished(params, false)
            }
            else -> {
                val observer = f as FileListObserver
                val list = t as ArrayList<Any>
                observer.submitList(list)
            }
        }
    }
}
