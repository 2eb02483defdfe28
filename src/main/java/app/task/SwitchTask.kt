package app.task

import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.tracking.Analytics
import app.analytics2.RemoteConfig
import app.cache.BitmapCache
import app.imagestore.PageRepository as ImageRepository
import app.callbacks3.DecryptCallback
import app.util.ListUtils
import app.grid.header.DrawState
import app.insets.isActivityAlive
import app.insets.isActivityDead
import app.pdf.actions.BasePdfActivity
import app.pdf.tasks.EditMode
import app.pdf.tasks.PdfActivity
import app.pdffiles.FileItem
import capture.PhotoCallback
import app.rate.RatePrefsStore
import app.callbacks3.ResultMapper
import app.support.MainThreadHandler
import app.support.SystemUtils
import app.toast.ToastTask
import app.ui.tasks.DispatchTask
import app.ui.tasks.ActionTask
import ads.request.AdHelpers
import ads.video.VideoAdTask
import camera.CameraHelper
import com.google.android.spw.system.beans.pagelist.APageListView
import com.inmobi.media.xa_2
import lib.editor.pdfeditor.PDFReaderView
import lib.editor.pdfeditor.ZjPDFCore
import support.utils.ViewerUtils
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

class SwitchTask(
    val id: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                val outerHolder = target as PdfLoadHolder
                val callback = outerHolder.callback
                val error = payload as Exception
                val loader = callback.loader
                loader.listener.onError(error)
            }
            1 -> {
                BaseActivity.TAG
                val activity = target as SplitPdfActivity
                if (isActivityDead(activity)) return
                val fileItem = payload as FileItem
                val copy = AdHelpers.copyInfo(fileItem)
                val singleList = ViewerUtils.singletonList2(copy)
                val cb = DecryptCallback(activity, fileItem)
                activity.initDecryptState(singleList, cb)
                activity.cancelCallback = Runnable { activity.runTask(ResultMapper(0)) } // SplitTargetWrapper.openSplitScreen's step (that file is not built)
                activity.startDecryptTask(
                    AdHelpers.decodeString("", ""),
                    null,
                    emptyList<Any>(),
                    true
                )
            }
            2 -> {
                val activity = target as Pdf2ImagePicPreviewActivity
                Pdf2ImagePicPreviewActivity.Companion
                if (!isActivityAlive(activity)) return
                activity.L1()
                activity.binding().loadingView.visibility = View.VISIBLE
                val selectionMode = activity.hasSelection
                val bitmapList = activity.bitmapList
                if (selectionMode && bitmapList.size > RemoteConfig.getDelayHours()) {
                    activity.binding().moreView.visibility = View.GONE
                } else {
                    activity.binding().moreView.visibility = View.VISIBLE
                }
                val currentSelection = ImageRepository.selectedImages.value as Collection<*>?
                if (currentSelection == null || currentSelection.isEmpty()) {
                    val recycled = ArrayList<BitmapCache>()
                    for (bc in bitmapList) {
                        if (!bc.recycled) {
                            recycled.add(bc)
                        }
                    }
                    if (!recycled.isEmpty()) {
                        ImageRepository.allImagesLive
                        val stored = ImageRepository.ImageStoreHelper.getSelectedImages()
                        var idx = stored.size
                        for (bc in recycled) {
                            bc.recycled = true
                            bc.count = ++idx
                            stored.add(bc)
                        }
                        ImageRepository.selectedImages.value = stored
                    }
                }
                ImageRepository.allImagesLive.value = bitmapList
                activity.adapter.core = payload as ZjPDFCore
                val adapter = activity.adapter
                adapter.replaceItems(bitmapList)
                val state = activity.savedLayoutState
                if (state != null) {
                    val lm = activity.binding().pdfToImageRv.layoutManager
                    lm?.onRestoreInstanceState(activity.savedLayoutState)
                }
            }
            3 -> {
                val pageView = payload as View
                WPSConvertPreviewActivity.Companion
                val activity = target as WPSConvertPreviewActivity
                if (!activity.isAlive()) return
                try {
                    val pageList = pageView as APageListView
                    val w = pageList.width
                    val h = pageList.height
                    if (w > 0 && h > 0) {
                        val current = pageList.zoom
                        val saved = activity.savedZoom
                        if (saved > 0.0F && Math.abs(current - saved) > 0.001F) {
                            return
                        }
                        val fit = pageList.getFitZoom(1)
                        if (Math.abs(current - fit) > 0.001F) {
                            pageList.zoomAbout(fit, true)
                            pageList.requestLayout()
                            pageView.invalidate()
                        }
                        activity.savedZoom = fit
                    }
                } catch (ignored: Throwable) {
                }
            }
            4 -> {
                val receiver = target as xa_2
                val deleteData = payload as String
                xa_2.b(receiver, deleteData)
            }
            5 -> {
                val activity = target as BasePdfActivity
                val dialog = activity.lazyLoadingDialog.value
                dialog.cancel()
                val results = payload as ArrayList<*>
                val first = ListUtils.getOrNull(0, results) as FileItem?
                if (first != null) {
                    activity.openDocument(first)
                }
            }
            6 -> {
                val textView = target as TextView
                val colors = payload as IntArray
                try {
                    val context = textView.context
                    val isRtl = SystemUtils.isRtlLayout(context)
                    val contentWidth = textView.measuredWidth.toFloat()
                    val adjustedWidth =
                        if (contentWidth > 0.0F) contentWidth
                        else run {
                            textView.measure(
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            textView.measuredWidth.toFloat()
                        }
                    var startX = if (isRtl) adjustedWidth else 0.0F
                    var endX = if (isRtl) 0.0F else adjustedWidth
                    var positions: FloatArray? = null
                    if (colors.size > 2) {
                        positions = FloatArray(colors.size)
                        var i = 0
                        while (i < colors.size) {
                            positions[i] = i.toFloat() / (colors.size - 1).toFloat()
                            i++
                        }
                    }
                    val shader = LinearGradient(
                        startX,
                        0.0F,
                        endX,
                        0.0F,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP
                    )
                    textView.paint.shader = shader
                    textView.invalidate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                val pte = target as PdfActivity
                val fontInfo = payload as ZjPDFCore.FontInfo
                val editRect = pte.visibleRect
                if (!editRect.isEmpty) {
                    pte.hoverClamp(true)
                    val pageView = pte.view
                    val editView = pageView.parent
                    if (editView is PDFReaderView) {
                        val page = pageView.pageNumber
                        val pending = editView.relocateRect
                        pending.set(pte.visibleRect)
                        editView.relocatePage = page
                        editView.postDelayed(ActionTask(pending, 10), 1000L)
                    }
                }
                val ev = pte.view.editorView
                if (ev != null) {
                    ev.enable()
                    ev.showKeyboard()
                }
                pte.fontInfo = fontInfo
                pte.setMode(EditMode.EDIT_TEXT)
                pte.clearSelectRects()
                pte.notifyFontInfo(null)
                val pageView = pte.view
                pageView.cursorVisible = true
                pageView.cursorHandleVisible = true
                pageView.refreshCursor()
                pte.view.invalidate()
                pte.view.refreshEditorOverlay()
            }
            8 -> {
                val helper = target as CameraHelper
                val job = helper.saveJob
                if (job != null) {
                    job.cancel(CancellationException(AdHelpers.decodeString("", "")))
                }
                val callback = payload as PhotoCallback
                callback.onCancel()
                helper.showIndicator()
            }
            9 -> {
                val drawState = target as DrawState
                val model = payload as com.google.android.spw.ss.model.baseModel.CellModel
                drawState.update(model)
            }
            else -> {
                val fileList = target as ArrayList<*>?
                if (fileList == null || fileList.isEmpty()) return
                val context = payload as Context
                try {
                    val filePaths = StringBuilder()
                    val intent = Intent()
                    val uris = ArrayList<Uri>()
                    var anyMissing = false
                    val copy = ArrayList(fileList)
                    for (item in copy) {
                        val file = File((item as FileItem).path)
                        if (file.exists()) {
                            filePaths.append(file.name).append("\n")
                            val uri = FileUtils.getUriForFile(context, file)
                            if (uri != null) uris.add(uri)
                        } else {
                            anyMissing = true
                        }
                    }
                    if (anyMissing) {
                        MainThreadHandler.getInstance().runOnMainThread(VideoAdTask(context, 2))
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.action = AdHelpers.decodeString(
                        "",
                        ""
                    )
                    intent.type = AdHelpers.decodeString("", "")
                    val appName = context.resources.getString(2131952414)
                    val subject = context.resources.getString(2131952600, appName) +
                            "\n" +
                            context.resources.getString(2131951871) +
                            RemoteConfig.getStoredString()
                    intent.putExtra(
                        AdHelpers.decodeString(
                            "",
                            ""
                        ),
                        filePaths.toString()
                    )
                    intent.putExtra(
                        AdHelpers.decodeString("", ""),
                        subject
                    )
                    val totalBytes = uris.sumOf { it.toString().toByteArray().size }
                    intent.putParcelableArrayListExtra(
                        AdHelpers.decodeString(
                            "",
                            ""
                        ),
                        uris
                    )
                    val analytics = Analytics.getInstance()
                    analytics.logEvent(
                        context,
                        AdHelpers.decodeString("", "") + totalBytes
                    )
                    // Share directly only while the URI payload stays small
                    if (totalBytes < 72880) {
                        val prevCount = RatePrefsStore.getCount(context)
                        RatePrefsStore.setCount(
                            context,
                            prevCount + 1,
                            AdHelpers.decodeString("", "")
                        )
                        MainThreadHandler.getInstance().runOnMainThread(DispatchTask(15, intent, context))
                    } else {
                        MainThreadHandler.getInstance().runOnMainThread(ToastTask(context, 1))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
