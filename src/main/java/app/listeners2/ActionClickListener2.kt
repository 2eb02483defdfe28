package app.listeners2

import ads.request.StringDecoder
import android.content.Intent
import android.os.RemoteException
import android.view.View
import app.analytics2.TrackingHelper
import app.binding.ScrollOptionsBinding
import app.binding.MoreToolsBinding
import app.cache.CacheSource
import app.core.AdInspectorCallback
import app.gate.FeatureGate
import app.debug.DebugAdConfigFragment
import app.debug.DebugAppConfigFragment
import app.debug.DebugToastFragment
import app.debug.PrefBindingBase
import app.dialog2.ExportOptionsPanel
import app.dialog2.MoreToolsDialog
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.WpsMoreMenuDialog
import app.files.FileNameUtils
import app.layout.AppOpenAdHolder
import app.helpers.ChildNode
import app.recycle.OnceEventLogger
import app.recycle.RecycleTask
import app.support.ShareHelper
import app.support.SnackbarUtils
import app.support.ThresholdConfig
import app.support.ToastUtil
import ads.request.StringDecoder.StringAppender
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.internal.client.zzbb
import com.google.android.gms.ads.internal.client.zzdb
import com.google.android.gms.ads.internal.client.zzex
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.material.search.SearchView
import com.my.target.D_2
import com.my.target.d9_2
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.signature.SignaturePad

/** Shared click listener; [action] selects which screen's handler runs on [target]. */
class ActionClickListener2(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as SearchView).hide()

            1 -> {
                val self = target as ImageAdjustActivity
                if (self.canOpenCamera) {
                    TrackingHelper.logIfValid(
                        self,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    self.selectIndex(-1)
                    self.pageIndex = 0
                    val currentItem = self.getBinding().viewPager.currentItem
                    val source = CacheSource.IMAGE_ADJUST
                    val workflow = self.workflow
                    val flashEnabled = self.flashEnabled
                    val sourceTag = self.sourceTag
                    val intent = Intent(self, CameraActivity::class.java)
                    intent.putExtra(StringDecoder.decodeString("", ""), 0)
                    intent.putExtra(StringDecoder.decodeString("", ""), currentItem)
                    intent.putExtra(StringDecoder.decodeString("", ""), source)
                    intent.putExtra(StringDecoder.decodeString("", ""), workflow)
                    intent.putExtra(StringDecoder.decodeString("", ""), flashEnabled)
                    intent.putExtra(StringDecoder.decodeString("", ""), sourceTag)
                    self.startActivity(intent)
                }
            }

            2 -> {
                val self = target as RecycleBinChooseActivity
                if (!RecycleTask.Companion.getInstance().isPro) {
                    val m = StringDecoder.decodeString("", "")
                    SnackbarUtils.logClickEvent(self, m)
                    if (self.browseState.mode == 1) {
                        self.viewModel.setRefreshing(true)
                    } else {
                        // Toggle the current loading flag (null counts as false)
                        val vm = self.viewModel
                        val currentState = self.viewModel.loading.value ?: false
                        vm.loading.value = !currentState
                        val m2 = StringDecoder.decodeString("", "")
                        SnackbarUtils.logErrorEvent(self, m2)
                    }
                }
            }

            3 -> {
                val self = target as Pdf2ImagePicPreviewActivity
                self.onBackPressed()
            }

            4 -> {
                val self = target as d9_2
                if (view.isEnabled) {
                    val listener = self.s
                    if (listener != null) (listener as D_2.b_2).a(1)
                }
            }

            5 -> {
                val self = target as PdfMoreMenuDialog
                if (FeatureGate.isAllowed()) {
                    val m = StringDecoder.decodeString("", "")
                    self.logAction(m)
                    val callback = self.callback
                    if (callback != null) {
                        val m3 = StringDecoder.decodeString("", "")
                        val m4 = StringDecoder.decodeString("", "")
                        val m5 = StringDecoder.decodeString("", "")
                        val ctx = callback.activity
                        TrackingHelper.logInternal(ctx, m3, m4, m5)
                        val intent = Intent(ctx, MyFeedbackActivity::class.java)
                        val m6 = StringDecoder.decodeString("", "")
                        val m7 = StringDecoder.decodeString("", "")
                        intent.putExtra(m6, m7)
                        ctx.startActivity(intent)
                    }
                    self.cancel()
                }
            }

            6 -> {
                val binding = (target as MoreToolsDialog).binding
                (binding as MoreToolsBinding).morePages.setCurrentItem(1, true)
            }

            7 -> {
                val self = target as ExportOptionsPanel
                self.selectedOption = 1
                self.updateOptionColors()
            }

            8 -> {
                if (!FeatureGate.isAllowed()) return
                val m = StringDecoder.decodeString("", "")
                val self = target as WpsMoreMenuDialog
                self.logAction(m)
                val handler = self.actionHandler
                if (handler != null) {
                    val m2 = StringDecoder.decodeString("", "")
                    val m3 = StringDecoder.decodeString("", "")
                    val ctx = handler.target as WPSPreviewActivity
                    TrackingHelper.logInternal(ctx, m2, m3, FileNameUtils.getFileType(ctx.filePath))
                    ctx.setBusy(false)
                    val file = ctx.currentFile
                    if (file != null) ShareHelper.shareFile(ctx, file)
                }
                self.cancel()
            }

            9 -> {
                val self = target as DebugAdConfigFragment
                val ctx = view.context
                val listener = AdInspectorCallback(13)
                val instance = zzex.c()
                synchronized(instance.h) {
                    if (instance.i == null) {
                        instance.i = ChildNode(zzbb.g.b, ctx).createService(ctx, false) as zzdb
                    }
                    val service = instance.i
                    if (service != null) {
                        instance.j = listener
                        try {
                            service.zzt(AppOpenAdHolder())
                        } catch (e: RemoteException) {
                            zzo.b("Unable to open the ad inspector.")
                            listener.onAdInspectorClosed(AdInspectorError(0, "Ad inspector had an internal error.", "com.google.android.gms.ads", null))
                        }
                    }
                }
            }

            10 -> {
                val binding = (target as DebugAppConfigFragment).binding
                PrefBindingBase.bindNumberField((binding as ScrollOptionsBinding).editText7, ThresholdConfig.threshold)
            }

            11 -> {
                val self = target as DebugToastFragment
                ToastUtil.showToast(self.requireContext(), 0, self.resources.getString(2131951757))
            }

            12 -> {
                val self = target as DrawSignView
                OnceEventLogger.logOnce(StringDecoder.decodeString("", ""))
                val signaturePad = self.binding.signaturePad
                val strokes = signaturePad.actions
                if (signaturePad.hasStrokes()) {
                    // Undo: move the last stroke to the undone stack; the pad draws what is left each frame
                    val lastStroke = StringAppender.peekFromEnd(strokes, 1)
                    signaturePad.redoActions.add(lastStroke)
                    strokes.removeAt(strokes.size - 1)
                    signaturePad.invalidate()
                    val listener = signaturePad.listener
                    if (listener != null) (listener as DrawSignView).refreshUndoRedoState()
                }
            }

            13 -> {
                val self = target as PDFPageManagerActivity
                if (!self.isBusy() && FeatureGate.isAllowed()) {
                    self.selectPage(0)
                }
            }

            else -> {
                val self = target as PDFPreviewActivity
                self.signView?.clear()
            }
        }
    }
}
