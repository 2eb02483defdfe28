package app.callbacks3

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.analytics2.TrackingHelper
import app.cache.ListMode
import app.cache.PermissionResult
import app.debug.DebugPageDialogFragment
import app.function.Callback
import app.operate.OperatePanel
import app.pdfviewer.ViewUtils
import app.split2.StoragePermissionFragment
import app.support.ShareHelper
import ads.request.StringDecoder
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.inmobi.media.c6_2
import com.inmobi.media.l1_2
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageBigPicPreviewActivity
import ads.request.StringDecoder.DecodedText
import ui.convert.adapter.ImgPreviewHelper as ImageAdapter

class ActionHandler(val target: Any, val kind: Int) : Callback {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as View
                (target as MergePdfActivity).onBackPressed()
                Unit
            }
            1 -> {
                (p1 as View)
                val activity = target as MergePdfChooserActivity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val fragment = activity.supportFragmentManager.findFragmentByTag(StoragePermissionFragment::class.java.name)
                    if (fragment is StoragePermissionFragment) {
                        fragment.handleResult(PermissionResult.CANCELLED)
                    }
                    activity.backHandled = true
                } else {
                    activity.finish()
                }
                Unit
            }
            2 -> {
                (p1 as Boolean)
                (target as RecycleBinChooseActivity).getBinViewModel().reload()
                Unit
            }
            3 -> {
                val intent = p1 as Intent
                val activity = target as SplitPdfActivity
                intent.putExtra(StringDecoder.decode("", ""), true)
                intent.putExtra(StringDecoder.decode("", ""), true)
                Unit
            }
            4 -> {
                val list = p1 as ArrayList<Nothing>?
                val activity = target as Pdf2ImageBigPicPreviewActivity
                activity.binding.continueTv.isEnabled = list != null && list.isNotEmpty()
                activity.previewList.visibility = if (!activity.binding.continueTv.isEnabled) View.GONE else View.VISIBLE

                if (list != null) {
                    (activity.adapterLazy.value as ImageAdapter).apply {
                        items.clear()
                        items.addAll(list)
                        notifyDataSetChanged()
                    }
                    activity.previewList.scrollToPosition(list.size - 1)
                }
                activity.refreshToolbar()
                activity.updateSelectAll(activity.getPreviewViewModel().isAllSelected(activity.selectedItems))
                Unit
            }
            5 -> Jc_2.h(target as Jc_2, p1 as InMobiNative)
            6 -> l1_2.a(target as l1_2, p1 as c6_2)
            7 -> {
                val pro = p1 as Int
                val dialog = target as DebugPageDialogFragment
                val activity = dialog.requireActivity()
                Toast.makeText(
                        activity,
                        DecodedText.concatNumber("KmUEZQp0CGRZZgNyJmExOiA=", "eOdMs1wY", StringBuilder(), pro),
                        Toast.LENGTH_SHORT
                ).show()
                Unit
            }
            8 -> {
                p1 as View
                val operatePanel = target as OperatePanel
                val ctx = operatePanel.context ?: return Unit

                if (operatePanel.operateType == ListMode.COMPRESS) {
                    val compressRate = operatePanel.isCompressRateShown()
                    TrackingHelper.logEventWithState(ctx, StringDecoder.decode("", ""), compressRate)
                } else {
                    val topicId = StringDecoder.decode("", "")
                    val triggerType = StringDecoder.decode("", "")
                    val entranceId = run {
                        val targetActivity = ViewUtils.findActivity(operatePanel.context)
                        if (targetActivity is Img2PDFConvertActivity) {
                            val fromType = targetActivity.fromType
                            if (fromType == StringDecoder.decode("", "")) {
                                return@run StringDecoder.decode("", "")
                            }
                            if (fromType == StringDecoder.decode("", "")) {
                                return@run StringDecoder.decode("", "")
                            }
                        }
                        // Falls back to the operate type when the convert source gives no entrance
                        when (operatePanel.operateType?.ordinal) {
                            1 -> StringDecoder.decode("", "")
                            2 -> StringDecoder.decode("", "")
                            7 -> StringDecoder.decode("", "")
                            8 -> StringDecoder.decode("", "")
                            18 -> StringDecoder.decode("", "")
                            19 -> StringDecoder.decode("", "")
                            20 -> StringDecoder.decode("", "")
                            else -> ""
                        }
                    }
                    TrackingHelper.logInternal(ctx, topicId, triggerType, entranceId)
                }
                operatePanel.entities?.takeIf { it.isNotEmpty() }?.let {
                    ShareHelper.shareFiles(ctx, it)
                }
                Unit
            }
            9 -> {
                val pagePosition = p1 as Int
                val disposable = (target as PDFPageManagerActivity).pageController ?: return Unit
                disposable.scrollToPage(pagePosition)
                Unit
            }
            else -> {
                val preview = target as PDFPreviewActivity
                (p1 as ViewGroup.LayoutParams).height = preview.bannerHeight
                null
            }
        }
    }
}
