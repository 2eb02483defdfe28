package app.ixmeren

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

import com.inmobi.media.la_2
import com.inmobi.media.na_2
import com.my.target.common.views.StarsRatingView

import java.io.File

import ads.request.StringDecoder
import app.anim.RunnableDispatcher
import app.callbacks4.PageSettingFragment
import app.dialog2.FeatureCollectDialog
import app.insets.isActivityDead
import app.listeners2.ActionRunnable
import app.pdf.loader.PdfLoader
import app.print.render.RenderTarget
import app.tasks.LoadTask
import app.thread.ActionThread
import app.host.HostActivity
import camera.CameraOpenAction
import dialogs.DismissibleDialog
import logging.Tracer
import sizes.PictureSize
import app.support.PasswordDialogController

import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptAndCopyExecutor
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView
import pdf.reader.pdfviewer.pdfeditor.utils.ToastHelper

// 按 progress 分派的 Runnable，每个分支对应一处调用
class SwitchRunnable(
    val displayedBudget: Any?,
    val progress: Int
) : Runnable {

    override fun run() {
        when (progress) {
            0 -> {
                val activity = displayedBudget as CameraActivity
                val helper = activity.cameraHelper()
                val cameraView = activity.binding().cameraView
                val width = activity.binding().contentLayout.width
                val height = activity.binding().previewLayout.height
                val outWidth = activity.binding().contentLayout.width
                val outHeight = activity.binding().contentLayout.height
                helper.cameraView = cameraView
                helper.pictureSize = PictureSize(width, height)
                helper.outputSize = PictureSize(outWidth, outHeight)
                cameraView.setUserSeePreviewSize(PictureSize(width, height))
                cameraView.setCameraViewListener(helper)
                cameraView.setGestureListener(helper)
                val prefsName = StringDecoder.decodeString("", "")
                val sharedPreferences = helper.activity.getSharedPreferences(prefsName, 0)
                val previewWidth = sharedPreferences.getInt(StringDecoder.decodeString("", ""), 0)
                val previewHeight = sharedPreferences.getInt(StringDecoder.decodeString("", ""), 0)
                if (previewWidth != 0 && previewHeight != 0) {
                    cameraView.setCameraPreviewSize(PictureSize(previewWidth, previewHeight))
                }
                val openAction = CameraOpenAction(helper, width, height, cameraView, previewWidth, previewHeight, sharedPreferences)
                val actionThread = ActionThread(openAction)
                actionThread.start()
                helper.listener = actionThread
            }
            1 -> {
                val searchView = displayedBudget as com.google.android.material.search.e_2
                val animator = searchView.d(true)
                animator.addListener(com.google.android.material.search.a_2(searchView))
                animator.start()
            }
            2 -> {
                val pdfSearchActivity = displayedBudget as PdfSearchActivity
                a0.g_2.c(pdfSearchActivity.hintTextView, 1)
                a0.g_2.b(pdfSearchActivity.hintTextView, 11, 14, 2)
                pdfSearchActivity.hintTextView.requestLayout()
            }
            3 -> {
                val previewActivity = displayedBudget as WPSConvertPreviewActivity
                val path = previewActivity.pdfPath
                if (path != null && path.length != 0 && File(path).exists()) {
                    if (!previewActivity.hasResult()) {
                        previewActivity.runOnUiThread(ActionRunnable(previewActivity, 5))
                    } else {
                        previewActivity.runOnUiThread(RunnableDispatcher(previewActivity, 7))
                    }
                } else {
                    previewActivity.runOnUiThread(LoadTask(previewActivity, 4))
                }
            }
            4 -> {
                val pdfLoader = displayedBudget as PdfLoader
                synchronized(pdfLoader) {
                    StringDecoder.decodeString("", "")
                    StringDecoder.decodeString("", "")
                    if (pdfLoader.ready) {
                        StringDecoder.decodeString("", "")
                    }
                    pdfLoader.ready = true
                    pdfLoader.start2()
                    pdfLoader.wakeWorkers()
                }
            }
            5 -> la_2.e(displayedBudget as la_2)
            6 -> na_2.a(displayedBudget as na_2)
            7 -> {
                val controller = displayedBudget as com.my.target.b_2
                val listener = controller.b
                if (listener != null) {
                    listener.a(true)
                    controller.b = null
                }
            }
            8 -> {
                val bottomSheetBehavior = (displayedBudget as BaseBottomSheetView).bottomSheetBehavior
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.K(3)
                }
            }
            9 -> (displayedBudget as FeatureCollectDialog).scrollToBottom()
            10 -> {
                val starsRatingView = displayedBudget as StarsRatingView
                if (starsRatingView.a > 0) {
                    val fullStars = Math.floor(starsRatingView.c.toDouble()).toInt()
                    val emptyStars = Math.ceil((5.0f - starsRatingView.c).toDouble()).toInt()
                    val rating = starsRatingView.c
                    val fullStarsF = fullStars.toFloat()
                    val partial = rating - fullStarsF >= 0.2f
                    val config: Bitmap.Config
                    try {
                        val starSize = starsRatingView.a
                        val bitmapWidth = ((starSize + starsRatingView.b) * 5.0f).toInt()
                        config = Bitmap.Config.ARGB_8888
                        starsRatingView.d = Bitmap.createBitmap(bitmapWidth, starSize, config)
                    } catch (e: OutOfMemoryError) {
                        Tracer.d(null, "StarsRatingView: Unable to create rating bitmap because of OOME")
                        return
                    }
                    val canvas = Canvas(starsRatingView.d)
                    val size = starsRatingView.a
                    val paint = StarsRatingView.f
                    paint.color = -552162
                    canvas.drawPath(starsRatingView.a(size / 2, 0, fullStars), paint)
                    val size2 = starsRatingView.a
                    val offset = ((size2 + starsRatingView.b) * fullStarsF + 0).toInt()
                    paint.color = -3355444
                    canvas.drawPath(starsRatingView.a(size2 / 2, offset, emptyStars), paint)
                    if (partial) {
                        val size3 = starsRatingView.a
                        val value = starsRatingView.c.toDouble()
                        val fraction = (value - Math.floor(value)).toFloat()
                        paint.color = -552162
                        val path = starsRatingView.a(size3 / 2, 0, 1)
                        val partWidth = size3 * fraction
                        val rect = Rect(offset, 0, (offset + partWidth).toInt(), size3)
                        val bitmap = Bitmap.createBitmap(partWidth.toInt(), size3, config)
                        Canvas(bitmap).drawPath(path, paint)
                        canvas.drawBitmap(bitmap, null, rect, paint)
                    }
                    starsRatingView.invalidate()
                    starsRatingView.e = false
                }
            }
            11 -> (displayedBudget as DismissibleDialog).dismiss()
            12 -> isActivityDead(displayedBudget as BasePdfPasswordActivity)
            13 -> {
                val pageSettingFragment = displayedBudget as PageSettingFragment
                if (!pageSettingFragment.previewLoaded && pageSettingFragment.C()) {
                    pageSettingFragment.loadPagePreview()
                }
            }
            14 -> (displayedBudget as DecryptAndCopyExecutor).running = false
            15 -> {
                val controller = displayedBudget as PasswordDialogController
                try {
                    val pdfCore = controller.pdfCore
                    if (pdfCore != null) {
                        pdfCore.onDestroy()
                    }
                    controller.pdfCore = null
                } catch (e: Exception) {
                }
            }
            16 -> {
                val context: Context = displayedBudget as HostActivity
                val string = context.getString(2131952824)
                ToastHelper.show(context, string)
            }
            else -> {
                val renderTarget = displayedBudget as RenderTarget
                renderTarget.updateHighlight(renderTarget.pageView.highlight.textRect())
            }
        }
    }
}
