package app.folder.listener

import app.analytics2.TrackingHelper
import android.view.View
import ads.request.StringDecoder
import app.function.Callback
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class FolderActionListener(@JvmField val activity: FolderInternalActivity, private val mode: Int) : Callback {

    override fun invoke(value: Any?): Any {
        val b = activity
        when (mode) {
            0 -> {
                val result = value as Boolean
                b.fileAdapter?.notifyDataSetChanged()
                b.reloadFiles()
                return Unit
            }

            1 -> {
                val view = value as View
                TrackingHelper.logInternal(
                    b,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
                if (b.viewMode == 3) {
                    b.cancelSelection()
                }
                return Unit
            }

            else -> {
                val view2 = value as View
                TrackingHelper.logInternal(
                    b,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString(
                        "",
                        ""
                    ),
                    StringDecoder.decodeString("", "")
                )
                b.logPageEvent(
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
                b.launchPicker(StringDecoder.decodeString("", ""))
                return Unit
            }
        }
    }
}
