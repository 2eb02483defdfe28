package app.listeners2

import app.gate.FeatureGate
import ads.request.StringDecoder.EventContextCodec as StringCallback
import app.text.StringBuilderFactory
import preview.callbacks.ReflowEnableCallback
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.pdf.loader.PdfLoader

import android.view.View

import com.google.android.material.search.SearchView
import com.inmobi.media.Xg
import com.inmobi.media.sm
import com.inmobi.media.tm

import ads.request.StringDecoder.AdHelpers
import app.analytics2.EventDeduplicator
import app.analytics2.TrackingHelper
import app.support.AnalyticsTracker
import app.support.ThresholdConfig
import app.callbacks2.StringUtils
import app.callbacks3.ActionRunner2
import app.ixmeren.SubView
import app.repository.PageRepository
import app.history.PageManagerAction
import app.dialog2.CompressionQualityDialog
import app.dialog2.ConfirmCenterDialog
import app.dialog2.FolderMoreMenuDialog
import app.dialog2.PasswordInputPopup
import app.dialog2.PasswordDialog
import app.dialog2.MoreMenuDialog
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.ContentEditDialog
import app.dialog2.FileMoreMenu
import app.dialog2.PermissionDialog
import app.dialog2.PasswordDialog2
import app.debug.DebugAdConfigFragment
import app.debug.PrefBindingBase
import app.binding.ScrollPanelBinding
import app.function.Callback
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PdfPreviewPasswordCallback
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.PerfTestActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class ClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // material's clear-button step (a private lambda of SearchView), by its public members
                val searchView = target as SearchView
                searchView.clearText()
                if (searchView.isAutoShowKeyboard) searchView.requestFocusAndShowKeyboard()
            }
            1 -> {
                val activity = target as MyFeedbackActivity
                if (activity.rating <= 4) {
                    view.setSelected(!view.isSelected)
                }
                if (view.isSelected) {
                    activity.updateRating(4)
                } else {
                    activity.updateRating(3)
                }
            }
            2 -> {
                val activity = target as WPSPreviewActivity
                // the document's viewer, its page navigator and the one-step gate, as ClickHandler kind 4 names them
                val data = activity.viewerHolder
                if (data != null) {
                    val pdfStreamData = data.viewer
                    if (pdfStreamData != null) {
                        val pdfSession = pdfStreamData.getNavigator()
                        if (pdfSession != null) {
                            val listener = ReflowEnableCallback(activity, pdfSession)
                            val animHelper = activity.actionGate
                            if (!animHelper.isBusy) {
                                animHelper.execute(listener, SubView(pdfSession, 4))
                            }
                        }
                    }
                }
            }
            3 -> {
                val callback = target as Callback
                Xg.f(callback, view)
            }
            4 -> {
                val callback = target as tm
                sm.a(callback, view)
            }
            5 -> {
                val dialog = target as CompressionQualityDialog
                val context = dialog.getContext()
                val category: String = AdHelpers.decodeString("", "")
                val str5: String = AdHelpers.decodeString("", "")
                val screen = dialog.getActivityTag()
                val level = dialog.selectedQuality
                var levelStr = ""
                if (level != 1) {
                    if (level != 2) {
                        if (level == 3) {
                            levelStr = AdHelpers.decodeString("", "")
                        }
                    } else {
                        levelStr = AdHelpers.decodeString("", "")
                    }
                } else {
                    levelStr = AdHelpers.decodeString("", "")
                }
                TrackingHelper.logInternal(
                    context,
                    category,
                    str5,
                    StringCallback.appendDecoded(
                        "Xw==",
                        "LLlq2imF",
                        levelStr,
                        StringBuilderFactory.safeString(screen)
                    )
                )
                dialog.onQualitySelected(dialog.selectedQuality)
                dialog.cancel()
            }
            6 -> {
                val dialog = target as FolderMoreMenuDialog
                if (FeatureGate.canClick()) {
                    dialog.logAction(AdHelpers.decodeString("", ""))
                    val listener = dialog.listener
                    if (listener != null) {
                        dialog.sendEvent(AdHelpers.decodeString("", ""))
                        listener.onMove(dialog.item!!)
                    }
                    dialog.cancel()
                }
            }
            7 -> {
                val context = ReaderApplication.getAppContext()
                val category: String = AdHelpers.decodeString("", "")
                val subCategory: String = AdHelpers.decodeString("", "")
                val dialog = target as PasswordInputPopup
                TrackingHelper.logInternal(
                    context,
                    category,
                    subCategory,
                    StringUtils.concatDecoded(
                        StringBuilderFactory.safeString(dialog.pageSource),
                        "bmNRbiFlbA==",
                        "BklmTeaU"
                    )
                )
                dialog.dismissState = 1
                dialog.dismiss()
            }
            8 -> {
                val defValue = AdHelpers.decodeString("", "")
                val dialog = target as PasswordDialog
                if (!defValue.equals(dialog.pageSource)) {
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        StringUtils.concatDecoded(
                            StringBuilderFactory.safeString(dialog.pageSource),
                            "OGM0bgxlbA==",
                            "XHgUo1gQ"
                        )
                    )
                }
                dialog.dismissState = 1
                dialog.dismiss()
            }
            9 -> {
                val dialog = target as MoreMenuDialog
                if (FeatureGate.canClick()) {
                    dialog.logDebugInfo(AdHelpers.decodeString("", ""))
                    val listener = dialog.listener
                    if (listener != null) {
                        val menuType = dialog.menuType
                        if (menuType != 0) {
                            dialog.logPath(AdHelpers.decodeString("", ""))
                            listener.onMerge(
                                dialog.item,
                                dialog.menuType == 2,
                                false
                            )
                        }
                    }
                    dialog.cancel()
                }
            }
            10 -> {
                val dialog = target as PdfMoreMenuDialog
                if (FeatureGate.canClick()) {
                    val action: String
                    val screen: String
                    if (dialog.menuType == 2) {
                        action = "TG4Ibwpr"
                        screen = "6b9dibiv"
                    } else {
                        action = "FW8Law=="
                        screen = "jmskdyoY"
                    }
                    dialog.logAction(AdHelpers.decodeString(action, screen))
                    val menuCallback = dialog.callback
                    if (menuCallback != null) {
                        val isSetPassord = dialog.menuType == 2
                        val sessionAction =
                            if (isSetPassord)
                                AdHelpers.decodeString("", "")
                            else
                                AdHelpers.decodeString("", "")
                        val previewActivity = menuCallback.activity
                        TrackingHelper.trackSession(previewActivity, sessionAction)
                        if (previewActivity.isReadOnly) {
                            previewActivity.showReadOnlyTip()
                        } else {
                            val passwordCallback =
                                PdfPreviewPasswordCallback(menuCallback)
                            val passwordDialog = previewActivity.passwordDialog2
                            val file = dialog.pdfItem
                            if (passwordDialog == null) {
                                previewActivity.passwordDialog2 =
                                    PasswordDialog2(
                                        previewActivity,
                                        isSetPassord,
                                        "",
                                        file,
                                        passwordCallback
                                    )
                            } else {
                                passwordDialog.isSetPasswordMode = isSetPassord
                                passwordDialog.pdfFile = file
                                passwordDialog.callback = passwordCallback
                                passwordDialog.resetFields()
                            }
                            previewActivity.passwordDialog2?.show()
                        }
                    }
                    dialog.cancel()
                }
            }
            11 -> {
                val dialog = target as PermissionDialog
                val listener = dialog.listener
                listener?.onConfirm()
                dialog.cancel()
            }
            12 -> {
                val context = view.getContext()
                // Logged only once per process
                if (!AnalyticsTracker.resetDone) {
                    AnalyticsTracker.resetDone = true
                    TrackingHelper.logInternal(
                        context,
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        AnalyticsTracker.entrySource
                    )
                }
                val dialog = target as ContentEditDialog
                val activity = dialog.previewActivity
                if (activity != null) {
                    val text = dialog.getBinding().editText.text?.toString() ?: ""
                    activity.applyTextEdit(
                        dialog.currentColor,
                        dialog.selectedItemId,
                        dialog.pageIndex,
                        text
                    )
                }
                dialog.dismiss()
            }
            13 -> {
                val dialog = target as ConfirmCenterDialog
                val callback = dialog.callback
                if (callback != null) {
                    callback.onDialogShown(dialog)
                }
            }
            14 -> {
                val menu = target as FileMoreMenu
                if (FeatureGate.canClick()) {
                    menu.logDebugInfo(AdHelpers.decodeString("", ""))
                    if (menu.loadState != 0) {
                        menu.trackEvent(AdHelpers.decodeString("", ""))
                        PdfLoader.logTag = AdHelpers.decodeString("", "")
                        EventDeduplicator.logEvent(
                            AdHelpers.decodeString("", "")
                        )
                        TrackingHelper.logInternal(
                            menu.getContext(),
                            AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", "")
                        )
                        TrackingHelper.trackSession(
                            menu.getContext(),
                            AdHelpers.decodeString("", "")
                        )
                        val callback = menu.callback
                        callback?.onLockChanged(
                            menu.item,
                            menu.loadState == 2
                        )
                        AppPrefs.getInstance().notifyFilesChanged()
                        menu.cancel()
                    }
                }
            }
            15 -> {
                val subject: String = AdHelpers.decodeString(
                    "",
                    ""
                )
                val prefsActivity = target as PerfTestActivity
                prefsActivity.runTest(
                    subject,
                    ActionRunner2(
                        prefsActivity,
                        7
                    )
                )
            }
            16 -> {
                val fragment = target as DebugAdConfigFragment
                PrefBindingBase.bindNumberField(
                    (fragment.binding!! as ScrollPanelBinding).editText6,
                    ThresholdConfig.CURRENT
                )
            }
            else -> {
                val activity = target as PDFPageManagerActivity
                if (!activity.isBusy()) {
                    if (FeatureGate.canClick()) {
                        activity.trackClick(AdHelpers.decodeString("", ""))
                        if (!activity.isSaving) {
                            activity.isSaving = true
                            // On the worker pool, the picked pages turn by 90 degrees (one page-manager action) and
                            // are drawn again
                            AppExecutors.getInstance().workerExecutor.execute {
                                val indexes = PageRepository.Selection.currentSelection().map { it.index }
                                val rotated = activity.pdfCore?.rotatePage(indexes.toIntArray(), 90) ?: false
                                if (rotated) activity.pdfCore?.addPageManagerAction(PageManagerAction().apply { type = 4; pages = indexes })
                                activity.uiHandler.post {
                                    activity.isSaving = false
                                    if (rotated) activity.onPagesReady(indexes)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
