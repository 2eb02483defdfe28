package app.ui.tasks

import ads.request.StringDecoder
import app.callbacks2.Constants
import app.callbacks2.PdfLoader
import app.callbacks2.PlayerEvents
import app.crash.CrashCore
import app.eventbus.Event
import app.eventbus.EventHandler
import app.executors.TaskRunner as SafeRunner
import app.imageload.ImageLoadTask
import app.notes.FolderRepository
import app.pagestate.ImageItem
import app.recycle.EventTracker
import app.support.AnalyticsTracker
import app.insets.scrollToCenter
import app.ui.tasks.DispatchRunnable
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.ExifInterface
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import events.KeyValueSanitizer
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import kotlin.jvm.internal.Ref
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.ViewAnimClickListener
import pdf.reader.pdfviewer.pdfeditor.ui.myview.AddTextColorView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeColorScrollLayout

/**
 * Runs one of several small tasks, selected by [kind], on [target] with [arg].
 */
class ViewTaskRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { val _t = target as PDFConvertPreviewActivity; if (_t.pdfCore === arg as ZjPDFCore) { val readerView = _t.readerView; if (readerView != null) { readerView.resetChildren(); val currentView = _t.readerView; if (currentView != null) { currentView.refresh(false) }; } }; }
            1 -> { val _t = target as PdfLoader; val update = arg as PlayerEvents.Update; _t.pendingOperationAcks -= update.operationAcks; val pendingOperationAcks = _t.pendingOperationAcks; if (update.positionDiscontinuity) { _t.pendingDiscontinuityReason = update.discontinuityReason; _t.pendingDiscontinuity = true; }; if (pendingOperationAcks == 0) {
            // -9223372036854775807L marks an unset time, -1 an unset index
            var positionUs: Long = -9223372036854775807L; val timeline = update.playbackInfo.timeline; if (!_t.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) { _t.maskingWindowIndex = -1; _t.maskingWindowPositionMs = 0L; }; if (!timeline.isEmpty()) {
            val timelines = Arrays.asList(*(timeline as Constants).timelines); androidx.core.util.Preconditions.checkState(timelines.size == _t.mediaSourceHolders.size); for (i in timelines.indices) { _t.mediaSourceHolders[i].timeline = timelines[i]; }; }; val hasRealSeek: Boolean; if (_t.pendingDiscontinuity) { hasRealSeek = !update.playbackInfo.periodId.equals(_t.playbackInfo.periodId) || update.playbackInfo.requestedContentPositionUs != _t.playbackInfo.positionUs; if (hasRealSeek) { if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) { val periodPositionUs: Long = update.playbackInfo.requestedContentPositionUs; timeline.getPeriodByUid(update.playbackInfo.periodId.periodUid, _t.period); positionUs = periodPositionUs + _t.period.positionInWindowUs; } else { val unsignedMillisLong: Long = update.playbackInfo.requestedContentPositionUs; positionUs = unsignedMillisLong; } } else { positionUs = -9223372036854775807L; } } else { hasRealSeek = false; }; _t.pendingDiscontinuity = false; _t.updatePlaybackInfo(update.playbackInfo, 1, hasRealSeek, _t.pendingDiscontinuityReason, positionUs, -1); }
            }
            2 -> { val _t = target as String; val thumbImg = arg as ImageView; try { val defaultHW: Int = 200; var heightRatio: Int; var widthRatio: Int; val options: BitmapFactory.Options = BitmapFactory.Options(); options.inJustDecodeBounds = true; BitmapFactory.decodeFile(_t, options); options.inJustDecodeBounds = false; if (options.outHeight > defaultHW) { heightRatio = options.outHeight / defaultHW } else { heightRatio = 1 }; if (options.outWidth > defaultHW) { widthRatio = options.outWidth / defaultHW } else { widthRatio = 1 }; options.inSampleSize = if (heightRatio > widthRatio) { heightRatio } else { widthRatio }; val bitmapTmp = Ref.ObjectRef<Bitmap?>(); bitmapTmp.element = BitmapFactory.decodeFile(_t, options); if (bitmapTmp.element != null) { var rotationAngle: Int = 0; try { val exif: ExifInterface = ExifInterface(_t); val attributeValue: Int = exif.getAttributeInt(StringDecoder.decodeString("", ""), 1); rotationAngle = if (attributeValue == 6) { 90 } else if (attributeValue == 3) { 180 } else if (attributeValue == 8) { 270 } else { 0 }; } catch (e: IOException) { e.printStackTrace(); }; if (rotationAngle != 0) { var bitmap = bitmapTmp.element!!; val matrix: Matrix = Matrix(); matrix.postRotate(rotationAngle.toFloat()); try { val rotatedBitmap: Bitmap? = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true); if (rotatedBitmap != null) { bitmap = rotatedBitmap }; } catch (e: OutOfMemoryError) { e.printStackTrace(); }; val cachedBitmap = bitmap; if (bitmapTmp.element !== cachedBitmap) { bitmapTmp.element!!.recycle(); }; bitmapTmp.element = cachedBitmap; }; val ctx = thumbImg.context; if (ctx is Activity) { ctx.runOnUiThread { thumbImg.setImageBitmap(bitmapTmp.element) } }; }; } catch (th: Throwable) { try { val ctx = thumbImg.context; if (ctx is Activity) { ctx.runOnUiThread { thumbImg.setImageBitmap(null) } }; } catch (th: Throwable) { th.printStackTrace(); }; th.printStackTrace(); }
            }
            3 -> { val _t = target as com.my.target.I_2; val banner = _t.g; val context = banner.context; val mediaSection = _t.a; _t.f = com.my.target.a0_2.a(mediaSection, 1, null, context); _t.d = WeakReference(banner); val progressBar = arg as ProgressBar; progressBar.visibility = View.GONE; banner.visibility = View.VISIBLE; val jsHtml = _t.b; if (jsHtml != null) { jsHtml.f() }; val tracker = com.my.target.n_2(mediaSection.trackingStats, mediaSection.trackingData, true); _t.b = tracker; if (_t.i) { tracker.d(banner) }; }
            4 -> { val _t = target as SphericalGLSurfaceView; var oldTexture = _t.surfaceTexture; var oldSurface = _t.surface; val newSurfaceTexture = arg as SurfaceTexture; val surface = Surface(newSurfaceTexture); _t.surfaceTexture = newSurfaceTexture; _t.surface = surface; val listeners = _t.videoSurfaceListeners; for (listener in listeners) { listener.a(surface) }; oldTexture?.release(); oldSurface?.release(); }
            5 -> { val _t = target as Map.Entry<*, *>; (_t.key as EventHandler).handle(arg as Event); }
            6 -> { val _t = target as Runnable; val exceptionReporter = arg as SafeRunner.ErrorListener; try { _t.run(); } catch (e: Exception) { exceptionReporter.onError(e); } }
            7 -> { val _t = target as CrashCore; val filePath = arg as String; val loaderOperation = _t.controller.userData; val nativeBuffer = KeyValueSanitizer.sanitize(1024, filePath); val startSurfaceTexture = loaderOperation.userId; synchronized(startSurfaceTexture) { val prevOutputSurfaceRef = loaderOperation.userId.getReference(); val bufferStale = if (nativeBuffer == null) { prevOutputSurfaceRef == null } else { nativeBuffer == prevOutputSurfaceRef }; if (bufferStale) { return }; loaderOperation.userId.set(nativeBuffer, true); }; val bufferListeners = loaderOperation.workers.diskWriter; bufferListeners.submit( FontFace(loaderOperation, 17) ); }
            8 -> { val tracker = arg as Runnable; val operation = target as scheduling.TaskerScheduler; try { tracker.run(); } finally { operation.scheduleNext(); }; }
            9 -> { val _t = target as TextEditorChangeColorScrollLayout; val addTextColorView = arg as AddTextColorView; scrollToCenter(_t, addTextColorView); }
            10 -> { val _t = target as ImageLoadTask; if (_t.listener != null) { arg as ImageItem }; }
            11 -> { val _t = target as ViewAnimClickListener.AddTextClick; val owner = _t.owner; if (owner.activity.isEditModeNoToolBarNow()) { val llAddText = (arg as View).findViewById<LinearLayout>(R.id.ll_add_text); val activityPDF = owner.activity; activityPDF.updateSelectedView(null); StringDecoder.decodeString("", ""); AnalyticsTracker.logEventNormal(StringDecoder.decodeString("", "")); activityPDF.setEditMode(0); EventTracker.logEventUnique(activityPDF, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", "")); activityPDF.refreshToolbar(true); }; }
            12 -> { val _t = target as FolderInternalActivity; FolderRepository.getInstance(_t).deleteByName(arg as String); }
            else -> { val _t = target as FolderInternalActivity; if (app.insets.isActivityAlive(_t)) { val errorMessage = StringDecoder.decodeString("", ""); _t.showError(arg as Throwable, errorMessage, false) } }
        }
    }

    constructor(target: ImageLoadTask, shared: ImageItem, newItem: Throwable) : this(10, target, shared) {
    }
}
