package app.dialogs

import ads.request.StringDecoder
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.adjust.FilterCallback
import app.analytics2.TrackingHelper
import app.binding.ScrollPanelBinding
import app.callbacks3.MultiCaseSupplier
import app.debug.DebugAdConfigFragment
import app.debug.DebugToastFragment
import app.debug.PrefBindingBase
import app.dialog2.FaqUnableDialog
import app.dialog2.FileMoreMenu
import app.dialog2.GrantSdcardDialog
import app.dialog2.GuideDialog
import app.dialog2.NotificationRetainDialog
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.SimpleTipDialog
import app.dialog2.ToolsGuideDialog
import app.dialog3.BaseCenterDialog
import app.function.Callback
import app.insets.findActivity
import app.insets.isActivityDead
import app.pdf.preview.ColorToolbarController
import app.pdf.preview.ConvertActionCallback
import app.pdfviewer.ViewUtils
import app.support.AnalyticsTracker
import app.support.SystemUtils
import app.support.ThresholdConfig
import com.bytedance.sdk.openadsdk.common.mq
import com.inmobi.media.Xg
import com.my.target.t_2
import app.gate.FeatureGate
import links.UrlLauncher
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.TextEditHelper.PdfPageHolder
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeSizeBottomSheetView
import preview.callbacks.ReflowRetryCallback
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    // The kind picks which click action runs for the target this listener was created with.
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = target as NewFileNameDialog
                val listener = dialog.dialogCallback
                listener?.onDialogShown(dialog)
            }
            1 -> {
                val iv = target as AppCompatImageView
                iv.performClick()
            }
            2 -> {
                val activity = target as ImageAdjustActivity
                val adapter = activity.filterAdapter ?: return
                val currentPos = adapter.selectedPosition
                if (currentPos >= 0) {
                    activity.getBinding().viewPager.adapter?.notifyItemChanged(currentPos, FilterCallback.PAYLOAD)
                }
            }
            3 -> {
                val activity = target as MyFeedbackActivity
                val inputFeedBack = activity.inputView
                if (inputFeedBack != null && !isActivityDead(activity)) {
                    val imm = activity.getSystemService(StringDecoder.decodeString("", "")) as? InputMethodManager
                    if (imm != null) {
                        try {
                            imm.hideSoftInputFromWindow(inputFeedBack.windowToken, 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                activity.finish()
            }
            4 -> {
                val activity = target as WPSPreviewActivity
                val docData = activity.viewerHolder
                if (docData != null) {
                    val app = docData.viewer
                    if (app != null) {
                        val doc = app.getNavigator()
                        if (doc != null) {
                            val resourceState = ReflowRetryCallback(activity, doc)
                            val callbacks = activity.actionGate
                            if (!callbacks.isBusy) {
                                callbacks.execute(resourceState, MultiCaseSupplier(doc, 2))
                            }
                        }
                    }
                }
            }
            5 -> {
                Xg.a(target as Callback, v)
            }
            6 -> {
                val controller = target as t_2
                val context = v.context
                val provider = controller.b
                if (provider == null) {
                    val slotId = controller.d
                    if (slotId != null) {
                        UrlLauncher.open(slotId, null, null, null, context)
                    }
                } else if (!provider.d()) {
                    provider.b(context)
                }
            }
            7 -> {
                (target as GuideDialog).cancel()
            }
            8 -> {
                val dialog = target as FaqUnableDialog
                var trackSource = ""
                if (dialog.source != null) {
                    if (StringDecoder.decodeString("", "").equals(dialog.source) ||
                        StringDecoder.decodeString("", "").equals(dialog.source)) {
                        TrackingHelper.logInternal(
                            ReaderApplication.getAppContext(),
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""),
                            dialog.source
                        )
                        trackSource = StringDecoder.decodeString("", "")
                    } else {
                        TrackingHelper.logInternal(
                            ReaderApplication.getAppContext(),
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""),
                            dialog.source
                        )
                        trackSource = StringDecoder.decodeString("", "")
                    }
                }
                val intent = Intent(dialog.context, FAQActivity::class.java)
                intent.putExtra(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                intent.putExtra(StringDecoder.decodeString("", ""), trackSource)
                SystemUtils.startActivitySafely(dialog.context, intent)
                dialog.dismissHandled = true
                dialog.cancel()
                val act = ViewUtils.findActivity(dialog.context)
                if (act is PDFPreviewActivity || act is WPSPreviewActivity) {
                    act?.finish()
                }
            }
            9 -> {
                val dialog = target as GrantSdcardDialog
                TrackingHelper.logInternal(
                    dialog.hostContext,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    dialog.getAccessLabel()
                )
                dialog.suppressDismissCallback = true
                dialog.dismiss()
                if (dialog.onConfirmListener != null) {
                    dialog.onConfirmListener!!.invoke()
                }
            }
            10 -> {
                val dialog = target as NotificationRetainDialog
                val cb = dialog.listener
                cb?.invoke()
                val dialogContext = dialog.context
                val activity = dialogContext.findActivity()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    try {
                        val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent(StringDecoder.decodeString("", ""))
                                .putExtra(StringDecoder.decodeString("", ""), activity.packageName)
                        } else {
                            Intent(StringDecoder.decodeString("", ""))
                                .setData(Uri.fromParts(StringDecoder.decodeString("", ""), activity.packageName, null))
                        }
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                dialog.dismiss()
            }
            11 -> {
                val dialog = target as PdfMoreMenuDialog
                if (FeatureGate.isAllowed()) {
                    dialog.logAction(StringDecoder.decodeString("", ""))
                    val cb = dialog.callback
                    if (cb != null) {
                        val isSecondType = dialog.menuType == 2
                        val activity = cb.activity
                        activity.performConvertAction(
                            ConvertActionCallback(activity, StringDecoder.decodeString("", ""), true, isSecondType, dialog.pdfItem)
                        )
                    }
                    dialog.cancel()
                }
            }
            12 -> {
                val dialog = target as SimpleTipDialog
                val cb = dialog.dialogListener
                cb?.onDialogDismissed(dialog)
                dialog.cancel()
            }
            13 -> {
                (target as ToolsGuideDialog).cancel()
            }
            14 -> {
                val dialog = target as FileMoreMenu
                if (FeatureGate.isAllowed()) {
                    dialog.logDebugInfo(StringDecoder.decodeString("", ""))
                    if (dialog.loadState != 0) {
                        dialog.trackEvent(StringDecoder.decodeString("", ""))
                        val cb = dialog.callback
                        cb?.onFavoriteChanged(dialog.item, dialog.loadState == 2)
                        dialog.cancel()
                    }
                }
            }
            15 -> {
                val dialog = target as BaseCenterDialog<*>
                dialog.isCancelled = false
                val cb = dialog.dialogListener
                cb?.onDialogDismissed(dialog)
            }
            16 -> {
                mq.a(target as mq, v)
            }
            17 -> {
                val addresses = (target as DebugAdConfigFragment).binding!!
                PrefBindingBase.bindNumberField((addresses as ScrollPanelBinding).editText4, ThresholdConfig.thresholdPref)
            }
            18 -> {
                val fragment = target as DebugToastFragment
                val ctx = fragment.requireContext()
                val message = ctx.getString(2131952503)
                DebugToastFragment.showSubscribeToast(ctx, message, true)
            }
            19 -> {
                val sheet = target as TextEditorChangeSizeBottomSheetView
                val newSize = sheet.computeSize(false)
                sheet.setCurrentSize(newSize)
                val host = sheet.callback
                if (host != null) {
                    val holder = host as PdfPageHolder
                    holder.onTextSizeChanged(newSize, false)
                }
            }
            20 -> {
                val activity = target as PDFPageManagerActivity
                val binding = activity.pageBinding()
                val tipsView = binding.selectionBar.tipsLl
                val linearLayout = tipsView as LinearLayout
                linearLayout.setVisibility(View.GONE)
                val prefs = AppPrefs.getInstance()
                prefs.putBoolean(AppPrefs.PAGE_MANAGER_TIP_KEY, false)
            }
            else -> {
                val ctx = v.context
                if (!AnalyticsTracker.scanSent) {
                    AnalyticsTracker.scanSent = true
                    TrackingHelper.logIfValid(ctx, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                }
                val top = target as ColorToolbarController
                val currentProgress = top.binding.addTextSeekbar.progress
                if (currentProgress < top.binding.addTextSeekbar.max) {
                    top.binding.addTextSeekbar.setProgress(currentProgress + 1, true, true)
                }
            }
        }
    }
}
