package app.callbacks3

import android.view.View
import android.view.ViewGroup
import app.analytics2.TrackingHelper
import com.bytedance.sdk.openadsdk.common.fax
import com.inmobi.media.ce_2
import com.my.target.D_2
import com.my.target.c1_2
import app.debug.DebugToastFragment
import app.dialog2.ContentEditDialog
import app.dialog2.DeleteConfirmDialog
import app.dialog2.FormatSelectionCard
import app.dialog2.MoreMenuDialog
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.ReflowGuideDialog
import app.dialog2.RenameFileDialog
import app.dialog2.WpsMoreMenuDialog
import app.gate.FeatureGate
import app.files.FileNameUtils
import app.callbacks4.PagePreviewFragment
import app.imagestore.PageRepository
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.RenameResultListener
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import ads.request.StringDecoder
import app.support.AnalyticsTracker
import app.support.ToastUtil
import androidx.transition.ChangeBounds as BoundsChange
import androidx.transition.TransitionSet as TransitionGroup
import androidx.transition.TransitionManager as TransitionHelper
import app.pdfviewer.ViewUtils
import widgets.ClickHandler
import preview.callbacks.DialogResultCallback

class PdfOptionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val bucket = target
        when (kind) {
            0 -> {
                val activity = bucket as ImageAdjustActivity
                if (activity.isImageLoaded) {
                    activity.clearSelection()
                    activity.setSelectedIndex(-1)
                    if (activity.firstPanel != null) {
                        activity.getPanelHelper().showFirstPanel()
                    } else {
                        runCatching { activity.getBinding().firstPanelStub.inflate() }
                    }
                }
            }
            1 -> {
                val activity = bucket as Pdf2ImagePicPreviewActivity
                activity.contentView.post(UiUpdateTask(activity, false, 2))
            }
            2 -> {
                val activity = bucket as FAQActivity
                TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), activity.source)
                activity.finish()
            }
            3 -> (bucket as WPSPreviewActivity).onToolbarItemClick(v)
            4 -> (bucket as ClickHandler).handleClick()
            5 -> ce_2.b(bucket as ce_2, v)
            6 -> {
                val listener = (bucket as c1_2).p
                if (listener != null) {
                    (listener as D_2.b_2).a(1)
                }
            }
            7 -> {
                if (FeatureGate.canProceed()) {
                    val dialog = bucket as DeleteConfirmDialog
                    dialog.listener.onConfirm(dialog)
                }
            }
            8 -> {
                val dialog = bucket as MoreMenuDialog
                if (FeatureGate.canProceed()) {
                    val label = if (dialog.menuType == 2) {
                        StringDecoder.decodeString("", "")
                    } else {
                        StringDecoder.decodeString("", "")
                    }
                    dialog.logDebugInfo(label)
                    val context = dialog.context
                    val sessionLabel = if (dialog.menuType == 2) {
                        StringDecoder.decodeString("", "")
                    } else {
                        StringDecoder.decodeString("", "")
                    }
                    TrackingHelper.trackSession(context, sessionLabel)
                    val compressListener = dialog.listener
                    if (compressListener != null) {
                        val menuType = dialog.menuType
                        if (menuType != 0) {
                            val path = if (menuType == 2) {
                                StringDecoder.decodeString("", "")
                            } else {
                                StringDecoder.decodeString("", "")
                            }
                            dialog.logPath(path)
                            compressListener.onCompress(dialog.item, dialog.menuType == 2)
                        }
                    }
                    dialog.cancel()
                }
            }
            9 -> {
                val dialog = bucket as PdfMoreMenuDialog
                if (FeatureGate.canProceed()) {
                    dialog.logAction(StringDecoder.decodeString("", ""))
                    val userCallback = dialog.callback
                    if (userCallback != null) {
                        val category = StringDecoder.decodeString("", "")
                        val action = StringDecoder.decodeString("", "")
                        val value = StringDecoder.decodeString("", "")
                        val activity = userCallback.activity
                        TrackingHelper.logInternal(activity, category, action, value)
                        val fileItem = dialog.pdfItem
                        val resultListener = RenameResultListener(userCallback, fileItem)
                        if (activity.renameDialog == null) {
                            activity.renameDialog = RenameFileDialog(activity)
                        }
                        val renameDialog = activity.renameDialog!!
                        val name = fileItem.name
                        if (name != null) {
                            renameDialog.fileName = name
                        }
                        activity.renameDialog!!.resultListener = resultListener
                        activity.renameDialog!!.filePath = fileItem.path
                        activity.renameDialog!!.show()
                    }
                    dialog.cancel()
                }
            }
            10 -> {
                val context = v.context
                AnalyticsTracker.logEvent(context, StringDecoder.decodeString("", ""))
                val id = v.id
                val dialog = bucket as ContentEditDialog
                val transition = TransitionGroup()
                transition.setDuration(200L)
                transition.addTransition(BoundsChange())
                // Reset every color swatch, then highlight the clicked one
                for (entry in dialog.colorMap.entries) {
                    val keyInt = (entry.key as Number).toInt()
                    if (keyInt == id) {
                        AnalyticsTracker.selectedIndex
                    }
                    val itemView = dialog.getBinding().colorPalette.findViewById<View>(keyInt)
                    val groupView = (itemView as? ViewGroup)?.getChildAt(0)
                    ViewUtils.applyPadding(dialog.smallPadding, groupView)
                    itemView.setBackgroundResource(R.drawable.bg_color_no_select)
                }
                val selectedView = dialog.getBinding().colorPalette.findViewById<View>(id)
                val selectedChild = (selectedView as? ViewGroup)?.getChildAt(0)
                ViewUtils.applyPadding(dialog.largePadding, selectedChild)
                selectedView.setBackgroundResource(R.drawable.bg_color_select)
                TransitionHelper.beginDelayedTransition(dialog.getBinding().contentLayout, transition)
                val nullableInt = dialog.colorMap[id]
                if (nullableInt != null) {
                    val data = nullableInt.toInt()
                    dialog.currentColor = data
                    dialog.getBinding().editText.setTextColor(data)
                }
            }
            11 -> (bucket as ReflowGuideDialog).dismiss()
            12 -> {
                val card = bucket as FormatSelectionCard
                card.selectedFormat = 1
                card.applySelectionStyle()
            }
            13 -> {
                if (FeatureGate.canProceed()) {
                    val label = StringDecoder.decodeString("", "")
                    val dialog = bucket as WpsMoreMenuDialog
                    dialog.logAction(label)
                    val wpsCallback = dialog.actionHandler
                    if (wpsCallback != null) {
                        val userItem = dialog.fileItem
                        val activity = wpsCallback.target as WPSPreviewActivity
                        TrackingHelper.logInternal(
                            activity,
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""),
                            FileNameUtils.getFileType(activity.filePath)
                        )
                        DeleteConfirmDialog(activity, StringDecoder.decodeString("", ""), DialogResultCallback(userItem, activity)).show()
                    }
                    dialog.cancel()
                }
            }
            14 -> fax.e(bucket as fax, v)
            15 -> {
                val debugToastFragment = bucket as DebugToastFragment
                val context = debugToastFragment.requireContext()
                val text = debugToastFragment.requireContext().getString(2131952365)
                ToastUtil.showCustomToast(context, text, 0, 0)
            }
            16 -> {
                if (FeatureGate.canProceed()) {
                    (bucket as PDFPageManagerActivity).saveChanges(true)
                }
            }
            else -> {
                val fragment = bucket as PagePreviewFragment
                val pageData = fragment.getPreviewAdapter().getItem(fragment.pageIndex)
                if (pageData != null) {
                    if (pageData.recycled) {
                        PageRepository.ImageStoreHelper.removeImage(pageData)
                    } else {
                        val pageList = PageRepository.ImageStoreHelper.getSelectedImages()
                        pageData.recycled = true
                        pageData.count = pageList.size + 1
                        pageList.add(pageData)
                        PageRepository.allImages.value = pageList
                    }
                }
            }
        }
    }
}
