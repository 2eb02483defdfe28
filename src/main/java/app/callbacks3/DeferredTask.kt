package app.callbacks3

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import java.lang.ref.WeakReference

class DeferredTask private constructor(private val type: Int, private val owner: Any, private val position: Int, private val data: Any) : Runnable {


    constructor(activity: PdfReaderHomeActivity, message: WeakReference<*>, duration: Int) : this(0, activity, duration, message)
    constructor(registry: ActivityResultRegistry, requestCode: Int, result: ActivityResultContract.SynchronousResult<*>) : this(1, registry, requestCode, result)
    override fun run() {
        if (type != 0) {
            // Hand the result to the registered callback, or keep it until one is registered.
            (owner as ActivityResultRegistry).dispatchResult(position, (data as ActivityResultContract.SynchronousResult<*>).value)
        } else {
            val activity = owner as PdfReaderHomeActivity
            val weakActivity = data as WeakReference<*>
            ToastUtil.showLongToast(weakActivity.get() as Context?, activity.getString(position))
        }
    }
}
