package pdf.reader.pdfviewer.pdfeditor.pdfview

import app.analytics2.TrackingHelper
import android.text.TextUtils
import android.view.View
import preview.callbacks.DataHolder
import app.dialog2.MoreToolsDialog
import app.dispatch.DispatchState
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import results.ResultCallback
import ads.request.StringDecoder
import app.support.DebouncedClickListener

class PdfPreviewClickListener(
    @JvmField
    val activity: PDFPreviewActivity
) :
    DebouncedClickListener() {

    public override fun onSafeClick(v: View?) {
        val event: String? = StringDecoder.decodeString("", "")
        val button2: String? = StringDecoder.decodeString("", "")
        val d = this.activity
        TrackingHelper.logIfValid(d, event, button2)
        if (d.shouldBlockClick()) return
        if (d.overlayShown) {
            d.dismissOverlay()
            return
        }
        val view = d.tipView
        if (view != null && view.getVisibility() == View.VISIBLE) {
            d.tipView.setVisibility(View.GONE)
            AppPrefs.putBoolean(
                d,
                StringDecoder.decodeString("", ""),
                false
            )
        }
        d.showControls(false)
        d.checkPendingChanges(object : ResultCallback {
            override fun onResult(o: Any?) {
                val result = o as Boolean?
                val d = this@PdfPreviewClickListener.activity
                if (!d.isFinishing && !d.isDestroyed) {
                    val dialog = d.toolsDialog
                    if (dialog == null || !dialog.isShowing()) {
                        if (d.toolsSelection < 0) {
                            val pt = TextUtils.equals(
                                d.source,
                                StringDecoder.decodeString("", "")
                            )
                            var pageNumber = 0
                            if (pt) {
                                val s = d.filePath
                                if (s != null && s.length != 0 && s == DispatchState.pendingKey) {
                                    pageNumber = DispatchState.pendingValue
                                }
                                DispatchState.pendingKey = null
                                DispatchState.pendingValue = 0
                            }
                            d.toolsSelection = pageNumber
                        }
                        val popupWindow = MoreToolsDialog(d, d.toolsSelection, DataHolder(d, 4))
                        d.toolsDialog = popupWindow
                        popupWindow.show()
                        TrackingHelper.logIfValid(
                            d, StringDecoder.decodeString(
                                "",
                                ""
                            ),
                            StringDecoder.decodeString("", "")
                        )
                    }
                }
            }
        })
    }
}
