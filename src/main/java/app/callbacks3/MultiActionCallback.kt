/*
 * Bundles several unrelated callbacks into one class, whose meaning depends on kind and on the
 * runtime types of owner and payload; each method casts them for its own case. Dialog events use
 * kind 0 for a split-PDF screen and other kinds for a password prompt on a preview screen.
 * isSessionPending reads a session tracker and a bundle. The two-argument constructor sets up the
 * trigger-registration failure path, and create builds a view-binding instance around an inflated
 * layout. Each method must be called only on an instance built with the matching owner and
 * payload, or its casts throw.
 */
package app.callbacks3

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import androidx.viewbinding.ViewBinding
import app.bundle.BundleKeys
import app.dialog2.PasswordInputPopup
import app.dialog3.DialogCallback
import app.function.NoArgFunction
import app.measurement.SessionCallback
import app.measurement.SessionEntry
import app.measurement.SessionException
import app.measurement.SessionTracker
import app.trigger.TriggerRetryTask
import app.util2.CollectionUtils
import com.google.android.gms.measurement.internal.zzfx
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzli
import com.google.android.gms.measurement.internal.zzog
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class MultiActionCallback(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : DialogCallback, SessionCallback, ViewBinding {

    /**
     * Returns true when the bundle has no session id or an id the tracker does not hold, and false
     * when the stored session has status 6. Otherwise it returns true only if the stored status
     * and the status keyed by the first pack name do not conflict. A bundle with no pack names
     * throws.
     */
    override fun isSessionPending(): Boolean {
        val registry = owner as SessionTracker
        val bundle = payload as Bundle
        val sessionId = bundle.getInt("session_id")
        if (sessionId == 0) return true
        val state = registry.sessions
        if (!state.containsKey(sessionId)) return true
        val session = state[sessionId] as SessionEntry
        val stored = session.info
        if (stored.status == 6) return false
        val names = bundle.getStringArrayList("pack_names")
        if (names == null || names.isEmpty()) {
            throw SessionException("Session without pack received.")
        }
        val latest = bundle.getInt(BundleKeys.keyFor("status", names[0]))
        return !SessionTracker.isConflicting(stored.status, latest)
    }

    /**
     * Sorts the throwable into an error code, then retries with a doubling delay, re-queues the
     * sink for later, or drops and persists the URI.
     */
    fun onRegisterFailure(throwable: Throwable) {
        val analytics = payload as zzli
        analytics.h()
        analytics.i = false
        val engine = analytics.a
        // 1: retriable, 2: retry with back-off, 3: drop the URI
        val errorCode = if (!engine.d.r(null, zzfx.U0)) {
            2
        } else {
            val msg = throwable.message
            analytics.n = false
            if (msg == null) 2
            else when {
                throwable is IllegalStateException ||
                        msg.contains("garbage collected") ||
                        throwable.javaClass.simpleName == "ServiceUnavailableException" -> {
                    if (msg.contains("Background")) {
                        analytics.n = true
                    }
                    1
                }
                throwable is SecurityException && !msg.endsWith("READ_DEVICE_CONFIG") -> 3
                else -> 2
            }
        }
        val sink = owner as zzog
        val logger = engine.f
        when (errorCode) {
            2 -> {
                analytics.E().add(sink)
                // j serves as the delay in seconds and doubles after each scheduled retry: 1 gives
                // 1000 ms and then j is 2, 2 gives 2000 ms and then j is 4, and so on. Once j
                // passes the limit read from zzfx.x0, it resets to 1 and nothing is scheduled.
                if (analytics.j > (zzfx.x0.a(null) as Int)) {
                    analytics.j = 1
                    zzib.l(logger)
                    val appId = zzgt.p(engine.q().n())
                    val message = zzgt.p(throwable.toString())
                    logger.i.c(appId, "registerTriggerAsync failed. May try later. App ID, throwable", message)
                } else {
                    zzib.l(logger)
                    val appId = zzgt.p(engine.q().n())
                    val delay = zzgt.p(analytics.j.toString())
                    val err = zzgt.p(throwable.toString())
                    logger.i.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, err)
                    val delaySeconds = analytics.j
                    if (analytics.k == null) {
                        // The retry task is created on first need and reused for later schedules.
                        analytics.k = TriggerRetryTask(analytics, engine)
                    }
                    analytics.k!!.schedule(delaySeconds * 1000L)
                    analytics.j += analytics.j
                }
            }
            1 -> {
                zzib.l(logger)
                val appId = zzgt.p(engine.q().n())
                val message = zzgt.p(throwable.toString())
                logger.i.c(appId, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", message)
                // Retriable errors reset the delay to 1 second and re-add the sink.
                analytics.j = 1
                analytics.E().add(sink)
            }
            else -> {
                zzib.l(logger)
                val appId = zzgt.p(engine.q().n())
                logger.f.c(appId, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", throwable)
                // The dropped URI's entry is written to the stored sources before F is called.
                persistUriSources()
                analytics.j = 1
                analytics.F()
            }
        }
    }

    override fun onDialogDismissed(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                val title = StringDecoder.AdHelpers.decodeString("", "")
                val label = StringDecoder.AdHelpers.decodeString("", "")
                TrackingHelper.logIfValid(owner as SplitPdfActivity, title, label)
                (payload as NoArgFunction).invoke()
            }
            else -> {
                // Stores the typed password on the activity, shows the loading view if there is
                // one, and passes the password to the viewer.
                val typed = (owner as PasswordInputPopup).getInputText()
                val activity = payload as WPSPreviewActivity
                activity.password = typed
                if (activity.loadingView != null) {
                    activity.loadingView!!.showLoading()
                }
                activity.documentLoader?.viewer?.providePassword(typed)
            }
        }
    }

    override fun onDialogShown(dialog: DialogInterface) {
        when (kind) {
            0 -> {}
            else -> {
                val activity = payload as WPSPreviewActivity
                val engine = activity.documentLoader
                if (engine != null) {
                    val search = engine.viewer
                    // An entry goes to the passwords queue only while the viewer's loader is
                    // alive; afterwards the activity finishes when shouldFinishOnCancel says so.
                    if (search != null && search.loader != null && search.loader!!.isAlive) {
                        search.loader!!.passwords.offer("")
                    }
                }
                if (activity.shouldFinishOnCancel()) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Valid only for instances from create, whose owner is the inflated FrameLayout.
     */
    override fun getRoot(): View {
        return owner as FrameLayout
    }

    /**
     * Uses kind 3, with sink as owner and analytics as payload, to match the casts in
     * onRegisterFailure and persistUriSources.
     */
    constructor(analytics: zzli, sink: zzog) : this(3, sink, analytics)

    /**
     * Adds the owner's entry to the loaded URI sources, flattens them into key and timestamp
     * arrays of equal length, and saves both in one bundle; index i in both arrays refers to the
     * same entry.
     */
    fun persistUriSources() {
        val analytics = payload as zzli
        val delegate = analytics.a
        zzib.j(delegate.e)
        val sources = delegate.e!!.loadUriSources()
        val holder = owner as zzog
        sources.put(holder.c, holder.b)
        zzib.j(delegate.e)
        val uris = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            uris[i] = sources.keyAt(i)
            timestamps[i] = sources.valueAt(i)
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", uris)
        bundle.putLongArray("uriTimestamps", timestamps)
        delegate.e!!.uriSourcesStore.save(bundle)
    }

    companion object {
        fun create(inflater: LayoutInflater, group: ViewGroup): MultiActionCallback {
            // Inflates without attaching to group. A missing textView throws with its resource
            // name appended; otherwise the result is kind 4, holding the root and the label.
            val view = inflater.inflate(R.layout.item_pop_filter_type, group, false)
            val label = CollectionUtils.findViewByIdRecursive(R.id.textView, view) as TextView?
            if (label == null) {
                val name = view.resources.getResourceName(R.id.textView)
                throw NullPointerException(StringDecoder.AdHelpers.decodeString("", "") + name)
            }
            return MultiActionCallback(4, view as FrameLayout, label)
        }
    }
}
