package app.callbacks3

import android.content.Context
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import java.io.Serializable
import java.lang.ref.WeakReference

class DeferredTask private constructor(private val type: Int, private val owner: Any, private val position: Int, private val data: Any) : Runnable {


    constructor(activity: PdfReaderHomeActivity, message: WeakReference<*>, duration: Int) : this(0, activity, duration, message)
    constructor(registry: d.i_2.g, requestCode: Int, result: g.a_2.a_3) : this(1, registry, requestCode, result)
    override fun run() {
        if (type != 0) {
            // Hand the result to the registered callback, or keep it until one is registered.
            val binding = owner as f.e_2
            val message: Serializable? = (data as g.a_2.a_3).a
            val key = binding.a.get(position) as String?
            if (key != null) {
                val pendingCall = binding.e.get(key) as f.e_2.a_2?
                if (pendingCall?.a == null) {
                    binding.g.remove(key)
                    binding.f.put(key, message)
                } else {
                    val callback = pendingCall.a
                    val isPending = binding.d.remove(key)
                    if (isPending) {
                        callback.d(message)
                    }
                }
            }
        } else {
            val activity = owner as PdfReaderHomeActivity
            val weakActivity = data as WeakReference<*>
            ToastUtil.showLongToast(weakActivity.get() as Context?, activity.getString(position))
        }
    }
}
