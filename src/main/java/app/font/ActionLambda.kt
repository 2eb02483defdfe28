package app.font

import android.view.View
import app.analytics2.TrackingHelper
import app.dialog2.DarkModeTipDialog
import app.dialog2.InterceptDialog
import app.dialog2.OperateFailDialog
import app.dialog2.SecurityQuestionDialog2
import app.function.Callback
import app.operate.OperatePanel
import app.pdfviewer.ViewUtils
import app.search2.SearchFragment
import ads.request.StringDecoder
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff_2
import com.inmobi.media.Jc_2
import com.inmobi.media.ee_2
import com.inmobi.media.gi
import com.inmobi.media.t7_2
import com.inmobi.media.ve_2
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageLongPicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity

class ActionLambda(
        val target: Any?,
        val kind: Int,
) : Callback {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val descriptor = value as FontFace
            val prefixes = target as List<String>
            if (prefixes.isEmpty()) {
                false
            } else {
                val key = FontFallbackLoader.cacheKeyFor(descriptor)
                // true when the key contains none of the given parts
                !prefixes.any {
                    key.contains(it, ignoreCase = false)
                }
            }
        }
        1 -> {
            val v = value as View
            val activity = target as MergePdfActivity
            val p = StringDecoder.AdHelpers.decodeString("", "")
            val o = StringDecoder.AdHelpers.decodeString("", "")
            TrackingHelper.logIfValid(activity, p, o)
            val e = StringDecoder.AdHelpers.decodeString("", "")
            val d = StringDecoder.AdHelpers.decodeString("", "")
            TrackingHelper.logInternal(activity, e, d, StringDecoder.AdHelpers.decodeString("", ""))
            val c = StringDecoder.AdHelpers.decodeString("", "")
            MergePdfChooserActivity.start(activity, c)
            Unit
        }
        2 -> {
            val dialog = value as OperateFailDialog?
            val self = target as PdfSearchActivity
            self.failDialog = dialog
            Unit
        }
        3 -> {
            val v = value as Boolean?
            if (v == false) {
                val coreHost = target as ConvertActivity
                if (coreHost.isReady()) {
                    val conversion = coreHost.conversionTask()
                    if (conversion.running.get()) {
                        conversion.cancel()
                    }
                }
            }
            Unit
        }
        4 -> {
            val v = value as View
            val activity = target as Pdf2ImageLongPicPreviewActivity
            activity.updateSelection(activity.selectedIndex, true)
            Unit
        }
        5 -> {
            val context = value as InMobiNative
            val self = target as Jc_2
            Jc_2.a(self, context)
        }
        6 -> {
            val v = value as Short
            val controller = target as ve_2
            ee_2.a(controller, v)
        }
        7 -> {
            val source = target as Ff_2
            val adUnit = value as gi
            t7_2.a(source, adUnit)
        }
        8 -> {
            val dialog = target as DarkModeTipDialog
            dialog.tipShown = true
            dialog.cancel()
            dialog.listener.invoke()
            Unit
        }
        9 -> {
            val dialog = target as InterceptDialog
            dialog.cancel()
            val cb = dialog.dismissListener
            cb?.onDialogDismissed(dialog)
            Unit
        }
        10 -> {
            val dialog = target as SecurityQuestionDialog2
            TrackingHelper.logInternal(ReaderApplication.appContext(), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), dialog.source ?: "")
            val p3 = StringDecoder.AdHelpers.decodeString("", "")
            val c = if (dialog.question == SecurityQuestionDialog2.QUESTION_DEFAULT) StringDecoder.AdHelpers.decodeString("", "") else StringDecoder.AdHelpers.decodeString("", "")
            FAQActivity.start(dialog.context, p3, c)
            Unit
        }
        11 -> {
            val list = value as ArrayList<*>?
            val self = target as SearchFragment
            self.performSearch()
            Unit
        }
        12 -> {
            val v = value as View
            val panelView = target as OperatePanel
            panelView.satisfyRoot?.let { it.visibility = View.GONE }
            val activity = ViewUtils.findActivity(panelView.context)
            TrackingHelper.logInternal(panelView.context, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), OperatePanel.getActivityTag(activity))
            Unit
        }
        13 -> {
            val selectedItems = value as ArrayList<*>?
            val activity = target as PDFPageManagerActivity
            val binding = activity.pageBinding()
            val textView = binding.tvI
            val text = activity.getString(2131952863, (selectedItems?.size ?: 0).toString())
            textView.setText(text)
            activity.updateSelectAllState()
            activity.updateActionButtons()
            Unit
        }
        else -> {
            val dialog = value as OperateFailDialog?
            val self = target as PDFPreviewActivity
            self.failDialog = dialog
            Unit
        }
    }
}
