package app.ixmeren

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import app.ui.tasks.DeferredTask
import app.callbacks3.SplitPdfTask
import app.pdf.actions.PostingResultCallback
import app.pdf.actions.BasePdfActivity
import app.pdf.loader.PdfLoader
import app.pdf.tasks.BackgroundTaskRunner
import app.pdf.tasks.CharLocateTask
import app.operate.OperatePanel
import app.print.render.PrintRenderer
import app.analytics2.TrackingHelper
import app.analytics2.AnalyticsTracker
import app.analytics2.StatsReporter
import app.analytics2.Event
import app.analytics2.ConfigManager
import app.support.SnackbarUtils
import app.support.FastScroller
import app.support.ToastUtil
import app.insets.isActivityAlive
import ads.request.StringDecoder
import gallery.selection.SelectionStore
import com.google.android.spw.wp.control.PrintWord
import com.inmobi.media.la_2
import com.inmobi.media.xa_2
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.ShowMenuClickListener
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.convert.handlers.ProgressHandler
import pages.PageRepository
import pdfopen.PdfOpenListener
import pagemanager.PageManagerAction

class DeferredAction(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as CameraActivity
                if (activity.binding.cameraGridView.visibility == View.VISIBLE || activity.binding.cameraGridView.visibility
                    == View.INVISIBLE
                ) {
                    try {
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        if (
                            activity.previewSize != null
                        ) activity.binding.cameraGridView.setCameraPreviewSize(activity.previewSize!!)
                    } catch (e: Exception) {
                        StringDecoder.decode("", "")
                        e.message
                        StringDecoder.decode("", "")
                    }
                }
            }

            1 -> {
                val activity = target as PdfSearchActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.loadingDialog.show()
                }
            }

            2 -> {
                val activity = target as SplitPdfActivity
                if (activity.isPaused) {
                    activity.pendingRefresh = true
                } else {
                    activity.contentView.post(SplitPdfTask(activity, 1))
                }
            }

            3 -> {
                val activity = target as ConvertActivity
                activity.refresh()
            }

            4 -> {
                val activity = target as Img2PDFConvertActivity
                activity.loadingDialog?.takeIf { it.isShowing }?.cancel()
                TrackingHelper.trackDeepLink(activity, StringDecoder.decode("", ""))
                activity.isReady = true
                activity.imagesLoaded = true
                activity.imageList = ArrayList(SelectionStore.getAll())
                activity.operatePanel.setProgressListener(ProgressHandler(activity))
                activity.operatePanel.showEntityList(
                    activity.getString(2131951818),
                    SelectionStore.getAll()
                )
                if (TextUtils.equals(
                        activity.fromType,
                        StringDecoder.decode("", "")
                    )
                ) {
                    AnalyticsTracker.logEvent(StringDecoder.decode("", ""))
                    StatsReporter.trackFirst(StringDecoder.decode("", ""))
                    ConfigManager.record(activity, Event.ConvertPrimary)
                } else if (TextUtils.equals(
                        activity.fromType, StringDecoder.decode("", "")
                    )
                ) {
                    AnalyticsTracker.logEvent(StringDecoder.decode("", ""))
                    StatsReporter.trackFirst(StringDecoder.decode("", ""))
                    ConfigManager.record(activity, Event.ConvertSecondary)
                }
                SelectionStore.clearAll()
            }

            5 -> {
                val loader = target as PdfLoader
                synchronized(loader) {
                    loader.start2()
                    loader.notifyAll2()
                }
            }

            6 -> la_2.a(target as la_2)
            7 -> xa_2.a(target as xa_2)
            8 -> {
                val activity = target as BasePdfActivity
                activity.lazyLoadingDialog.value.cancel()
                ToastUtil.showCustomToast(
                    activity, activity.resources.getString(2131951963), 0, 0
                )
            }

            9 -> {
                val callback = target as PostingResultCallback
                val fragment = callback.owner
                val bottomSheetDialog = fragment.progressDialog
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing) {
                    fragment.progressDialog?.C()
                    fragment.progressDialog?.dismiss()
                }
                val fragmentActivity = fragment.n()
                if (fragmentActivity != null) {
                    val contentView =
                        fragmentActivity.findViewById<View>(android.R.id.content)
                    if (contentView != null) {
                        val context = fragment.p()
                        if (context != null) {
                            if (fragment.recycleSnackbar == null) {
                                fragment.recycleSnackbar = SnackbarUtils.createMoveToRecycleSnackbar(
                                    context,
                                    contentView,
                                    fragment.s().getDimensionPixelSize(R.dimen.dp_80), null
                                )
                            }
                            fragment.recycleSnackbar?.k()
                        }
                    }
                }
                fragment.pendingAction = null
            }

            10 -> {
                val view = target as SphericalGLSurfaceView
                if (view.h != null) {
                    view.a.forEach { it.c() }
                }
                view.g?.release()
                view.h?.release()
                view.g = null
                view.h = null
            }

            11 -> {
                val runner = target as BackgroundTaskRunner
                runner.toggleRunning()
            }

            12 -> {
                val task = target as CharLocateTask
                task.editor.editorContainer.editorView?.clearAndDisable()
            }

            13 -> {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 33) {
                    val context = target as Context
                    val holderComponent = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    val status = context.packageManager.getComponentEnabledSetting(
                        holderComponent
                    )
                    if (status != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val appLocales: T.h_2
                        if (sdkInt >= 33) {
                            var localeManager: Any? = null
                            for (reference in i.e_2.g) {
                                val delegate = reference.get() ?: continue
                                val delegateContext = delegate.g()
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            appLocales = if (localeManager != null) {
                                T.h_2(T.n_2(i.e_2.b_2.a(localeManager)))
                            } else {
                                T.h_2.b
                            }
                        } else {
                            appLocales = i.e_2.c ?: T.h_2.b
                        }
                        if (appLocales.a.isEmpty()) {
                            val serialized = L.f_2.b(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                i.e_2.b_2.b(localeManager, i.e_2.a_2.a(serialized))
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(
                            holderComponent,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                    }
                }
                i.e_2.f = true
            }

            14 -> {
                val panel = target as OperatePanel
                panel.ivLongImage?.run {
                    drawable?.run {
                        val scale = width
                            .toFloat() / intrinsicWidth
                        val localMatrix = Matrix()
                        localMatrix.setScale(scale, scale)
                        localMatrix.postTranslate(0f, 0f)
                        imageMatrix = localMatrix
                    }
                }
            }

            15 -> ZjPDFCore.runDeferred(target as ZjPDFCore)
            16 -> {
                val activity = target as PDFPageManagerActivity
                try {
                    val cachedPages = PageRepository.pageList.d()
                    val all = cachedPages?.toList() ?: emptyList()
                    val indexes = ArrayList<Int>()
                    all.forEach {
                        indexes.add(it.index)
                    }
                    val rotated = activity.pdfCore?.rotatePage(indexes.toIntArray(), 90) ?: false
                    if (rotated) {
                        activity.pdfCore?.addPageManagerAction(
                            PageManagerAction()
                                .apply { type = 4; pages = indexes }
                        )
                    } else {
                        activity.isRotating = false
                        return
                    }
                    if (!activity.isActivityAlive) return
                    activity.uiHandler.post(DeferredTask(6, all, activity))
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.isRotating = false
                }
            }

            17 -> {
                val activity = target as PDFPreviewActivity
                val dialog = activity.loadingDialog
                if (dialog != null && dialog.isShowing) {
                    activity.loadingDialog?.cancel()
                }
            }

            18 -> {
                val action = target as ShowMenuClickListener.MenuAction
                val listener = action.outer
                if (listener.activity.isMenuReady()) {
                    listener.activity.setPendingItem(null)
                    listener.activity.switchMode(1)
                    listener.activity.logAction(StringDecoder.decode("", ""))
                    listener.activity.refreshUi()
                }
            }

            19 -> (target as DecryptTask).start()
            20 -> {
                val helper = target as EncryptionAndDecryptionHelper
                helper.process(helper.file.absolutePath, true)
            }

            21 -> (target as FastScroller).setHandleVisible(false)
            22 -> (target as PdfOpenListener?)?.onOpenResult(false)
            23 -> {
                val presenter = (target as PrintWord).presenter
                if (presenter != null) {
                    presenter.control.listener
                }
            }

            else -> (target as PrintRenderer).updateSelection(target.pageView.highlight.currentSelection())
        }
    }

    constructor(printWord: PrintWord, flag: Boolean) : this(printWord, 23)
}
