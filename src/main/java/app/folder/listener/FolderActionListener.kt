package app.folder.listener

import app.analytics2.TrackingHelper
import android.view.View
import ads.request.StringDecoder
import app.function.Callback
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class FolderActionListener(@JvmField val activity: FolderInternalActivity, private val mode: Int) : Callback {

    override fun invoke(value: Any?): Any {
        val act = activity
        when (mode) {
            0 -> {
                val result = value as Boolean
                act.fileAdapter?.notifyDataSetChanged()
                act.reloadFiles()
                return Unit
            }

            1 -> {
                val view = value as View
                TrackingHelper.logInternal(
                    act,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
                if (act.viewMode == 3) {
                    act.cancelSelection()
                }
                return Unit
            }

            else -> {
                val view = value as View
                TrackingHelper.logInternal(
                    act,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString(
                        "",
                        ""
                    ),
                    StringDecoder.decodeString("", "")
                )
                act.logPageEvent(
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
                act.launchPicker(StringDecoder.decodeString("", ""))
                return Unit
            }
        }
    }
}
