/*
 * Runs one of several small UI or file actions on a single target object, chosen by the integer
 * kind given to the constructor. The constructor only stores both values. run reads kind, casts
 * target to the type that branch needs, and performs that branch's action, so kind and target type
 * must match or the cast throws ClassCastException. Kinds 0 through 18 each have their own branch,
 * and every other value, negative ones included, falls through to the final branch, which treats
 * target as a PrintWord and calls updateHighlight(true, true).
 */
package app.ui.tasks

import app.cache.CacheManager
import app.callbacks3.SplitPdfSelectionCallback
import app.callbacks4.PageSettingFragment
import app.dialog2.PasswordInputPopup
import app.io.FileReaders
import app.filewatch.FileScanner
import app.insets.isActivityDead
import app.insets.showKeyboard
import app.animation.SubscriptionRetainDialog
import app.pdf.preview.PreviewParams
import app.pdf.tasks.DeleteCharTask
import app.pdf.tasks.PdfActivity
import app.pdffiles.FileItem
import app.scan.ScanTask
import ads.request.StringDecoder.EncodedStrings
import app.support.FileSaveListener
import app.support.LogHelper
import app.support.ToastUtil
import android.app.Activity
import android.graphics.RectF
import com.google.android.spw.wp.control.PrintWord
import com.inmobi.media.Ik
import java.io.File
import java.util.Locale
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PreviewHelper
import pdf.reader.pdfviewer.pdfeditor.split.SplitPdfManager
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/**
 * A Runnable adapter that can represent multiple kinds of lambdas/anonymous Runnables.
 */
class ActionTask(
    /** The object that the action is performed on. */
    @JvmField val target: Any,
    /** The type of the action. */
    @JvmField val kind: Int
) : Runnable {

    /**
     * run keeps no state of its own. Every branch ends in return, so each call performs at most
     * one action, and running the same task again repeats that action against whatever state
     * target has at that moment.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The exception carries a message from EncodedStrings.decode and is only handed to
                // the error dialog. It is never thrown here.
                val exception = Exception(EncodedStrings.decode("LWUFcC9pAWVZbgN0a2U9aQV0cw==", "FNpUpcRd"))
                Pdf2WordHelper.showErrorDialog(
                    target as Activity,
                    exception
                )
                return
            }
            1 -> {
                // Collects the existing files of one decoded type from the manager's paths and
                // hands them to the file scanner with a selection callback.
                val splitPdfManager = target as SplitPdfManager
                val activity = splitPdfManager.activity
                // A null activity ends the branch before any view or cache is touched.
                if (activity == null) {
                    return
                }
                splitPdfManager.items.size
                val listTobScan = splitPdfManager.filePaths
                // A dead activity or an empty path list also ends the branch, leaving the progress
                // view and the recent-files list unchanged.
                if (isActivityDead(activity) || listTobScan.isEmpty()) {
                    return
                }
                activity.progressView.setProgress(99)
                // This clears the list returned by getRecentFiles before the new items are
                // scanned.
                CacheManager.getRecentFiles().clear()
                val list = ArrayList<FileItem?>()
                for (path in listTobScan) {
                    val file = File(path)
                    // Missing files are skipped silently, so the list passed on can be shorter
                    // than filePaths, or empty. For example, with three paths where one file is
                    // deleted and one has another type, the list holds one item.
                    if (file.exists()) {
                        val fileType = FileReaders.fileType(file)
                        val locale = Locale.getDefault()
                        // The type is lowercased in the default locale before the comparison, so a
                        // type reported in upper case still matches.
                        val lowercase = fileType.lowercase(locale)
                        if (lowercase == EncodedStrings.decode("AWRm", "HWqBrLOZ")) {
                            val fileItem = FileItem()
                            fileItem.lastModified = file.lastModified()
                            fileItem.path = file.absolutePath
                            fileItem.size = file.length()
                            fileItem.displayName = FileReaders.displayName(file)
                            list.add(fileItem)
                        }
                    }
                }
                FileScanner.Companion
                FileScanner.InstanceHolder.instance.scanWithCallback(
                    activity,
                    list,
                    SplitPdfSelectionCallback(activity)
                )
                return
            }
            2 -> {
                val homeActivity = target as PdfReaderHomeActivity
                homeActivity.dismissLoading()
                ToastUtil.showToast(homeActivity, 0, homeActivity.getString(2131951757))
                return
            }
            3 -> {
                // target is a file path here. If the scanner has no item for it, nothing is saved.
                // Otherwise status is set to 1 and timestamp to the current time before the
                // asynchronous save, so the saved item carries both values.
                val filePath = target as String
                FileScanner.Companion
                val scanner = FileScanner.InstanceHolder.instance
                val fileItem = scanner.findByPath(filePath)
                if (fileItem != null) {
                    fileItem.status = 1
                    fileItem.timestamp = System.currentTimeMillis()
                    scanner.saveFileAsync(ReaderApplication.getAppContext(), fileItem)
                }
                return
            }
            4 -> {
                val previewActivity = target as WPSPreviewActivity
                // Does nothing once the activity is no longer alive. If the password dialog is
                // already showing, it is told the password was wrong. Otherwise the password input
                // is shown, so a first failure opens the input and later failures reuse the open
                // dialog.
                if (previewActivity.isAlive) {
                    val loading = previewActivity.loadingView
                    if (loading != null) {
                        loading.hideLoading()
                    }
                    LogHelper.logInfo(EncodedStrings.decode("ZlBjICduKXI-cBxlKzpEcCtzEncWcgogP2UaaVJ5SmZQaVxlZA==", "Ih4jwUaV"))
                    val passwordDialog = previewActivity.passwordDialog
                    if (passwordDialog != null && passwordDialog.isShowing) {
                        // The property is read again and null-checked before use, because it is a
                        // nullable property and the earlier smart cast does not carry over.
                        val dialog = previewActivity.passwordDialog
                        if (dialog != null) {
                            dialog.onWrongPassword()
                        }
                    } else {
                        previewActivity.showPasswordInput(true)
                    }
                }
                return
            }
            5 -> {
                val wpsConvertPreviewActivity = target as WPSConvertPreviewActivity
                // Invalidates the list view so it redraws. If the activity is no longer alive, or
                // the scroll handle or its list view is null, nothing happens.
                if (wpsConvertPreviewActivity.isAlive) {
                    val scrollViewWithOverlay =
                        wpsConvertPreviewActivity.scrollHandle
                    if (scrollViewWithOverlay != null) {
                        val listView = scrollViewWithOverlay.listView
                        if (listView != null) {
                            listView.invalidate()
                        }
                    }
                }
                return
            }
            6 -> {
                Ik.a(target as Ik)
                return
            }
            7 -> {
                // Passes the editor held by the DeleteCharTask to PdfActivity.enterEditMode.
                PdfActivity.enterEditMode((target as DeleteCharTask).editor)
                return
            }
            8 -> {
                (target as SubscriptionRetainDialog).setupWindowInsets()
                return
            }
            9 -> {
                val popup = target as PasswordInputPopup
                // The keyboard is requested only while the popup is showing and its edit text is
                // attached to a window.
                if (!popup.isShowing || !popup.binding.editText.isAttachedToWindow) {
                    return
                }
                popup.binding.editText.showKeyboard()
                return
            }
            // Uses the standard RectF.setEmpty, which sets all four sides to 0.
            10 -> {
                (target as RectF).setEmpty()
                return
            }
            11 -> {
                val pageManagerActivity = target as PDFPageManagerActivity
                val pdfCore = pageManagerActivity.pdfCore
                // pdfCore is destroyed if present and then the field is nulled. A second run
                // therefore finds null and does not call onDestroy twice.
                if (pdfCore != null) {
                    pdfCore.onDestroy()
                }
                pageManagerActivity.pdfCore = null
                return
            }
            12 -> {
                (target as PageSettingFragment).loadPreview()
                return
            }
            13 -> {
                val previewActivity = target as PDFPreviewActivity
                // Order when the activity is alive: clear the saving and pending flags, clear text
                // editing, switch to tool mode 0, select bottom tab 2 unless the activity is
                // finishing, leave edit mode, then handle the progress dialog.
                if (previewActivity.isAlive) {
                    previewActivity.isSaving = false
                    previewActivity.isTaskPending = false
                    previewActivity.clearTextEditing()
                    previewActivity.switchToolMode(0, false, false)
                    if (!previewActivity.isFinishing) {
                        previewActivity.selectBottomTab(2)
                    }
                    previewActivity.setEditMode(false)
                    val dialog =
                        previewActivity.progressDialog
                    if (dialog != null && dialog.isShowing) {
                        // Each check reads progressDialog again. The dialog is first marked as not
                        // saving, and if it is still showing at the second check it is dismissed.
                        previewActivity.progressDialog.setSaving(false)
                    }
                    val currentDialog =
                        previewActivity.progressDialog
                    if (currentDialog != null && currentDialog.isShowing) {
                        previewActivity.progressDialog.dismiss()
                    }
                }
                return
            }
            14 -> {
                val outer = (target as PreviewHelper.Callback).outer
                // The editor view is refreshed only when both the reader view and its editor are
                // non-null. Otherwise the branch does nothing.
                val pageEditor = outer.act.readerView?.getEditor()
                if (pageEditor != null) {
                    pageEditor.view.refresh()
                }
                return
            }
            15 -> {
                (target as PreviewParams).activity.exitEditMode()
                return
            }
            // Completes the ScanTask with false.
            16 -> {
                (target as ScanTask).complete(false)
                return
            }
            17 -> {
                (target as EncryptionAndDecryptionHelper).onProcessFinished()
                return
            }
            // Reports completion to the FileSaveListener with a null argument.
            18 -> {
                (target as FileSaveListener).onFinished(null)
                return
            }
            else -> {
                (target as PrintWord).updateHighlight(true, true)
                return
            }

        }
    }
}
