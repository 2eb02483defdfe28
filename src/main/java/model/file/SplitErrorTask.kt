package model.file

import ads.request.StringDecoder
import ads.request.StringDecoder.AdHelpers
import android.content.Intent
import app.analytics2.TrackingHelper
import app.dialog2.MemoryLowDialog
import app.dialog2.OperateFailDialog
import app.function.NoArgFunction
import com.inmobi.media.Kl
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.split.SplitPdfManager
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

public class SplitErrorTask(
    public val kind: Int,
    public val first: Any?,
    public val second: Any?
) : NoArgFunction {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val manager = first as SplitPdfManager
                val activity = manager.activity
                if (activity != null) {
                    val throwable = second as Throwable
                    val message = (throwable as? IOException)?.message
                    val resolved = (message == null || !message.contains(
                        AdHelpers.decodeString("", ""),
                        false
                    )) && activity.canShowFailDialog()

                    if (resolved) {
                        val errorMessage: String
                        if (throwable is OutOfMemoryError) {
                            TrackingHelper.logInternal(
                                activity,
                                AdHelpers.decodeString("", ""),
                                AdHelpers.decodeString("", ""),
                                AdHelpers.decodeString("", "")
                            )
                            errorMessage = activity.resources.getString(2131952623)
                        } else {
                            TrackingHelper.logInternal(
                                activity,
                                AdHelpers.decodeString("", ""),
                                AdHelpers.decodeString("", ""),
                                AdHelpers.decodeString("", "")
                            )
                            errorMessage = activity.resources.getString(2131952624)
                        }
                        if (activity.failDialog == null) {
                            val dialog = OperateFailDialog(activity, action = app.callbacks3.LaunchInvoker(activity, 2))
                            dialog.setContent(
                                activity.resources.getString(2131952622),
                                errorMessage
                            )
                            activity.failDialog = dialog
                        }
                        activity.failDialog?.show()
                    } else {
                        TrackingHelper.logInternal(
                            activity,
                            AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", "")
                        )
                        val dialog = MemoryLowDialog(activity, 0)
                        dialog.setListener(app.callbacks2.UiCallbackAdapter(activity, 3))
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                }
                manager.onSplitFinished()

                Unit
            }
            else -> {
                val parser = first as XmlPullParser
                val listener = second as Kl
                Kl.b(parser, listener)
            }
        }
    }
}
