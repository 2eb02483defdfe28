/*
 * Adapts one untyped target to several unrelated interfaces: every method casts target to the one
 * type it needs, so an instance can only answer the calls that match what it wraps, and any other
 * call throws a ClassCastException. Billing activity results become a receiver call followed by
 * finish, connection callbacks update an a_2 client's fields under its l lock before calling
 * a_2.k, and the view, flow and list methods expose or wrap the target.
 */
package ui.popup

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewbinding.ViewBinding
import collectors.ForwardingCollector
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjd
import flows.ReportFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import media.ResultHolder
import java.util.Collections

class CallbackAdapter
    (val target: Any) : ActivityResultCallback<ActivityResult>, zabz, ViewBinding, Flow<Any?>,
    ResultHolder, app.tips.ToastRunnable {

    // Only the layout becomes target and the TextView is dropped, so getRoot and getView return
    // that layout.
    constructor(layout: LinearLayout, view: TextView) : this(layout)

    // Negative values map to 0 and all others to -1, so findIndex(-3) is 0 while findIndex(0) is
    // -1.
    override fun findIndex(value: Long): Int {
        return if (value < 0) 0 else -1
    }

    // Zero or positive values return the target itself, which must be a List; negative values
    // return an empty list.
    override fun getItems(value: Long): List<*> {
        return if (value >= 0) target as List<*> else Collections.emptyList<Any>()
    }

    // The target must be a ReportFlow, and each of its values reaches the caller's collector
    // through a ForwardingCollector.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val flow = target as ReportFlow<*>
        flow.collect(ForwardingCollector(collector))
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        var bundle: Bundle? = if (data == null) null else data.extras
        val resultCode = result.resultCode
        // -1 is Activity.RESULT_OK. Any other code, such as a cancel (0), adds the error reason
        // and details to the bundle that is sent below.
        if (resultCode != -1) {
            if (bundle == null) {
                bundle = Bundle()
            }
            zzc.zzo("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: $resultCode")
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", zzjd.ERROR_IN_ACTIVITY_RESULT.zza())
            bundle.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "Launch external link flow finished with error resultCode: $resultCode"
            )
        }
        val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").responseCode
        // With no receiver h, the result is only logged and never delivered, and the activity
        // still finishes.
        val receiver = activity.h
        if (receiver != null) {
            receiver.send(responseCode, bundle)
        } else {
            zzc.zzo("ProxyBillingActivityV2", "Launch external link flow result receiver is null")
        }
        if (responseCode != 0) {
            zzc.zzo("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: $responseCode")
        }
        activity.finish()
    }

    override fun getRoot(): View {
        return target as LinearLayout
    }

    // A stored bundle h absorbs the incoming one through putAll, so incoming keys overwrite
    // matching ones. With nothing stored, the incoming bundle becomes h, even when it is null. i
    // is then set to success and a_2.k runs, all under l's lock.
    override fun zab(bundle: Bundle?) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        val sameLock = client.l
        lock.lock()
        try {
            val savedBundle = client.h
            if (savedBundle == null) {
                client.h = bundle
            } else if (bundle != null) {
                savedBundle.putAll(bundle)
            }
            client.i = ConnectionResult.RESULT_SUCCESS
            com.google.android.gms.common.api.internal.a_2.k(client)
        } finally {
            sameLock.unlock()
        }
    }

    // Only index 0 is valid, and any other index fails require with an IllegalArgumentException.
    override fun getOffset(index: Int): Long {
        require(index == 0)
        return 0
    }

    fun getView(): LinearLayout {
        return target as LinearLayout
    }

    override fun getKind(): Int {
        return 1
    }

    // If k is false and j holds a successful result, k is set and the suspension is reported once
    // through d, and the early return still unlocks in finally. Otherwise k is cleared, the call
    // goes on to b, and j and i are dropped.
    override fun zac(cause: Int, flag: Boolean) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        val sameLock = client.l
        lock.lock()
        try {
            if (!client.k) {
                val result = client.j
                if (result != null && result.isSuccess) {
                    client.k = true
                    client.d.onConnectionSuspended(cause)
                    return
                }
            }
            client.k = false
            client.b.zac(cause, flag)
            client.j = null
            client.i = null
        } finally {
            sameLock.unlock()
        }
    }

    // Unlike zab, which records success, this stores whatever result arrived in i.
    override fun zaa(result: ConnectionResult) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val lock = client.l
        val sameLock = client.l
        lock.lock()
        try {
            client.i = result
            com.google.android.gms.common.api.internal.a_2.k(client)
        } finally {
            sameLock.unlock()
        }
    }

    /**
     * The viewer's PDF-to-image prompt chose one long image (PreviewActionClickListener kind 7; kind 9 of
     * app.listeners2.ActionClickListener is the page images): the viewer's file converts once storage may be read.
     */
    fun onConfirmClick() {
        val activity = target as pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
        val file = activity.currentFile ?: return
        activity.runAction(app.pdf.preview.ConvertActionCallback(activity, "", true, !activity.password.isNullOrEmpty(), file))
    }

    /** The tip's layout (its OK hides it: ViewActionListener kind 0). */
    override fun getTipView(): View = root
}
