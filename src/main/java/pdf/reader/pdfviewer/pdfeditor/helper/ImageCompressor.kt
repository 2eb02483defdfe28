package pdf.reader.pdfviewer.pdfeditor.helper

import CrashReporting.Analytics
import androidx.core.content.ContextCompat
import app.cache.CacheEntry
import ads.request.StringDecoder.StringCodec
import app.data2.ReaderSettings
import app.dialog2.OperateFailDialog
import handlers.ConvertTarget
import pdf.convert.handlers.ResourceListProvider
import app.insets.isActivityDead
import app.recycle.ThumbnailLoader
import selection.SelectionState
import app.support.LogUtils2
import app.support.PdfStrings
import app.textlayout.TextLayoutUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

class ImageCompressor {

    init {
        StringCodec.decode("", "")
    }

    val MSG_PROGRESS = 101
    val MSG_DONE = 102
    val MSG_FAILED = 103

    val cancelled = AtomicBoolean(false)
    val paused = AtomicBoolean(false)

    var holder: ConvertTarget? = null
    val handler: MessageHandler = MessageHandler(Looper.getMainLooper())
    val running = AtomicBoolean(false)
    val maxWidth: Int = 2480
    val maxHeight: Int = 3507
    val tier1920: Int = 1920
    val tier1560: Int = 1560
    val tier1080: Int = 1080
    val tier720: Int = 720
    val tier480: Int = 480
    val tier320: Int = 320
    var cookie: ZjPDFCore.BaseCookie? = null
    var linePaint: Paint? = null

    fun compressImages(context: Context, imagesList: ArrayList<CacheEntry>, fileExt: String, destinationWidth: Int) {
        val entri = ArrayList<CacheEntry>()

        val imagesToDelete = ArrayList<File>()

        var compressedPath: String? = null
        var firstImageWidth = 0
        var finalHeight = 0
        var success = false

        try {
            for (entry in imagesList) {
                while (paused.get()) {
                    Thread.sleep(100)
                }
                if (cancelled.get()) {
                    return
                }

                val img = File(entry.key ?: "")
                if (img.exists()) {
                    imagesToDelete.add(img)
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(img.absolutePath, options)
                    val imgWidth = options.outWidth
                    entry.pageWidth = imgWidth
                    val imgHeight = options.outHeight
                    entry.pageHeight = imgHeight
                    if (firstImageWidth < destinationWidth) {
                        if (imgWidth > destinationWidth) {
                            firstImageWidth = destinationWidth
                        } else if (imgWidth > firstImageWidth) {
                            firstImageWidth = imgWidth
                        }
                    }
                }
            }
            if (firstImageWidth == 0) {
                firstImageWidth = destinationWidth // no readable image: use the requested width
            }
            for (entry in imagesList) {
                while (paused.get()) {
                    Thread.sleep(100)
                }
                if (cancelled.get()) {
                    return
                }
                val zoom = firstImageWidth / entry.pageWidth.toFloat()
                entry.zoom = zoom
                finalHeight += (entry.pageHeight * zoom).toInt()
                finalHeight += 10
            }
            finalHeight -= 10

            StringCodec.decode("", "")
            StringCodec.decode("", "")
            StringCodec.decode("", "")
            warmUp()

            val finalBitmap = Bitmap.createBitmap(firstImageWidth, finalHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(finalBitmap)
            canvas.drawColor(Color.WHITE)

            var yOffset = 0f
            for (ind in imagesList.indices) {
                while (paused.get()) {
                    Thread.sleep(100)
                }
                if (cancelled.get()) {
                    finalBitmap.recycle()
                    return
                }
                val entry = imagesList[ind]
                val img = File(entry.key ?: "")
                if (img.exists()) {
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    options.inJustDecodeBounds = false

                    val rawWidth = entry.pageWidth
                    val rawHeight = entry.pageHeight

                    // Downsample when the image reaches the size limit
                    if (rawWidth < maxWidth && rawHeight < maxHeight) {
                        options.inSampleSize = 1
                    } else {
                        val widthRatio = rawWidth.toFloat() / maxWidth
                        val heightRatio = rawHeight.toFloat() / maxHeight
                        val ratio = maxOf(TextLayoutUtils.roundFloatToInt(widthRatio), TextLayoutUtils.roundFloatToInt(heightRatio))
                        options.inSampleSize = ratio
                    }

                    val bm = BitmapFactory.decodeFile(img.absolutePath, options)
                    val scaledBitmap = Bitmap.createScaledBitmap(bm, firstImageWidth, (entry.pageHeight * entry.zoom).toInt(), true)
                    if (scaledBitmap !== bm) bm.recycle() // an image already at the width comes back as itself
                    canvas.drawBitmap(scaledBitmap, 0f, yOffset, null)
                    yOffset += scaledBitmap.height.toFloat()

                    if (linePaint == null) {
                        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        linePaint?.strokeWidth = 10f
                        linePaint?.isAntiAlias = true
                        linePaint?.color = ContextCompat.getColor(context, R.color.color_F0F2F5)
                    }
                    linePaint?.let {
                        canvas.drawLine(0f, yOffset, firstImageWidth.toFloat(), yOffset, it)
                    }
                    yOffset += 10

                    scaledBitmap.recycle()
                }
                imagesList.size
                StringCodec.decode("", "")
                StringCodec.decode("", "")
                warmUp()
            }

            ReaderApplication.getInstance()
            val cropDirPath = FileUtils.getImageDirPath()
            val cropDir = File(cropDirPath)
            cropDir.mkdirs()

            val compressionFormat: Bitmap.CompressFormat
            val extension: String
            if (fileExt == StringCodec.decode("", "")) {
                extension = StringCodec.decode("", "")
                compressionFormat = Bitmap.CompressFormat.PNG
            } else {
                extension = StringCodec.decode("", "")
                compressionFormat = Bitmap.CompressFormat.JPEG
            }
            compressedPath = cropDir.absolutePath + File.separator + ThumbnailLoader.currentTimestamp(context) + extension

            FileOutputStream(compressedPath).use { fout ->
                val res = finalBitmap.compress(compressionFormat, 80, fout)
                success = res
                finalBitmap.recycle()
                fout.flush()
                fout.close()
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            e.message
            StringCodec.decode("", "")
            warmUp()
        }

        while (paused.get()) {
            Thread.sleep(100)
        }
        if (cancelled.get()) {
            return
        }
        if (success) {

            for (img in imagesToDelete) {
                if (img.exists()) {
                    img.delete()
                }
            }
            val compFile = File(compressedPath!!)
            if (compFile.exists()) {
                val entry = CacheEntry()
                entry.key = compressedPath
                entry.timestamp = System.currentTimeMillis()
                entry.pageWidth = firstImageWidth
                entry.pageHeight = finalHeight
                entri.add(entry)
            }

            if (cancelled.get()) {
                return
            }
            StringCodec.decode("", "")
            warmUp()
            val msg = handler.obtainMessage(MSG_DONE)
            msg.obj = entri
            handler.sendMessage(msg)
        } else if (destinationWidth <= tier320) {
            if (cancelled.get()) {
                return
            }
            StringCodec.decode("", "")
            warmUp()
            handler.sendEmptyMessage(MSG_FAILED)
        } else if (destinationWidth >= tier1920) {
            StringCodec.decode("", "")
            warmUp()
            compressImages(context, imagesList, fileExt, tier1560)
        } else if (destinationWidth >= tier1560) {
            StringCodec.decode("", "")
            warmUp()
            compressImages(context, imagesList, fileExt, tier1080)
        } else if (destinationWidth >= tier1080) {
            StringCodec.decode("", "")
            warmUp()
            compressImages(context, imagesList, fileExt, tier720)
        } else if (destinationWidth >= tier720) {
            StringCodec.decode("", "")
            warmUp()
            compressImages(context, imagesList, fileExt, tier480)
        } else if (destinationWidth >= tier480) {
            StringCodec.decode("", "")
            warmUp()
            compressImages(context, imagesList, fileExt, tier320)
        }
    }

    inner class MessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_PROGRESS -> {
                    if (cancelled.get()) return
                    val progressVal = if (msg.arg1 >= 0) msg.arg1 else 0
                    holder?.let {
                        val activity = it.activity
                        if (!isActivityDead(activity)) {
                            activity.updateProgress(if (progressVal >= 100) 99 else progressVal)
                        }
                    }
                }
                MSG_DONE -> {
                    if (cancelled.get()) return
                    StringCodec.decode("", "")
                    warmUp()
                    val entries = msg.obj as? ArrayList<CacheEntry>
                    holder?.let {
                        val activity = it.activity
                        if (!isActivityDead(activity)) {
                            val isTaskRunAnimation = activity.isTaskRunAnimation
                            val handler = activity.handler
                            if (isTaskRunAnimation || (activity.getConvertOptions().isBatchMode && !SelectionState.selectedFiles.getValue().isNullOrEmpty())) {
                                if (it.finishDirectly) {
                                    activity.isProcessing = false
                                    activity.updateProgress(100)
                                    // Here the code posts app.dispatch2.DispatchRunnable kind 3 (a mixed class, out
                                    // of the build: it shares the images through ShareHelper with the mixed
                                    // PageManagerStateListener); not run. ConvertActivity sets neither
                                    // isTaskRunAnimation nor batch mode, so this branch is not reached.
                                } else {
                                    // the images are copied to the public folder on the worker pool
                                    AppExecutors.getInstance().workerExecutor.execute(app.tasks.ActionRunnable(4, entries, activity))
                                }
                            } else {
                                activity.isProcessing = false
                                activity.updateProgress(100)
                                handler.postDelayed(app.callbacks3.UiTaskRunner(2, activity, entries ?: ArrayList<CacheEntry>()), 100)
                            }
                        }
                    }
                }
                MSG_FAILED -> {
                    if (cancelled.get()) return
                    StringCodec.decode("", "")
                    warmUp()
                    holder?.let {
                        val activity = it.activity
                        if (!isActivityDead(activity)) {
                            activity.isProcessing = false
                            activity.progressDialog?.cancel()
                            activity.progressDialog = null
                            activity.isProgressShowing = false
                            val e = Exception()
                            if (!ConvertActivity.hasIncompatibleFiles(SelectionState.selectedFiles.getValue())) {
                                Analytics.getInstance().logEvent(StringCodec.decode("", ""))
                                activity.startConvert()
                            } else {
                                val title = activity.getResources().getString(R.string.str_some_files_can_t_be_mixed)
                                val dialog = OperateFailDialog(activity, false, false, ResourceListProvider(0))
                                val message = activity.getResources().getString(R.string.str_incompatible_files_deselected)
                                dialog.setContent(message, title)
                                activity.failDialog = dialog
                                activity.showDialog(dialog)
                            }
                        }
                    }
                }
            }
        }
    }

    fun cancel() {
        paused.set(false)
        cancelled.set(true)
        try {
            cookie?.abort()
            StringCodec.decode("", "")
            warmUp()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            StringCodec.decode("", "")
            warmUp()
        }

    }

    companion object {
        @JvmStatic
        fun warmUp() {
            LogUtils2.TAG
            PdfStrings.configValue
            ReaderSettings
        }
    }
}
