/*
 * Wraps one untyped target plus a kind number and answers several unrelated interfaces by casting
 * target to whatever each method needs, so only the methods matching the wrapped object run
 * without a ClassCastException. The secondary constructors fix the kind: 7 for a measurement
 * object, 2 for a new OrderedCache and 9 for a shape layer. Within this class, only getSource
 * reads the kind. The methods cover a password dialog's show and dismiss, connection callbacks on
 * an a_2 client under its l lock, event logging, native view visibility reporting and shape
 * access.
 */
package ui.popup

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import ads.target.StatSender
import ads.target.VideoAdsSource
import app.dialog3.DialogCallback
import app.measurement.ContextHolder
import app.measurement.ContextualService
import app.nodes.ChildNode
import app.tasks.ActivityActionRunnable
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzpf
import com.my.target.J_2
import logging.AdLog
import measurement.EventHook
import measurement.EventLogTask
import pdf.page.ShapeProvider
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity
import pdf.session.ShapeSession
import pdf.shape.Shape
import pdf.shape.ShapeLayer
import util.OrderedCache

class TaggedDelegate
(
    val target: Any,
    val kind: Int
) : ChildNode, zabz, EventHook, DialogCallback, ShapeProvider {
    constructor(measurement: zzpf) : this(measurement, 7)

    constructor() : this(OrderedCache(5, 1.0F, false), 2)

    // attachLayer runs before delegation, so creating this delegate appends a new layer to the
    // session's container.
    constructor(session: ShapeSession) : this(attachLayer(session), 9)

    // The typed password is checked against pdfCore, and a null popup passes null. On success the
    // password is saved (empty if the popup is gone by then), the popup gets state 2 and is
    // dismissed, and the document reloads. A wrong password, or a missing pdfCore, shows the
    // popup's error instead.
    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        val activity = target as BasePdfPasswordActivity
        val core = activity.pdfCore
        if (core != null) {
            val popup = activity.passwordPopup
            if (core.authenticatePassword(if (popup != null) popup.getInputPassword() else null)) {
                val currentPopup = activity.passwordPopup
                activity.password = if (currentPopup != null) currentPopup.getInputPassword() else ""
                val verifiedPopup = activity.passwordPopup
                if (verifiedPopup != null) {
                    verifiedPopup.state = 2
                }
                activity.dismissPopup(verifiedPopup)
                activity.loadDocument(true)
                return
            }
        }
        val popup = activity.passwordPopup
        if (popup != null) {
            popup.showPasswordError()
        }
    }

    // Sets j rather than i: j becomes ConnectionResult.f, then a_2.k runs, all under l's lock.
    override fun f(bundle: Bundle?) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        val sameLock = client.l
        lock.lock()
        try {
            client.j = ConnectionResult.f
            com.google.android.gms.common.api.internal.a_2.k(client)
        } finally {
            sameLock.unlock()
        }
    }

    fun getStringValue(): String {
        return target as String
    }

    override fun getShape(): Shape {
        return target as ShapeLayer
    }

    override fun onDialogShown(dialogInterface: DialogInterface) {
        val activity = target as BasePdfPasswordActivity
        // Runs ActivityActionRunnable kind 22 on the activity's handler 150 ms after the dialog
        // appears.
        activity.handler.postDelayed(ActivityActionRunnable(activity, 22), 150L)
    }

    // The branch order is the reverse of CallbackAdapter.zac, and there is no success check. When
    // k is false, it is set and the suspension is reported through c. When k is true, it is
    // cleared, the call goes on to b, and j and i are dropped.
    override fun k(cause: Int, flag: Boolean) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        val sameLock = client.l
        lock.lock()
        try {
            if (client.k) {
                client.k = false
                client.b.k(cause, flag)
                client.j = null
                client.i = null
            } else {
                client.k = true
                client.c.onConnectionSuspended(cause)
            }
        } finally {
            sameLock.unlock()
        }
    }

    // Stores the arriving result in j, not i, before a_2.k runs.
    override fun l(result: ConnectionResult) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        val sameLock = client.l
        lock.lock()
        try {
            client.j = result
            com.google.android.gms.common.api.internal.a_2.k(client)
        } finally {
            sameLock.unlock()
        }
    }

    // Kind 4 expects target to be another TaggedDelegate whose own target is a ContextHolder, and
    // wraps that context in a ContextualService. Every other kind returns the ContextHolder's
    // context directly.
    override fun getSource(): Any? {
        return when (kind) {
            4 -> {
                val context = ((target as TaggedDelegate).target as ContextHolder).context
                ContextualService(context)
            }
            else -> (target as ContextHolder).context
        }
    }

    override fun onEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(appId)
        val measurement = target as zzpf
        // TextUtils.isEmpty is true for both a null and an empty app id. Such an event is dropped,
        // after a log line when l is non-null. Otherwise an EventLogTask carrying the event is
        // queued through d().q.
        if (empty) {
            val service = measurement.l
            if (service != null) {
                val log = service.f
                zzib.l(log)
                log.f.b("AppId not known when logging event", eventName)
            }
            return
        }
        measurement.d().q(EventLogTask(this, appId, eventName, bundle))
    }

    fun trackVisibleElements(nativeView: J_2) {
        val context = nativeView.f()?.context
        // With no context, nothing is sent and the method returns.
        if (context == null) {
            AdLog.d(null, "NativeViewElementsTracker: can't tracking show elements, context is null ")
            return
        }
        // One bit per visible element
        var visibleElementsBite = 0
        // Twelve views each own one bit, from 1 up to 2048. For example, if only the first and
        // seventh views are visible the mask is 1 + 64 = 65, and if all twelve are visible it is
        // 4095.
        if (isVisible(nativeView.n?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 1
        }
        if (isVisible(nativeView.k?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 2
        }
        if (isVisible(nativeView.j?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 4
        }
        if (isVisible(nativeView.p?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 8
        }
        if (isVisible(nativeView.o?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 16
        }
        if (isVisible(nativeView.m?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 32
        }
        if (isVisible(nativeView.c())) {
            visibleElementsBite = visibleElementsBite or 64
        }
        if (isVisible(nativeView.d())) {
            visibleElementsBite = visibleElementsBite or 128
        }
        if (isVisible(nativeView.h?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 256
        }
        if (isVisible(nativeView.i?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 512
        }
        if (isVisible(nativeView.l?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 1024
        }
        if (isVisible(nativeView.f?.get() as View?)) {
            visibleElementsBite = visibleElementsBite or 2048
        }

        AdLog.d(null, "NativeViewElementsTracker: visibleElementsBite is $visibleElementsBite")
        val args = HashMap<String, String>()
        args["args"] = visibleElementsBite.toString()
        // target must be a VideoAdsSource. The showElement event's URLs are sent the mask as the
        // args value, together with the event's config.
        val tracking = (target as VideoAdsSource).findEvent("showElement")
        StatSender.INSTANCE.send(tracking.urls as ArrayList<*>, args, tracking.config, 1, context)
    }

    companion object {
        /**
         * Null, INVISIBLE and GONE all count as not visible.
         */
        fun isVisible(view: View?): Boolean {
            return view != null && view.visibility == View.VISIBLE
        }

        /**
         * The container is read under the session's monitor. The new layer takes the container's
         * style and is appended to its layers after that lock is released.
         */
        private fun attachLayer(session: ShapeSession): ShapeLayer {
            val container = synchronized(session) { session.container }
            val layer = ShapeLayer(container.style)
            container.layers.add(layer)
            return layer
        }
    }
}
