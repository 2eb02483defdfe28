package app.callbacks3

import ads.request.StringDecoder
import android.view.View
import app.analytics2.TrackingHelper
import app.dialog2.RateInquiryDialog
import app.function.Callback
import com.inmobi.media.hh
import app.pagestate.ImageItem
import com.inmobi.media.mh
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single.SingleImg2PDFChooseActivity

class SelectionCallback(
    private val target: Any,
    private val kind: Int
): Callback {

    override fun invoke(args: Any?): Any? = when (kind) {
        0 -> {
            val selected = args as Boolean
            val activity = target as EditNoteActivity
            activity.updateEditorLayout()
            Unit
        }

        1 -> {
            val list = args as ArrayList<ImageItem>?
            val activity = target as Img2PDFChooseActivity
            activity.confirmButton().isEnabled = !list.isNullOrEmpty()
            activity.actionPanel.visibility = if (list.isNullOrEmpty() || activity.isPanelHidden() || activity is SingleImg2PDFChooseActivity) View.GONE else View.VISIBLE
            activity.selectedRecyclerView.visibility = if (list.isNullOrEmpty() || activity is SingleImg2PDFChooseActivity) View.GONE else View.VISIBLE
            if (!list.isNullOrEmpty() && !activity.chooseLogged) {
                activity.chooseLogged = true
                TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), activity.sourceLabel())
            }
            list?.let {
                activity.imageAdapter().notifyItemRangeChanged(0, activity.imageAdapter().items.size, activity.selectionPayload.value)
                activity.previewAdapter.value.setItems(it)
                activity.selectedRecyclerView.scrollToPosition(it.size - 1)
                if (activity !is SingleImg2PDFChooseActivity) {
                    activity.confirmButton().text = activity.getString(R.string.create_pdf_tip, it.size.toString())
                }
            } ?: run {
                if (activity !is SingleImg2PDFChooseActivity) {
                    activity.confirmButton().text = activity.getString(R.string.create_pdf_tip, StringDecoder.AdHelpers.decodeString("", ""))
                }
            }
        }
        2 -> {
            val mediaPlayer = target as mh
            val message = args as hh
            mh.a(mediaPlayer, message)
        }
        else -> {
            val view = args as View
            val context = view.context
            val action = StringDecoder.AdHelpers.decodeString("", "")
            val label = StringDecoder.AdHelpers.decodeString("", "")
            val dialog = target as RateInquiryDialog
            TrackingHelper.logInternal(context, action, label, dialog.source.toString())
            dialog.cancel()
        }
    }
}
