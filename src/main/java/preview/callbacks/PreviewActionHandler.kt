package preview.callbacks

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.TrackingHelper
import app.cache.ToolCategory
import app.fallback.FallbackHandler
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import app.dialog3.DialogCallback
import app.filewatch.FileScanner
import logging.Logger
import app.preview.listener.SeekBarListener
import app.recycle.OnceEventLogger
import results.ResultCallback
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import ads.request.StringDecoder
import pdf.reader.gesture.ProgressRunnable
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.signature.SignaturePad
import pdfpreview.PreviewCacheTask

// One handler type shared by several callbacks; kind selects the behaviour where methods overlap.
class PreviewActionHandler : DialogCallback, Z5.o0_2, SeekBarListener, ViewBinding, ResultCallback, UserMessagingPlatform.OnConsentFormLoadFailureListener {
  val kind: Int
  val owner: Any?
  val payload: Any?

  constructor(kind: Int, owner: Any?, payload: Any?) {
    this.kind = kind
    this.owner = owner
    this.payload = payload
  }

  constructor(callback: KeyEvent.Callback, owner: Any?, kind: Int) : this(
    kind,
    owner,
    callback
  )

  // Keeps, per key in the list, the entry with the highest number.
  override fun a(): Any {
    val db = owner as Z5.p0_2
    val spots = payload as List<String>
    val out = HashMap<String, Z5.m0_2>()
    for (m in db.c.values) {
      val key = m.c.a
      if (spots.contains(key)) {
        val cur = out[key]
        val curSeq = if (cur != null) cur.a else -1
        if (curSeq < m.a) out[key] = m
      }
    }
    return out
  }

  override fun onResult(result: Any?) {
    val activity = payload as PDFPreviewActivity
    activity.runWhenReady(PreviewCacheTask(activity, owner as ToolCategory?)) // the Annotate tab's tool, as kind 9 reads its item
  }

  override fun onDialogDismissed(di: DialogInterface) {
    val b = owner
    val c = payload
    when (kind) {
      0 -> {
        TrackingHelper.logIfValid(b as WPSPreviewActivity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        (c as () -> Unit).invoke()
      }
      else -> {
        val dialogActivity = c as PDFPreviewActivity
        if (dialogActivity.pdfCore.authenticatePassword(dialogActivity.passwordInputPopup.getInputText())) {
          dialogActivity.password = dialogActivity.passwordInputPopup.getInputText()
          dialogActivity.passwordInputPopup.dismissState = 2
          dialogActivity.passwordInputPopup.dismiss()
          dialogActivity.loadDocument(b as Bundle?)
          FileScanner.InstanceHolder.instance.savePassword(dialogActivity.filePath, dialogActivity.password)
        } else {
          dialogActivity.passwordInputPopup.onWrongPassword()
        }
      }
    }
  }

  override fun getRoot(): View {
    return owner as ConstraintLayout
  }

  override fun onProgressChanged(progress: Int, fromUser: Boolean) {
    (owner as TextView).text = progress.toString()
    val c = payload as DrawSignView
    c.binding.signaturePad.setSignaturePaintSize(progress)
    if (fromUser) {
      OnceEventLogger.logOnce(StringDecoder.AdHelpers.decodeString("", ""))
      val sign = c.binding.signaturePad
      AppExecutors.getInstance().backgroundExecutor
        .execute(ProgressRunnable(progress))
      sign.paint.setStrokeWidth(progress.toFloat())
      if (sign.hasStrokes()) {
        val previousSize = sign.previousPaintSize
        // Record the size change so it can be undone.
        if (previousSize != -1 && previousSize != sign.getPaintSize()) {
          val change = SignaturePad.PaintChange()
          change.color = sign.paint.getColor()
          change.size = progress
          sign.actions.add(change)
          sign.redoActions.clear()
          sign.invalidate()
          val listener = sign.listener
          if (listener != null) {
            (listener as DrawSignView).refreshUndoRedoState()
          }
        }
      }
      sign.previousPaintSize = -1
    }
  }

  override fun onDialogShown(dialog: DialogInterface) {
    when (kind) {
      0 -> {
      }
      else -> {
        val activity = payload as PDFPreviewActivity
        if (!activity.isDocumentShown) activity.finish()
      }
    }
  }

  override fun onConsentFormLoadFailure(formError: FormError?) {
    val debugMsg =
      if (formError != null) "ConsentManager onConsentFormLoadFailure:" + formError.message
      else "ConsentManager onConsentFormLoadFailure"
    Logger.getInstance()
      .log(debugMsg)
    (payload as FallbackHandler).onFinished()
  }

  override fun onViewSelected(view: View) {
  }

  companion object {
    fun bind(root: View): PreviewActionHandler {
      var missingId = R.id.iv_triangle
      val ivTriangle = ViewBindings.findChildViewById<View>(root, R.id.iv_triangle) as AppCompatImageView?
      if (ivTriangle != null) {
        missingId = R.id.tv_content
        val tvContent = ViewBindings.findChildViewById<View>(root, R.id.tv_content) as AppCompatTextView?
        if (tvContent != null) {
          return PreviewActionHandler(4, (root as ConstraintLayout), ivTriangle)
        }
      }
      throw NullPointerException(
        StringDecoder.AdHelpers.decodeString(
          "",
          ""
        ) + root.resources.getResourceName(missingId)
      )
    }
  }
}
