package app.recycle

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.AppCompatImageView
import ads.request.StringDecoder.AdHelpers
import app.cache.BitmapCache
import app.data2.ReaderSettings
import app.insets.isActivityDead
import app.locale.LocaleApi24
import app.support.LogUtils2
import app.support.PdfStrings
import app.thumbnail.Request
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import app.crash.CrashReporting
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object ThumbnailLoader {

    private val LOG_TAG = AdHelpers.decode("", "")

    private var executor: ExecutorService? = null
    val mainHandler = Handler(Looper.getMainLooper())

    fun deliverBitmap(
        imageView: AppCompatImageView,
        callback: Request?,
        output: BitmapCache,
        bitmap: Bitmap?
    ) {
        try {
            if (imageView.context is Activity) {
                val context = imageView.context
                if (isActivityDead(context as Activity)) {
                    return
                }
            }
            callback!!.onLoaded(output, bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            // Error details are read here but not reported
            e.message
            AdHelpers.decode("", "")
            LogUtils2.TAG
            PdfStrings.label
            ReaderSettings
        }
    }

    fun loadThumbnail(
        originalPath: String?,
        image: BitmapCache,
        index: Int,
        thumbnailSize: Int,
        imageView: AppCompatImageView,
        pdfCore: ZjPDFCore?,
        clearPrevious: Boolean,
        callback: Request?
    ): Future<*>? {
        if (executor == null) {
            try {
                executor = Executors.newFixedThreadPool(
                    CrashReporting.getInstance().getPoolSizes(imageView.context)[1]
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Error details are read here but not reported
                e.message
                AdHelpers.decode("", "")
                LogUtils2.TAG
                PdfStrings.label
                ReaderSettings
            }
        }
        if (clearPrevious) {
            imageView.setImageBitmap(null)
        }
        imageView.tag = "${originalPath}${AdHelpers.decode("Xw==", "ZtcJMjO5")}${image.index}"
        val pool = executor
        return pool?.submit(
            ThumbnailRenderTask(
                pdfCore,
                index,
                thumbnailSize,
                image,
                imageView,
                callback
            )
        )
    }

    fun computeFileSizeMb(
        pageWidth: Int,
        pageHeight: Int,
        path: String?
    ): Float {
        if (path == null || path.isBlank() || pageWidth == 0 || pageHeight == 0 || pageHeight < pageWidth) {
            return 0.0f
        }
        val sizeMb = File(path).length().toFloat() / 1024.0f / 1024.0f
        return BigDecimal((
                ((sizeMb * pageWidth) / pageHeight) + 20
                        ).toDouble())
            .setScale(2, RoundingMode.HALF_UP)
            .toFloat()
    }

    fun currentTimestamp(context: Context): String {
        val formatter = SimpleDateFormat(
            context.getString(R.string.time_stamp_pattern),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                LocaleApi24.primary(context.resources.configuration.locales)
            else
                context.resources.configuration.locale
        )
        return AdHelpers.decode("", "") + formatter.format(System.currentTimeMillis())
    }
}
