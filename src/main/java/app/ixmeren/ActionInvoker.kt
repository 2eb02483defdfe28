package app.ixmeren

import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.binding.ActivityBinding
import app.callbacks4.PageSettingFragment
import app.task2.TaskRunnable
import app.widget.pinshortcut.RationaleState as PinShortcutHolder
import app.pageformat.PageColor
import app.pageformat.PageSize
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import kotlinx.coroutines.channels.ProducerScope as t_2

class ActionInvoker(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val path = payload as ArrayList<String>
                (owner as CameraActivity).finishWithCameraResult(path)
            }
            1 -> {
                val fragment = owner as PageSettingFragment
                if (fragment.pageSize != PageSize.c || fragment.pageColor != PageColor.d) {
                    val pro = payload as ActivityBinding
                    pro.pageSettingTvConfirm.isEnabled = false
                    AppExecutors.getInstance().workerExecutor.execute(
                        TaskRunnable(
                            10,
                            fragment,
                            pro
                        )
                    )
                } else if (fragment.isAdded) {
                    TrackingHelper.logEvent(
                        ReaderApplication.getAppContext(), StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    PageSettingFragment.removeFragment(fragment.parentFragmentManager, fragment)
                }
            }
            else -> {
                if (it as Boolean) {
                    val stub = owner as PinShortcutHolder
                    if (stub.started.getAndSet(false)) {
                        val sink = payload as t_2<Boolean>
                        sink.trySend(true)
                        try {
                            stub.dialog?.dismiss()
                        } catch (e: Exception) {
                        }
                        stub.resumed = true
                    }
                }
            }
        }
        return Unit
    }
}
