/*
 * Runs one of many unrelated UI or background steps on the target it was given, chosen by kind.
 * Each branch casts target to the type its kind expects, so a target of another type throws
 * ClassCastException when run. Most branches act once on a screen, dialog or panel, often only if
 * the screen is still alive. Kinds 9 and 14 instead loop and hold their thread until their stop
 * condition holds. Kinds 0 to 17 each have a branch, and any other kind falls to the folder-screen
 * refresh.
 */
package app.dispatch

import app.pdf.actions.PostingResultCallback
import CrashReporting.Analytics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.billing.config.SubscriptionHelper
import app.binding.ShowPasswordBinding
import app.cache.CacheManager
import com.google.android.spw.wp.control.PrintWord
import com.inmobi.media.la_2
import com.inmobi.media.z2_2
import app.data2.ReaderSettings
import app.dialog2.PasswordDialog2
import app.dialog2.PreDrawPositioner
import java.io.File
import lib.editor.pdfeditor.ZjPDFCore
import app.tasks.LoadTask
import app.pdf.loader.PdfLoader
import app.operate.OperatePanel
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptAndCopyExecutor
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import app.pdf.preview.ColorToolbarController
import render.HighlightRenderer
import ads.request.StringDecoder
import app.support.LogUtils2
import app.support.PdfStrings
import app.support.ToastUtil
import app.pdf.tasks.BackgroundTaskRunner
import app.pdf.tasks.InitTextEditorTask

/**
 * target is stored untyped, and only kind decides what run casts it to, so the pair must match
 * when the object is built.
 */
class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    // The text and flag arguments are not kept.
    constructor(printWord: PrintWord, text: String?, flag: Boolean) : this(printWord, 16)

    override fun run() {
        when (kind) {
            0 -> {
                val view = target as View
                // getSystemService can return null, and the !! then throws NullPointerException
                // instead of skipping the keyboard request.
                val imm = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val activity = target as MergePdfActivity
                activity.merging = true
                val merging = activity.progressDialog
                // The progress dialog is cancelled only when it exists and is still showing.
                if (merging != null && merging.isShowing) {
                    val dlg = activity.progressDialog
                    dlg?.cancel()
                }
                // A copy is taken so the clear at the end of this branch leaves selectedEntries
                // intact, while the panel is handed the shared list itself.
                activity.selectedEntries = ArrayList(CacheManager.getRecentFiles())
                val panel = activity.operatePanel
                val titleMerge = activity.getString(R.string.merge)
                panel.showEntityList(titleMerge, CacheManager.getRecentFiles())
                CacheManager.getRecentFiles().clear()
            }
            2 -> {
                val t = PdfReaderHomeActivity.launchFlag
                val activity = target as PdfReaderHomeActivity
                // The subscription page opens only while the home screen is alive, so a run after
                // it closed does nothing.
                if (activity.isAlive()) {
                    val helper = SubscriptionHelper.getInstance()
                    SubscriptionHelper.openSubscription(activity, StringDecoder.decodeString("", ""))
                }
            }
            3 -> {
                val activity = target as ConvertActivity
                if (activity.isAlive()) {
                    activity.refresh()
                }
            }
            4 -> {
                val activity = target as Img2PDFConvertActivity
                Img2PDFChooseActivity.start(activity)
            }
            5 -> {
                val loader = target as PdfLoader
                // On the loader's handler: the loader starts and its workers wake.
                loader.handler.post { synchronized(loader) { loader.start2(); loader.wakeWorkers() } }
            }
            6 -> {
                la_2.b(target as la_2)
            }
            7 -> {
                z2_2.a(target as z2_2)
            }
            8 -> {
                val callback = target as PostingResultCallback
                val dialog = callback.owner
                val loading = dialog.loadingDialog
                // The loading dialog is stopped and dismissed only if it is showing, and
                // pendingTask is cleared whether or not a toast could be shown.
                if (loading != null && loading.isShowing) {
                    loading.stopLoading()
                    loading.dismiss()
                }
                val ownerCtx = dialog.context
                if (ownerCtx != null) {
                    val msg = dialog.getString(R.string.say_net_exception)
                    val icon = ContextCompat.getDrawable(ownerCtx, R.drawable.ic_failed_rect)
                    val offset = dialog.getToastOffset()
                    ToastUtil.showIconToastWithOffset(ownerCtx, msg, icon, offset)
                }
                dialog.pendingTask = null
            }
            9 -> {
                val loader = target as BackgroundTaskRunner
                // Runs until the shared running flag turns false. Each pass takes one queued task
                // and runs it on this thread. When the queue is empty, the thread waits on the
                // shared lock and polls again once notified. An interrupt during the wait is
                // swallowed, and the loop goes on.
                while (BackgroundTaskRunner.running) {
                    val task = loader.queue.poll()
                    if (task != null) {
                        task.run()
                    } else {
                        val lock = BackgroundTaskRunner.lock
                        synchronized(lock) {
                            try {
                                (lock as java.lang.Object).wait()
                            } catch (ex: InterruptedException) {
                            }
                        }
                    }
                }
            }
            10 -> {
                val task = target as InitTextEditorTask
                if (task.editor.relocationListener != null) {
                    val blocks = task.editor.blockList
                    blocks?.isEmpty()
                    task.editor.relocationListener = null
                }
            }
            11 -> {
                val dialog = target as PasswordDialog2
                // The tip is built only while the dialog is showing and readyToShow is set. A
                // decor view that is not a ViewGroup, or a scroll view without a View parent, also
                // ends the branch without effect.
                if (dialog.isShowing() && dialog.readyToShow) {
                    val window = dialog.window
                    val decor = window?.decorView
                    val rootView = decor as? android.view.ViewGroup
                    val rootLayout = if (rootView != null) rootView else null
                    if (rootLayout != null) {
                        val binding = dialog.binding as ShowPasswordBinding
                        val parentAny = binding.rootScrollView.parent
                        val anchor = if (parentAny is View) parentAny else null
                        if (anchor != null) {
                            // Any earlier tip is removed first, so repeated runs leave one tip in
                            // the root.
                            dialog.removeTipView()
                            val inflater = LayoutInflater.from(dialog.context)
                            // Inflated against the root without attaching it, and addView below
                            // attaches it with wrap-content size at top centre.
                            val tip = inflater.inflate(R.layout.view_style_toast, rootLayout, false)
                            val title = tip.findViewById<TextView>(R.id.tv)
                            val message = dialog.context.getString(R.string.set_success)
                            title.setText(message)
                            val icon = tip.findViewById<ImageView>(R.id.iv)
                            icon.setVisibility(View.VISIBLE)
                            val drawable = ContextCompat.getDrawable(icon.context, R.drawable.ic_savepdf_success)
                            icon.setImageDrawable(drawable)
                            // Starts fully transparent, and the animation below fades it to
                            // opaque.
                            tip.setAlpha(0f)
                            rootLayout.addView(tip, FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.TOP or Gravity.CENTER_HORIZONTAL))
                            dialog.tipView = tip
                            val topOffset = dialog.context.resources.getDimensionPixelSize(R.dimen.dp_20)
                            val barHeight = dialog.context.resources.getDimensionPixelSize(R.dimen.dp_16)
                            val loc = IntArray(2)
                            // The pre-draw listener gets the anchor, a two-int location buffer and
                            // the two pixel offsets, and the dialog keeps it as preDrawListener.
                            val listener = PreDrawPositioner(dialog, anchor, loc, rootLayout, topOffset, barHeight)
                            rootLayout.viewTreeObserver.addOnPreDrawListener(listener)
                            dialog.preDrawListener = listener
                            val animTime = dialog.context.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                            tip.animate().alpha(1f).setInterpolator(DecelerateInterpolator()).setDuration(animTime).start()
                            // dismissTask runs on the dialog's handler 2000 ms after the fade
                            // starts.
                            dialog.handler.postDelayed(dialog.dismissTask, 2000L)
                        }
                    }
                }
            }
            12 -> {
                val panel = target as OperatePanel
                panel.motionLayout?.transitionToEnd()
                panel.showStepState(0, true)
            }
            13 -> {
                val controller = target as ColorToolbarController
                val binding = controller.binding
                if (binding != null) {
                    val preview = binding.previewView
                    // The preview is hidden only while it is attached to a window; a null binding
                    // or preview leaves it as it is.
                    if (preview != null && preview.isAttachedToWindow()) {
                        controller.binding.previewView.setVisibility(View.GONE)
                    }
                }
            }
            14 -> {
                val executor = target as DecryptAndCopyExecutor
                // Processes executor.entries one at a time on the running thread. Each pass
                // rereads finished and currentIndex and changes neither. The loop stops once
                // finished is set or the index falls outside 0..size-1; for example, index 3 in a
                // list of 3 stops it. While paused, a pass only sleeps.
                while (true) {
                    val finished = executor.finished
                    if (finished) break
                    val listSize = executor.entries.size
                    val index = executor.currentIndex
                    if (index < 0 || index >= listSize) break
                    if (!executor.paused) {
                        try {
                            // A LoadTask of kind 17 is posted to the executor's handler before
                            // each file is worked on.
                            executor.handler.post(LoadTask(executor, 17))
                            val task = executor.entries[executor.currentIndex]
                            // Each source gets its own folder under the work directory, named by
                            // the hex form of its absolute path's hashCode. For example, a hash of
                            // 255 gives "ff" and a hash of -1 gives "ffffffff". mkdirs creates the
                            // folder when absent.
                            val outDir = File(FileUtils.getWorkDir(), Integer.toHexString(File(task.info.sourcePath).absolutePath.hashCode())).also { it.mkdirs() }
                            val separator = File.separator
                            val outName = task.info.name
                            val suffix = StringDecoder.decodeString("", "")
                            val outPath = "" + outDir + separator + outName + suffix
                            val outFile = File(outPath)
                            // Any earlier output of the same path is deleted, then an empty file
                            // is created for createPdf to write.
                            if (outFile.exists()) {
                                outFile.delete()
                            }
                            outFile.createNewFile()
                            val inputPassword = task.password
                            // Starts as the typed password and is replaced by the core's formatted
                            // one. If opening the source or formatting throws, the typed password
                            // is used unchanged.
                            var sessionPassword: String = inputPassword
                            try {
                                val logMsg = Analytics.getInstance()
                                val outAbsPath = outFile.absolutePath
                                val prefix = StringDecoder.decodeString("", "")
                                val log = prefix + outAbsPath
                                logMsg.logEvent(log)
                                val opened = ZjPDFCore(executor.context, task.info.sourcePath)
                                try {
                                    sessionPassword = opened.getFormatPassword(inputPassword)
                                } finally {
                                    // The opened core is destroyed even when getFormatPassword
                                    // throws.
                                    opened.onDestroy()
                                }
                            } catch (exception: Exception) {
                                val logMsg = Analytics.getInstance()
                                val outAbsPath = outFile.absolutePath
                                val prefix = StringDecoder.decodeString("", "")
                                val exMsg = StringDecoder.decodeString("", "")
                                val log = prefix + outAbsPath + exMsg + exception
                                logMsg.logEvent(log)
                                exception.printStackTrace()
                            }
                            // A result above zero counts as success and reports the output path.
                            // Zero or a negative code is reported as an error whose message ends
                            // with that code.
                            val errorCode = ZjPDFCore.createPdf(task.info.sourcePath, outFile.absolutePath, sessionPassword, false, executor)
                            if (errorCode > 0) {
                                executor.reportSuccess(outFile.absolutePath, true)
                            } else {
                                val throwable = Throwable(StringDecoder.decodeString("", "") + errorCode)
                                executor.reportError(throwable)
                            }
                        } catch (e: Exception) {
                            // Any exception in the per-file work is reported to the executor, and
                            // the loop goes on to its next pass.
                            e.printStackTrace()
                            executor.reportError(e)
                        }
                    }
                    // The 50 ms sleep runs on every pass, paused or not. An interrupt here throws
                    // InterruptedException out of run.
                    Thread.sleep(50L)
                }
                StringDecoder.decodeString("", "")
                val text = PdfStrings.text
                val tag = LogUtils2.TAG
                val settings = ReaderSettings
            }
            15 -> {
                val helper = target as EncryptionAndDecryptionHelper
                helper.execute()
            }
            16 -> {
                val printWord = target as PrintWord
                val presenter = printWord.presenter
                if (presenter != null) {
                    val cfg = presenter.config
                    cfg?.javaClass
                }
            }
            17 -> {
                val helper = target as HighlightRenderer
                val rect = helper.source.getHighlight().getRect()
                helper.draw(rect)
            }
            else -> {
                // Every kind without its own branch lands here. While the activity is alive, the
                // folder is refreshed and the popup's content is made visible again.
                val activity = target as FolderInternalActivity
                if (activity.isAlive()) {
                    activity.refreshFolder()
                    val popup = activity.popupWindow
                    if (popup != null) {
                        val content = popup.contentView
                        content?.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }
}
