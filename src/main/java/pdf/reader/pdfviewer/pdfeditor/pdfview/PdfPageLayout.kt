package pdf.reader.pdfviewer.pdfeditor.pdfview

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout
import ads.request.StringDecoder

class PdfPageLayout(
    @JvmField
    val context: Context,
    @JvmField
    val listener: PreviewReaderView?,
    @JvmField
    val view: View?
) {
    class PageLayoutParams {
        @JvmField
        var layoutParams: RelativeLayout.LayoutParams? = null
        @JvmField
        var pageIndex: Int = 0

        @JvmField
        var visible: Boolean = false

        constructor() {
            visible = false
        }

        constructor(marker: Int)
    }

    class PageBounds {
        @JvmField
        var bounds: Rect? = null
        @JvmField
        var pageIndex: Int = 0

        @JvmField
        var visible: Boolean = false
    }

    companion object {
        init {
            // The decoded value is not used.
            StringDecoder.decodeString("", "")
        }
    }
}
