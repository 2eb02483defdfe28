package app.listeners2

import actions.PreviewTask
import ads.request.StringDecoder.AdHelpers
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.analytics2.TrackingHelper
import app.binding.ExportFormatSelectionBinding
import app.binding.ScrollOptionsBinding
import app.callbacks2.FileNameUtils
import app.data2.ReaderSettings
import app.debug.DebugAppConfigFragment
import app.debug.DebugToastFragment
import app.dialog2.DeleteDialog
import app.dialog2.FileMoreMenu
import app.dialog2.FormatSelectionCard
import app.dialog2.MoveToRecycleBinDialog
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.PdfToImageDialog
import app.dialog2.ReflowGuideDialog
import app.dialog2.WpsViewSettingDialog
import app.dialog3.BaseCenterDialog
import app.insets.setMargins2
import app.model2.PreviewSettings
import app.pdf.preview.ColorToolbarController
import app.pdf.preview.ConvertActionCallback
import app.pdf.preview.MergeActionCallback
import app.route.RouteCollection
import app.support.AnalyticsTracker
import app.support.ShareHelper
import app.support.SnackbarUtils
import app.support.ToastUtil
import app.ui.handler.MultiCallback
import com.bytedance.sdk.openadsdk.common.fax
import com.google.android.material.search.SearchView
import app.gate.FeatureGate
import parsing.NumberParser
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageBigPicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.SelectImagePreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import startup.AppTaskRunner
import transition.ChangeTransition
import transition.TransitionGroup
import transition.TransitionRunner

// Shared click listener; the action id selects which target type and handler apply
class ActionClickListener(
    val mTarget: Any,
    val mActionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mActionId) {
            0 -> {
                val target = mTarget as SearchView
                target.k.setText("")
                target.j()
            }
            1 -> {
                val target = mTarget as PdfReaderHomeActivity
                TrackingHelper.logIfValid(
                    v.context,
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString("", "")
                )
                target.onActionClick()
                if (!target.actionStarted) {
                    target.actionStarted = true
                    val callback = MultiCallback(target, 3)
                    val application = AppTaskRunner.application
                    if (application != null) {
                        AppTaskRunner.execute(application, RouteCollection(callback))
                    }
                }
            }
            2 -> {
                val target = mTarget as Img2PDFConvertActivity
                target.onClickView(v)
            }
            3 -> {
                val target = mTarget as Pdf2ImageBigPicPreviewActivity
                target.onBackPressed()
            }
            4 -> {
                val target = mTarget as SelectImagePreviewActivity
                target.onClickView(v)
            }
            5 -> {
                val target = mTarget as WPSPreviewActivity
                target.onClickView(v)
            }
            6 -> {
                if (FeatureGate.canProceed()) {
                    val target = mTarget as DeleteDialog
                    target.listener.onDialogShown(target)
                }
            }
            7 -> {
                if (FeatureGate.canProceed()) {
                    val appPrefs = AppPrefs.getInstance()
                    if (appPrefs.prefs.getBoolean(AppPrefs.RECYCLE_FLAG_KEY, false)) {
                        AppPrefs.getInstance().putBoolean(AppPrefs.RECYCLE_FLAG_KEY, false)
                    }
                    val target = mTarget as MoveToRecycleBinDialog
                    SnackbarUtils.logShareEvent(
                        target.activity,
                        target.source,
                        AdHelpers.decodeString("", "")
                    )
                }
            }
            8 -> {
                val target = mTarget as PdfMoreMenuDialog
                if (FeatureGate.canProceed()) {
                    target.logAction(AdHelpers.decodeString("", ""))
                    val callback = target.callback
                    callback?.let {
                        val isPreview = target.menuType == 2
                        val activity = it.activity
                        TrackingHelper.logIfValid(
                            activity,
                            AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", "")
                        )
                        TrackingHelper.trackSession(
                            activity,
                            AdHelpers.decodeString("", "")
                        )
                        val mergeCallback = MergeActionCallback(
                            activity,
                            isPreview,
                            target.pdfItem,
                            AdHelpers.decodeString("", "")
                        )
                        activity.runAction(mergeCallback)
                    }
                    target.cancel()
                }
            }
            9 -> {
                if (FeatureGate.canProceed()) {
                    val target = mTarget as PdfToImageDialog
                    val callback = target.listener
                    val activity = callback.target as PDFPreviewActivity
                    TrackingHelper.logInternal(
                        activity,
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", "")
                    )
                    val pdfFile = activity.currentFile
                    if (pdfFile != null) {
                        val hasErrorOld = !activity.password.isNullOrEmpty()
                        val callback = ConvertActionCallback(
                            activity,
                            AdHelpers.decodeString("", ""),
                            false,
                            hasErrorOld,
                            pdfFile
                        )
                        activity.runAction(callback)
                    }
                    target.dismiss()
                }
            }
            10 -> {
                val target = mTarget as ReflowGuideDialog
                target.dismiss()
                val callback = target.callback
                callback?.let {
                    (it.target as PDFPreviewActivity).setReflowEnabled(false)
                }
            }
            11 -> {
                val target = mTarget as FormatSelectionCard
                target.selected = !target.selected
                if (target.selected) {
                    (target.binding as ExportFormatSelectionBinding).selectIcon
                        .setImageResource(R.drawable.ic_home_selected)
                } else {
                    (target.binding as ExportFormatSelectionBinding).selectIcon
                        .setImageResource(R.drawable.ic_home_unselected)
                }
            }
            12 -> {
                if (FeatureGate.canProceed()) {
                    val action = AdHelpers.decodeString("", "")
                    val target = mTarget as FileMoreMenu
                    target.logDebugInfo(action)
                    target.trackEvent(AdHelpers.decodeString("", ""))
                    target.callback?.onDelete(target.item)
                    target.cancel()
                }
            }
            13 -> {
                val target = mTarget as WpsViewSettingDialog
                if (!target.reflowEnabled) {
                    val orientation = target.orientation2
                    if (orientation != 0) {
                        target.orientation2 = 0
                        target.setModeSelection(0)
                        target.modeListener?.setPanelVisible(false)
                    }
                }
            }
            14 -> {
                val target = mTarget as BaseCenterDialog
                val shouldCancel = target.canceledOnTouchOutsideOverride ?: target.shouldCancelOnTouchOutside()
                if (shouldCancel) {
                    target.dismiss()
                }
            }
            15 -> {
                fax.c(mTarget as fax, v)
            }
            16 -> {
                val target = mTarget as com.google.android.material.datepicker.q_2
                val listeners = target.r0
                for (listener in listeners) {
                    (listener as View.OnClickListener).onClick(v)
                }
                target.l0(false, false)
            }
            17 -> {
                val target = mTarget as DebugActivity
                target.finish()
            }
            18 -> {
                val target = mTarget as DebugAppConfigFragment
                val binding = target.binding
                val pageNumber = NumberParser.parseIntOrNull((binding as ScrollOptionsBinding).editText3.text.toString())
                pageNumber?.let {
                    val pageNum = it.toInt()
                    val context = (target.binding as ScrollOptionsBinding).editText3.context
                    Toast.makeText(
                        context,
                        FileNameUtils.decodeAppend("ka7W59Sui4jp5eafIA==", "QAsoWpRK", StringBuilder(), pageNum),
                        Toast.LENGTH_SHORT
                    ).show()
                    val key = AdHelpers.decodeString("", "")
                    ReaderSettings.putInt2(pageNum, key)
                }
            }
            19 -> {
                val target = mTarget as DebugToastFragment
                ToastUtil.showCustomToast(target.d0(), target.s().getString(R.string.ok), 0, 0)
            }
            20 -> {
                if (FeatureGate.canProceed()) {
                    val action = AdHelpers.decodeString("", "")
                    val target = mTarget as PDFPageManagerActivity
                    PDFPageManagerActivity.trackAction(action)
                    target.setSelectionMode(false)
                    val shareFile = target.currentFile
                    shareFile?.let {
                        ShareHelper.shareFile(target, it)
                    }
                }
            }
            21 -> {
                AnalyticsTracker.logEvent(
                    v.context,
                    AdHelpers.decodeString("", "")
                )
                val viewId = v.id
                val target = mTarget as ColorToolbarController
                val transitionSet = TransitionGroup()
                transitionSet.setDuration(200L)
                transitionSet.addTransition(ChangeTransition())
                val viewIdMap = target.viewIdMap
                val viewIds = viewIdMap.value as LinkedHashMap<Int, Int>
                for ((colorViewId, _) in viewIds) {
                    if (colorViewId == viewId) {
                        val bucket = AnalyticsTracker.lastBucket
                    }
                    val colorView = target.binding.colorContainer.findViewById<View>(colorViewId)
                    val linearLayout = colorView as? ViewGroup
                    val roundView = linearLayout?.getChildAt(0)
                    setMargins2(target.normalStrokeWidth, roundView)
                    colorView.setBackgroundResource(R.drawable.bg_color_no_select)
                }
                val selectedView = target.binding.colorContainer.findViewById<View>(viewId)
                target.selectedView = selectedView
                val linearLayoutSelected = selectedView as? ViewGroup
                val roundViewSelected = linearLayoutSelected?.getChildAt(0)
                setMargins2(target.selectedStrokeWidth, roundViewSelected)
                selectedView.setBackgroundResource(R.drawable.bg_color_select)
                TransitionRunner.beginDelayed(target.binding.rootLayout, transitionSet)
                val colorValue = (viewIdMap.value as LinkedHashMap<Int, Int>)[viewId]
                colorValue?.let { color ->
                    val callback = target.callback
                    callback?.let {
                        val activity = it.target as PDFPreviewActivity
                        PreviewSettings.getInstance(activity).freeTextColor = color
                        activity.refreshToolbar()
                        if (activity.pdfReaderView.getCurEditPDFPageView() != null) {
                            activity.pdfReaderView.getCurEditPDFPageView().setFreeTextColor(color)
                        }
                    }
                }
            }
            22 -> {
                val target = mTarget as PDFPreviewActivity
                TrackingHelper.logInternal(
                    target,
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString("", "")
                )
                if (FeatureGate.canProceed() && target.loadedDocument != null) {
                    target.runAction(PreviewTask(target))
                }
            }
            else -> {
                val target = mTarget as FolderInternalActivity
                if (target.sourceType == 3) {
                    TrackingHelper.logInternal(
                        target,
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", "")
                    )
                }
                var isChecked = false
                val viewModel = target.viewModel
                if (viewModel != null) {
                    val dataLD = viewModel.checkedState
                    if (dataLD.d() != null && dataLD.d() as Boolean) {
                        isChecked = true
                    }
                }
                val viewModelNext = target.viewModel
                if (viewModelNext != null) {
                    val dataLDNext = viewModelNext.checkedState
                    dataLDNext.j(!isChecked)
                }
            }
        }
    }
}
